/*
 * Reads an AchievementNode by taking __typename, then rewinding so that LinkAdapter2 reads the
 * achievement from the same object. Writing puts the type name and then LinkAdapter2's output side
 * by side.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.LinkAdapter2
import app.graphql2.AchievementNode

object LinkAdapter: Adapter<AchievementNode> {
	init {
		ItemListAdapter5.seed = 1799
	}

	private val NAMES: List<String> = listOf(ItemListAdapter5.decodeString(""))

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementNode {
		var __typename: String? = null
		while (reader.selectName(NAMES) == 0) {
			__typename = StringAdapter.fromJson(reader, customScalarAdapters)
		}
		// Throws IllegalStateException when no typename field was found.
		checkNotNull(__typename) { ItemListAdapter5.decodeString("") }

		// Without the rewind, LinkAdapter2 would start after the fields already consumed. It
		// always runs here, with no type check.
		reader.rewind()
		val achievement = LinkAdapter2.fromJson(reader, customScalarAdapters)
		return AchievementNode(
			__typename = __typename,
			achievement = achievement
		)
	}

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: AchievementNode
	) {
		writer.name(ItemListAdapter5.decodeString(""))
		StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

		// No field name comes before this call, so the achievement is written next to __typename
		// rather than under a key of its own.
		LinkAdapter2.toJson(writer, customScalarAdapters, value.achievement)
	}
}
