/*
 * Reads and writes SubmitStatsData, an object whose single decoded field holds a required list of
 * StatOutcomeFields. NamedRefAdapter2 handles each list element. fromJson loops over the object's
 * names and keeps the list, write emits that one name followed by the list, and toJson forwards to
 * write.
 */
package app.adapters2

import app.graphql2.StatOutcomeFields
import app.graphql2.SubmitStatsData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ItemListAdapter3 : Adapter<SubmitStatsData> {
    init {
        // Decoder state must be set before any field name is decoded
        StringDecoder5.key = 1799
    }

    private val NAMES = listOf(StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitStatsData {
        var stats: List<StatOutcomeFields>? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                // obj(true) buffers each list element so that the element adapter can rewind
                // within it. The wrapper also opens and closes each element's object.
                0 -> stats = NamedRefAdapter2.obj(true).list()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the field never appeared, stats is still null and the !! throws NullPointerException.
        return SubmitStatsData(
            stats = stats!!
        )
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SubmitStatsData
    ) {
        writer.name(StringDecoder5.decodeString(""))
        // Uses the same buffered element wrapping as fromJson, so both directions treat each
        // element as its own object.
        NamedRefAdapter2.obj(true).list()
            .toJson(writer, customScalarAdapters, value.stats)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SubmitStatsData
    ) {
        write(writer, customScalarAdapters, value)
    }
}
