/*
 * Maps FragmentData to and from a JSON object with one optional nested object. PayloadAdapter
 * handles that nested object, wrapped by Apollo's obj and nullable helpers. Reading and writing
 * build the same wrapped adapter, so both sides treat null and the nested object the same way.
 */
package app.graphql

import app.codec.StringCodec
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WrapperAdapter4 : Adapter<FragmentData> {
    private val fieldNames: List<String> = listOf(StringCodec.decode(""))

    override fun fromJson(
        reader: JsonReader,
        adapters: CustomScalarAdapters,
    ): FragmentData {
        var data: TypenameConnection? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                // obj(true) buffers the nested object so the inner adapter may rewind within it,
                // and nullable() turns JSON null into a null value.
                0 -> data = PayloadAdapter.obj(true).nullable()
                    .fromJson(reader, adapters)
                else -> return FragmentData(data)
            }
        }
    }

    private fun writeValue(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: FragmentData,
    ) {
        writer.name(StringCodec.decode(""))

        // Writes JSON null for null data; otherwise obj writes the nested object between its own
        // braces.
        PayloadAdapter.obj(true).nullable()
            .toJson(writer, adapters, value.data)
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: FragmentData,
    ) = writeValue(writer, adapters, value)
}
