/*
 * Reads and writes ResultData, whose object carries a required title, an optional nested subtitle
 * object, and further fields that RecordAdapter5 handles as summary. fromJson makes two passes
 * over one JSON object: the first picks out the two keys in NAMES, then the reader is rewound so
 * RecordAdapter5 parses the same object from its start. writeValue mirrors this by writing the two
 * named fields and letting RecordAdapter5 add its own fields to the same object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import unnamed.StringTable

object ItemAdapter2 : Adapter<ResultData> {
    private val NAMES: List<String> = listOf(StringDecoder2.decryptString(""), StringDecoder2.decryptString(StringTable.stringAt(11)))

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ResultData {
        var title: String? = null
        var subtitle: Connection2? = null
        var summary: ArtworkData2? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj() brackets the nested object for PageResultAdapter, and nullable() lets a
                // JSON null yield a null subtitle.
                1 -> subtitle = PageResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing title fails here with IllegalStateException before the rewind, so
        // RecordAdapter5 never runs on an object lacking it.
        if (title == null) {
            throw IllegalStateException(StringDecoder2.decryptString(""))
        } else {
            reader.rewind()
            summary = RecordAdapter5.fromJson(reader, customScalarAdapters)

            return ResultData(
                title = title,
                subtitle = subtitle,
                summary = summary,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: ResultData,
    ) {
        writeValue(writer, adapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ResultData,
    ) {
        writer.name(StringDecoder2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name(StringDecoder2.decryptString(StringTable.stringAt(11)))
        PageResultAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.subtitle)

        // No name is written first: RecordAdapter5 writes its fields directly into the object
        // already open.
        RecordAdapter5.toJson(writer, customScalarAdapters, value.summary)
    }
}
