/*
 * Maps LeaderboardData8, which holds one optional NgpLeaderboardResult, to and from JSON. It hands
 * the nested object to ConditionalFieldAdapter in both directions.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.LeaderboardData8
import app.graphql2.NgpLeaderboardResult

object WrappedItemAdapter: Adapter<LeaderboardData8> {
	init {
		// Runs before NAMES is initialized, so the decode there sees this seed.
		ItemListAdapter5.seed = 1799
	}

	private val NAMES: List<String> = listOf(ItemListAdapter5.decodeString(""))

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardData8 {
		var ngpLeaderboard: NgpLeaderboardResult? = null
		while (reader.selectName(NAMES) == 0) {
			// obj(true) buffers the nested object so that ConditionalFieldAdapter can rewind
			// inside it, and nullable() turns a JSON null into a null result.
			ngpLeaderboard = ConditionalFieldAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
		}
		return LeaderboardData8(
			ngpLeaderboard = ngpLeaderboard
		)
	}

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: LeaderboardData8
	) {
		writer.name(ItemListAdapter5.decodeString(""))
		// The field is written even when ngpLeaderboard is null, as JSON null.
		ConditionalFieldAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
	}
}
