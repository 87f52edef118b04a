/*
 * Supplies the package-wide string decode used for tags and messages, and instance getters for the
 * trace configs kept in PerfCollectorManager.
 */
package app.perf

import app.logging.BaseLogger
import kotlin.jvm.internal.DefaultConstructorMarker

class StringDecoder private constructor() : BaseLogger(logTag) {

	constructor(marker: DefaultConstructorMarker?) : this()

	fun getShortConfig(): TraceConfig = PerfCollectorManager.shortTrace

	fun getMediumConfig(): TraceConfig = PerfCollectorManager.mediumTrace

	fun getLongConfig(): TraceConfig = PerfCollectorManager.longTrace

	fun getConfigList(): List<TraceConfig> = PerfCollectorManager.defaultTraces

	companion object {

		private var logTag = ""

		@JvmField
		var decodeKey: CharArray? = null

		init {
			initStrings(false)
		}

		/**
		 * Decodes a string by XOR-ing each character with a generated key table.
		 */
		@JvmStatic
		fun decode(encoded: String): String {
			var key = decodeKey
			// The key table is built on the first call, cached in decodeKey and reused. It has
			// 32767 entries, each between 0 and 62 because of rem(63).
			if (key == null) {
				key = CharArray(Short.MAX_VALUE.toInt())
				decodeKey = key
				var kl = 3
				for (i in 0 until Short.MAX_VALUE) {
					kl = (kl + (kl xor i) + 120).rem(63)
					key[i] = kl.toChar()
				}
			}
			val cs = CharArray(encoded.length)
			val data = encoded.toCharArray()
			// Each character is combined with the key entry at the same index, so input longer
			// than the table would index past it.
			for (i in encoded.indices) {
				// cs starts as zero chars, so the addition yields the combined code.
				cs[i] = cs[i] + (data[i].code xor key[i].code)
			}
			return String(cs)
		}

		/**
		 * Decodes the string fields.
		 */
		@JvmStatic
		fun initStrings(force: Boolean) {
			if (force) initStrings(false)
			logTag = decode("")
		}

	}
}
