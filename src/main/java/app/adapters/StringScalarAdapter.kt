/*
 * Converts SortOrder to and from one JSON string. It parses the text with SortOrder.parse and
 * writes the value property as a bare scalar.
 */
package app.adapters

import app.adapters2.JsonStrings
import app.graphql.input.SortOrder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringScalarAdapter : Adapter<SortOrder> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SortOrder {
        return SortOrder.parse(JsonStrings.readString(reader, StringDecoder.decode(""), customScalarAdapters, StringDecoder.decode("")))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SortOrder,
    ) {
        // OptionalFieldsInputAdapter writes its sixth field through this adapter, wrapped in
        // nullable() and optional().
        writer.value(value.value)
    }
}
