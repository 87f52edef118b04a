/*
 * Converts a VideoHolder2 to and from a JSON object with one optional nested field, which is read
 * and written through NameCountAdapter wrapped in obj() and nullable().
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WrapperAdapter : Adapter<VideoHolder2> {
    const val SIZE = 8
    private val NAMES: List<String> = listOf(StringValueAdapter.decryptString(""))


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoHolder2 {
        var value: VideoRef? = null

        // The field is optional. If its name never appears, or its value is JSON null, the result
        // is VideoHolder2(null); toJson writes the field back from value.video.
        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> value = NameCountAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> return VideoHolder2(value)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoHolder2) {
        writer.name(StringValueAdapter.decryptString(""))
        NameCountAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.video)
    }
}
