/*
 * Keeps a private log tag for BaseLogger, assigned through StringDecoder.decode when the companion
 * initializes; forcing reassigns it twice.
 */
package app.perf

import app.logging.BaseLogger
import kotlin.jvm.internal.DefaultConstructorMarker

class PerfTagHolder private constructor() : BaseLogger(logTag) {

	constructor(marker: DefaultConstructorMarker?) : this()

	companion object {

		private var logTag = ""

		init {
			initStrings(false)
		}

		/**
		 * Decodes the string fields.
		 */
		@JvmStatic
		fun initStrings(force: Boolean) {
			if (force) initStrings(false)
			logTag = StringDecoder.decode("")
		}

	}
}
