/*
 * Reads a SectionEdgeWrapper in two passes over one JSON object. The first pass takes a single
 * string field, then the reader rewinds and LinkAdapter reads the same object for the edge. toJson
 * writes that string field and then LinkAdapter's fields into the same object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringObjectAdapter : Adapter<SectionEdgeWrapper> {
    private val fieldNames = listOf(
        StringDecoder2.decryptString(
            "",
        ),
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SectionEdgeWrapper {
        var typename: String? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> typename = StringAdapter.fromJson(
                    reader,
                    customScalarAdapters,
                )

                else -> break
            }
        }
        // The string field is required; if the object lacks it, check throws IllegalStateException
        // with the message from StringDecoder2.
        check(typename != null) {
            StringDecoder2.decryptString(
                "",
            )
        }
        // Returns the reader to the start of the current object, so LinkAdapter sees every field,
        // including those the first pass skipped; this needs a reader that supports rewinding.
        reader.rewind()
        val edge = LinkAdapter.fromJson(
            reader,
            customScalarAdapters,
        )
        return SectionEdgeWrapper(
            typename = typename,
            pinotSectionEdge = edge,
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SectionEdgeWrapper,
    ) {
        writer.name(
            StringDecoder2.decryptString(
                "",
            ),
        )
        StringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.typename,
        )
        LinkAdapter.toJson(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.pinotSectionEdge,
        )
    }
}
