/*
 * Pairs a GraphQL type name with an item reference, comparing both fields and combining their
 * hashes; toString reads a prefix and separator the companion decodes on first load.
 */
package app.graphql2

import app.graphql.ItemRef

data class SectionEdge(
	val typename: String,
	val edge: ItemRef
) {
	override fun equals(other: Any?): Boolean {
		if(this === other)
			return true
		if(other !is SectionEdge)
			return false
		if(!typename.equals(other.typename))
			return false
		if(!edge.equals(other.edge))
			return false
		return true
	}

	override fun hashCode(): Int {
		var result = typename.hashCode()
		// A type name hash of 1 and an edge hash of 4 give 1*31+4 = 35; overflow wraps in Int.
		result = ((result * 31) + edge.hashCode())
		return result
	}

	override fun toString(): String {
		return StringBuilder(toStringPrefix)
			.append(typename)
			.append(separatorBetween)
			.append(edge)
			.append(')')
			.toString()
	}

	companion object {
		lateinit var separatorBetween: String

		lateinit var typenameMessage: String

		lateinit var edgeMessage: String

		lateinit var toStringPrefix: String

		init {
			initStrings(false)
		}

		/**
		 * True assigns all four fields twice.
		 */
		fun initStrings(resetCount: Boolean) {
			if(resetCount)
				initStrings(false)
			separatorBetween = StringDecoder3.decode("")
			typenameMessage = StringDecoder3.decode("")
			toStringPrefix = StringDecoder3.decode("")
			edgeMessage = StringDecoder3.decode("")
		}
	}
}
