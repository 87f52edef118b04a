/*
 * Wraps an optional URL string. Two instances are equal when their url values are equal, including
 * when both are null, and a null url hashes to 0.
 */
package app.graphql2

import app.codec.StringCodec
import app.codec.StringCodec as TextJoin

class UrlValue(
	val url: String?,
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is UrlValue) {
			return false
		}
		if (url != other.url) {
			return false
		}
		return true
	}

	override fun hashCode(): Int {
		return url?.hashCode() ?: 0
	}

	override fun toString(): String {
		return TextJoin.appendChar(StringBuilder(toStringPrefix), url, ')').toString()
	}

	companion object {
		lateinit var toStringPrefix: String

		init {
			initStrings(false)
		}

		// Decodes this class's string constants.
		fun initStrings(initDependencies: Boolean) {
			if (initDependencies) {
				initStrings(false)
			}
			// This is the only constant here, so the decode runs once per call, or twice when
			// initDependencies is true.
			toStringPrefix = StringCodec.decode("")
		}
	}
}
