/*
 * Maps TextConstraints, with nullable minLength, maxLength and validationPattern, to and from
 * JSON. Two of the field names come from StringTable entries passed through decodeString. NAMES
 * and toJson build each name with the same expression, so reading and writing agree. Every field
 * is optional, so an empty object gives all nulls.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.TextConstraints
import unnamed.StringTable

object PageInfoAdapter: Adapter<TextConstraints> {
	init {
		ItemListAdapter5.seed = 1799
	}

	/**
	 * The order of this list fixes the indices matched below: 0 is minLength, 1 is maxLength and 2
	 * is validationPattern.
	 */
	private val NAMES: List<String> = listOf(ItemListAdapter5.decodeString(StringTable.lookup(9979)), ItemListAdapter5.decodeString(StringTable.lookup(9980)), ItemListAdapter5.decodeString(""))

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextConstraints {
		var minLength: Int? = null
		var maxLength: Int? = null
		var validationPattern: String? = null
		// Fields may arrive in any order, and a repeated field keeps its last value.
		while (true) {
			when (reader.selectName(NAMES)) {
				0 -> minLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
				1 -> maxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
				2 -> validationPattern = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}
		return TextConstraints(
			minLength = minLength,
			maxLength = maxLength,
			validationPattern = validationPattern
		)
	}

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: TextConstraints
	) {
		// Writes all three fields, nulls included, in the same order as NAMES.
		writer.name(ItemListAdapter5.decodeString(StringTable.lookup(9979)))
		NullableIntAdapter.toJson(writer, customScalarAdapters, value.minLength)
		writer.name(ItemListAdapter5.decodeString(StringTable.lookup(9980)))
		NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxLength)
		writer.name(ItemListAdapter5.decodeString(""))
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.validationPattern)
	}
}
