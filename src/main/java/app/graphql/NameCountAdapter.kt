/*
 * Converts between a JSON object holding a type name and an integer, and VideoRef. Both fields are
 * required. fromJson reads them by index until no listed name matches, and toJson writes them back
 * in the same order.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameCountAdapter: Adapter<VideoRef> {
    private val RESPONSE_NAMES: List<String> = listOf(
        StringDecoder2.decryptString(""),
        StringDecoder2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoRef {
        var __typename: String? = null
        var count: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // Index 1 is parsed as an Int, so a non-integer value here fails in IntAdapter.
                1 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The integer read as count is stored as videoId. Either field missing throws a
        // NullPointerException.
        return VideoRef(
            typename = __typename!!,
            videoId = count!!
        )
    }

    /**
     * Writes the type name first and the integer second, using the same two response names as
     * fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoRef) {
        writer.name(StringDecoder2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        writer.name(StringDecoder2.decryptString(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.videoId)
    }

    const val SIZE = 8
}
