/*
 * Converts between a JSON object and ItemRef, which has a required id, a required title and an
 * optional nested author. fromJson reads fields by their index in the response names until none
 * match, then checks the required ones. toJson writes all three fields in the same order. The
 * author goes through ConditionalFieldAdapter in both directions.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LinkAdapter: Adapter<ItemRef> {
    /**
     * The order gives the indexes 0, 1 and 2 that fromJson uses for id, title and author.
     */
    private val RESPONSE_NAMES = listOf(
        StringDecoder2.decryptString(""),
        StringDecoder2.decryptString(""),
        StringDecoder2.decryptString("")
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemRef {
        var id: String? = null
        var title: String? = null
        var author: SectionNode? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the nested object before ConditionalFieldAdapter parses it, so
                // that adapter can rewind within it.
                2 -> author = ConditionalFieldAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing id or title throws a NullPointerException, while a missing or null author
        // stays null.
        return ItemRef(
            id = id!!,
            title = title!!,
            author = author
        )
    }

    /**
     * Writes the author even when it is null, through the nullable wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemRef) {
        writer.name(StringDecoder2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name(StringDecoder2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name(StringDecoder2.decryptString(""))
        ConditionalFieldAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.author)
    }

    const val SIZE = 8
}
