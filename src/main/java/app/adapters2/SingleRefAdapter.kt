/*
 * Reads and writes PreviousOccurrenceData3, which wraps one optional previous-occurrence node
 * handled by ConditionalFragmentAdapter4. fromJson and toJson build the same adapter chain, so the
 * JSON shape round-trips.
 */
package app.adapters2

import app.graphql2.LeaderboardNode3
import app.graphql2.PreviousOccurrenceData3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SingleRefAdapter : Adapter<PreviousOccurrenceData3> {
    init {
        StringDecoder5.BUILD_STAMP = 1799
    }

    private val FIELD_NAMES: List<String> = listOf(StringDecoder5.decodeString(""))
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PreviousOccurrenceData3 {
        var previousOccurrence: LeaderboardNode3? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj(true) passes buffered = true, so ConditionalFragmentAdapter4 gets the whole
                // nested object. The outer nullable turns JSON null into null without calling it.
                0 ->
                    previousOccurrence =
                        ConditionalFragmentAdapter4
                            .obj(true)
                            .nullable()
                            .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Built after the loop, with previousOccurrence left null when the field never appeared.
        return PreviousOccurrenceData3(previousOccurrence)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PreviousOccurrenceData3,
    ) {
        writer.name(StringDecoder5.decodeString(""))
        // Writes only the name/value pair; the caller opens and closes the enclosing object.
        ConditionalFragmentAdapter4
            .obj(true)
            .nullable()
            .toJson(writer, customScalarAdapters, value.previousOccurrence)
    }

    const val VERSION: Int = 8
}
