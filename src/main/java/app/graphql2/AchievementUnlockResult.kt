/*
 * Holds the result of one achievement unlock. typename is always set, and each of the three
 * outcome fields may be null. equals and hashCode cover all four fields in declaration order.
 * toString puts them between text pieces that the companion decodes when it is first loaded; those
 * pieces must be assigned before toString runs, because reading an unset lateinit var throws.
 */
package app.graphql2

import app.codec.StringCodec

class AchievementUnlockResult(
	val typename: String,
	val unlockSuccess: AchievementUnlock?,
	val unknownAchievementError: AchievementMessage?,
	val archivedAchievementError: AchievementNotice?,
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is AchievementUnlockResult) {
			return false
		}
		if (typename != other.typename) {
			return false
		}
		if (unlockSuccess != other.unlockSuccess) {
			return false
		}
		if (unknownAchievementError != other.unknownAchievementError) {
			return false
		}
		if (archivedAchievementError != other.archivedAchievementError) {
			return false
		}
		return true
	}

	override fun hashCode(): Int {
		// Each step multiplies by 31 and adds the next field's hash, using 0 for null. A result
		// with only typename set therefore hashes to typename.hashCode() * 29791, wrapping on Int
		// overflow.
		return ((typename.hashCode() * 31 + (unlockSuccess?.hashCode() ?: 0)) * 31 + (unknownAchievementError?.hashCode() ?: 0)) * 31 + (archivedAchievementError?.hashCode() ?: 0)
	}

	override fun toString(): String {
		return StringBuilder(toStringHead).append(typename).append(toStringSeparatorSix).append(unlockSuccess).append(toStringSeparatorThree).append(unknownAchievementError).append(toStringSeparatorTwo).append(archivedAchievementError).append(')').toString()
	}

	companion object {
		lateinit var toStringHead: String
		lateinit var toStringSeparatorTwo: String
		lateinit var typenameMessage: String
		lateinit var toStringSeparatorThree: String
		lateinit var toStringSeparatorSix: String

		init {
			initStrings(false)
		}

		// Decodes this class's string constants.
		fun initStrings(initDependencies: Boolean) {
			if (initDependencies) {
				initStrings(false)
			}
			toStringHead = StringCodec.decode("")
			toStringSeparatorTwo = StringCodec.decode("")
			typenameMessage = StringCodec.decode("")
			toStringSeparatorThree = StringCodec.decode("")
			toStringSeparatorSix = StringCodec.decode("")
		}
	}
}
