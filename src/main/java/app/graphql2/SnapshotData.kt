/*
 * Pairs a GraphQL type name with a snapshot fragment, compared field by field and hashed with the
 * 31 multiplier; toString joins them with a prefix and separator the companion decodes on first
 * load.
 */
package app.graphql2

import app.graphql.FragmentData2

data class SnapshotData(
	val typename: String,
	val snapshotLite: FragmentData2
) {
	override fun equals(other: Any?): Boolean {
		if(this === other)
			return true
		if(other !is SnapshotData)
			return false
		if(!typename.equals(other.typename))
			return false
		if(!snapshotLite.equals(other.snapshotLite))
			return false
		return true
	}

	override fun hashCode(): Int {
		var result = typename.hashCode()
		// Hashes 3 and 10 give 3*31+10 = 103.
		result = ((result * 31) + snapshotLite.hashCode())
		return result
	}

	override fun toString(): String {
		return StringBuilder(toStringPrefix)
			.append(typename)
			.append(separator)
			.append(snapshotLite)
			.append(')')
			.toString()
	}

	companion object {
		lateinit var separator: String

		lateinit var toStringPrefix: String

		lateinit var snapshotMessage: String

		lateinit var typenameMessage: String

		init {
			initStrings(false)
		}

		/**
		 * Each field is lateinit, so this must run before toString reads them; the init block does
		 * that.
		 */
		fun initStrings(resetCount: Boolean) {
			if(resetCount)
				initStrings(false)
			toStringPrefix = StringDecoder3.decode("")
			separator = StringDecoder3.decode("")
			typenameMessage = StringDecoder3.decode("")
			snapshotMessage = StringDecoder3.decode("")
		}
	}
}
