/*
 * Identifies a save slot by its client id and the id of its last snapshot, and both are required.
 * equals needs both strings to match. The hash weights the client id by 31, so the two fields are
 * not interchangeable.
 */
package app.graphql2

import app.codec.StringCodec
import app.codec.StringCodec as TextJoin

class SlotSyncKey(
	val slotClientId: String,
	val lastSnapshotId: String,
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is SlotSyncKey) {
			return false
		}
		if (slotClientId != other.slotClientId) {
			return false
		}
		if (lastSnapshotId != other.lastSnapshotId) {
			return false
		}
		return true
	}

	override fun hashCode(): Int {
		// With slotClientId "a" and lastSnapshotId "b" this gives 97 * 31 + 98 = 3105, while the
		// swapped pair gives 98 * 31 + 97 = 3135.
		return slotClientId.hashCode() * 31 + lastSnapshotId.hashCode()
	}

	override fun toString(): String {
		return TextJoin.appendChar(StringBuilder(toStringHead).append(slotClientId).append(toStringSeparator), lastSnapshotId, ')').toString()
	}

	companion object {
		lateinit var nullSlotClientIdMessage: String
		lateinit var toStringHead: String
		lateinit var nullSnapshotIdMessage: String
		lateinit var toStringSeparator: String

		init {
			initStrings(false)
		}

		// Decodes this class's string constants.
		fun initStrings(initDependencies: Boolean) {
			if (initDependencies) {
				initStrings(false)
			}
			toStringSeparator = StringCodec.decode("")
			nullSnapshotIdMessage = StringCodec.decode("")
			nullSlotClientIdMessage = StringCodec.decode("")
			toStringHead = StringCodec.decode("")
		}
	}
}
