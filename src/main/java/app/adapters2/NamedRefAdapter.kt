/*
 * Maps NamedTopEntries2 to and from JSON: a required name string and an optional nested
 * LeaderboardEntriesFragment. The nested value goes through NestedObjectAdapter, wrapped for
 * buffered, nullable object handling in both directions.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.LeaderboardEntriesFragment
import app.graphql2.NamedTopEntries2

object NamedRefAdapter: Adapter<NamedTopEntries2> {
	init {
		ItemListAdapter5.seed = 1799
	}

	private val NAMES: List<String> = listOf(ItemListAdapter5.decodeString(""), ItemListAdapter5.decodeString(""))

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedTopEntries2 {
		var name: String? = null
		var topEntries: LeaderboardEntriesFragment? = null
		// Fields may come in any order. selectName gives 0 or 1 for the two known names, and any
		// other result ends the loop.
		while (true) {
			when (reader.selectName(NAMES)) {
				0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
				// obj(true) buffers the nested object so that its adapter can rewind within it,
				// and nullable() turns a JSON null into a null topEntries.
				1 -> topEntries = NestedObjectAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		return NamedTopEntries2(
			name = name!!,
			topEntries = topEntries
		)
	}

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: NamedTopEntries2
	) {
		writer.name(ItemListAdapter5.decodeString(""))
		StringAdapter.toJson(writer, customScalarAdapters, value.name)
		writer.name(ItemListAdapter5.decodeString(""))
		// A null topEntries is written as JSON null through the nullable wrapper.
		NestedObjectAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.topEntries)
	}
}
