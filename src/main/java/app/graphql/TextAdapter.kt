/*
 * Parses and writes ItemId, an object carrying one required string id. fromJson collects the id by
 * matching keys against NAMES, and toJson emits it through writeValue.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TextAdapter : Adapter<ItemId> {
    private val NAMES: List<String> = listOf(StringDecoder2.decryptString(""))

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ItemId {
        var id: String? = null

        // The labelled break leaves the while loop as soon as selectName reports no further listed
        // key.
        loop@ while (true) {
            when (reader.selectName(NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // An absent id makes !! throw NullPointerException.
        return ItemId(
            id = id!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: ItemId,
    ) {
        writeValue(writer, adapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ItemId,
    ) {
        // Writes no object braces; the caller supplies them.
        writer.name(StringDecoder2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
