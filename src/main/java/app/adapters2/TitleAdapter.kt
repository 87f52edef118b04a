/*
 * Maps DescriptionWrapper's single nullable description to and from JSON. Both directions use one
 * field name decoded from StringTable entry 9977.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.DescriptionWrapper
import unnamed.StringTable

object TitleAdapter: Adapter<DescriptionWrapper> {
	init {
		ItemListAdapter5.seed = 1799
	}

	private val NAMES: List<String> = listOf(ItemListAdapter5.decodeString(StringTable.lookup(9977)))

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DescriptionWrapper {
		var description: String? = null
		// Keeps reading while the matched index is 0, so an absent field and a JSON-null field
		// both leave description null.
		while (reader.selectName(NAMES) == 0) {
			description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
		}
		return DescriptionWrapper(
			description = description
		)
	}

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: DescriptionWrapper
	) {
		// The field is always written, as JSON null when description is null.
		writer.name(ItemListAdapter5.decodeString(StringTable.lookup(9977)))
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
	}
}
