/*
 * Reads and writes a JSON object whose only field is the type name, as NodeTypename. fromJson
 * collects the name through selectName, and toJson writes it back under one field name.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdAdapter: Adapter<NodeTypename> {
    private val RESPONSE_NAMES = listOf(
        StringDecoder2.decryptString("")
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NodeTypename {
        var __typename: String? = null
        // The labelled break exits the while loop, not just the when, once no listed name matches.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The type name is required, so a missing field throws here.
        return NodeTypename(
            typename = __typename!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NodeTypename) {
        writer.name(StringDecoder2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    }

    const val SIZE = 8
}
