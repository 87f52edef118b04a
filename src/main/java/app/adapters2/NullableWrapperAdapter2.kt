/*
 * Reads and writes PreviousLeaderboardOccurrenceData, whose only field is an optional nested
 * object handled by ConditionalFragmentAdapter3. obj(true) buffers the nested object before
 * delegating, which lets the nested adapter rewind within it. nullable() maps JSON null to a null
 * property in both directions.
 */
package app.adapters2

import app.graphql2.LeaderboardNode
import app.graphql2.PreviousLeaderboardOccurrenceData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NullableWrapperAdapter2 : Adapter<PreviousLeaderboardOccurrenceData> {
    init {
        // decoder key, set before the field names below are decoded
        StringDecoder5.key = 1799
    }

    private val FIELD_NAMES = listOf(StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreviousLeaderboardOccurrenceData {
        var previousOccurrence: LeaderboardNode? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // When the key is absent or its value is JSON null, previousOccurrence stays null
                // and no exception is thrown, unlike the adapters that use !!.
                0 -> previousOccurrence = ConditionalFragmentAdapter3.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PreviousLeaderboardOccurrenceData(previousOccurrence)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PreviousLeaderboardOccurrenceData
    ) {
        writer.name(StringDecoder5.decodeString(""))
        // A null previousOccurrence is written as JSON null, so the name above always gets a
        // value.
        ConditionalFragmentAdapter3.obj(true).nullable().toJson(writer, customScalarAdapters, value.previousOccurrence)
    }

    const val VERSION = 8
}
