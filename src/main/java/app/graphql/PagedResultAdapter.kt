/*
 * Converts a DataPair to and from a JSON object with two optional nested objects. The first slot
 * goes through FragmentRefAdapter with obj(true), and the second goes through SectionAdapter with
 * plain obj().
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PagedResultAdapter : Adapter<DataPair> {
    const val SIZE = 8
    private val NAMES: List<String> = listOf(StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DataPair {
        var movie: MovieOrShowRef2? = null
        var section: VerticalArtworkHolder? = null

        // Either field may be absent or JSON null, which leaves null in the pair. NAMES index 0
        // fills first and index 1 fills second, and toJson mirrors this with value.first and
        // value.second.
        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> movie = FragmentRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                1 -> section = SectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> return DataPair(movie, section)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DataPair) {
        writer.name(StringValueAdapter.decryptString(""))
        FragmentRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.first)
        writer.name(StringValueAdapter.decryptString(""))
        SectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.second)
    }
}
