/*
 * Maps RecurringTournamentData to and from JSON with three fields: a required name string, an
 * optional player-entry count and an optional nested state object handled by
 * FragmentWrapperAdapter. The position of each decoded name in FIELD_NAMES fixes the index the
 * when branches match on. toJson writes the fields in that same order.
 */
package app.adapters2

import app.graphql2.RecurringStatesResult
import app.graphql2.RecurringTournamentData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MixedDataAdapter : Adapter<RecurringTournamentData> {
    init {
        StringDecoder5.BUILD_STAMP = 1799
    }

    /**
     * Order here defines selectName's indexes: 0 is the name, 1 the count and 2 the state object.
     * Reordering this list without the when branches would send values to the wrong adapter.
     */
    private val FIELD_NAMES: List<String> =
        listOf(StringDecoder5.decodeString(""), StringDecoder5.decodeString(""), StringDecoder5.decodeString(""))
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): RecurringTournamentData {
        var name: String? = null
        var totalPlayerEntries: Int? = null
        var tournamentGameState: RecurringStatesResult? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> totalPlayerEntries = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) passes buffered = true, so FragmentWrapperAdapter receives the whole
                // nested object before reading it. The outer nullable turns JSON null into null.
                2 ->
                    tournamentGameState =
                        FragmentWrapperAdapter
                            .obj(true)
                            .nullable()
                            .fromJson(reader, customScalarAdapters)
                else -> {
                    // name!! throws NullPointerException if the name field never arrived, while
                    // the count and the state object simply stay null.
                    return RecurringTournamentData(
                        name!!,
                        totalPlayerEntries,
                        tournamentGameState,
                    )
                }
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RecurringTournamentData,
    ) {
        writer.name(StringDecoder5.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(StringDecoder5.decodeString(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalPlayerEntries)
        writer.name(StringDecoder5.decodeString(""))
        // The object read into the tournamentGameState constructor argument is written back from
        // the recurringState property.
        FragmentWrapperAdapter
            .obj(true)
            .nullable()
            .toJson(writer, customScalarAdapters, value.recurringState)
    }

    const val VERSION: Int = 8
}
