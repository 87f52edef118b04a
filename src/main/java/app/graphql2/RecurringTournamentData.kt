/*
 * Holds a recurring tournament's name, an optional count of player entries and an optional
 * recurring state. equals compares the three fields in order, and hashCode folds them with 31.
 * toString prints them between the companion's decoded head and separators and closes with ')'.
 */
package app.graphql2

import app.codec.StringCodec

class RecurringTournamentData(
	val name: String,
	val totalPlayerEntries: Int?,
	val recurringState: RecurringStatesResult?,
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is RecurringTournamentData) {
			return false
		}
		if (name != other.name) {
			return false
		}
		if (totalPlayerEntries != other.totalPlayerEntries) {
			return false
		}
		if (recurringState != other.recurringState) {
			return false
		}
		return true
	}

	override fun hashCode(): Int {
		// For a name hash of 1, 5 entries and a null state, the hash is (1 * 31 + 5) * 31 + 0 =
		// 1116.
		return (name.hashCode() * 31 + (totalPlayerEntries?.hashCode() ?: 0)) * 31 + (recurringState?.hashCode() ?: 0)
	}

	override fun toString(): String {
		return StringBuilder(toStringHead).append(name).append(toStringSeparatorTwo).append(totalPlayerEntries).append(toStringSeparatorThree).append(recurringState).append(')').toString()
	}

	companion object {
		lateinit var toStringHead: String
		lateinit var nullNameMessage: String
		lateinit var toStringSeparatorTwo: String
		lateinit var toStringSeparatorThree: String

		init {
			initStrings(false)
		}

		// Decodes this class's string constants.
		fun initStrings(initDependencies: Boolean) {
			if (initDependencies) {
				initStrings(false)
			}
			// The decodes run in a different order from the field declarations; each one only
			// assigns its own field, so the order does not matter.
			toStringSeparatorTwo = StringCodec.decode("")
			toStringHead = StringCodec.decode("")
			nullNameMessage = StringCodec.decode("")
			toStringSeparatorThree = StringCodec.decode("")
		}
	}
}
