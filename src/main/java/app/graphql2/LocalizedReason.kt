/*
 * Pairs a reason kind with an optional localized value. equals and hashCode use both fields.
 * toString prints reason, then localizedString, between the companion's decoded head and
 * separator, and ends with ')'.
 */
package app.graphql2

import app.codec.StringCodec
import app.graphql.input.FieldKind

class LocalizedReason(
	val reason: FieldKind,
	val localizedString: ValueHolder?,
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is LocalizedReason) {
			return false
		}
		if (reason != other.reason) {
			return false
		}
		if (localizedString != other.localizedString) {
			return false
		}
		return true
	}

	override fun hashCode(): Int {
		// A null localizedString adds 0, so the hash is reason.hashCode() * 31; for example, a
		// reason hash of 2 gives 62.
		return reason.hashCode() * 31 + (localizedString?.hashCode() ?: 0)
	}

	override fun toString(): String {
		return StringBuilder(toStringHead).append(reason).append(toStringSeparator).append(localizedString).append(')').toString()
	}

	companion object {
		lateinit var nullReasonMessage: String
		lateinit var toStringHead: String
		lateinit var toStringSeparator: String

		init {
			initStrings(false)
		}

		// Decodes this class's string constants.
		fun initStrings(initDependencies: Boolean) {
			if (initDependencies) {
				initStrings(false)
			}
			toStringHead = StringCodec.decode("")
			toStringSeparator = StringCodec.decode("")
			nullReasonMessage = StringCodec.decode("")
		}
	}
}
