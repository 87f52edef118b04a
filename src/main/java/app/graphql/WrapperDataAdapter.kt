/*
 * Reads and writes PayloadData, whose single field is a nested object handled by
 * NullableStringPairAdapter2. obj() wraps that adapter in beginObject and endObject calls, and
 * nullable() passes a JSON null through as null.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WrapperDataAdapter: Adapter<PayloadData> {
    private val fieldNames = listOf(StringValueAdapter.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PayloadData {

        var inner: Inner? = null

        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                // A missing key leaves inner null, as does an explicit null value. A repeated key
                // replaces the earlier object.
                0 -> inner =
                    NullableStringPairAdapter2
                        .obj()
                        .nullable()
                        .fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }

        return PayloadData(
            payload = inner
        )

    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PayloadData
    ) {
        // Both directions build the same wrapped adapter, so writing and reading handle the nested
        // object the same way.
        writer.name(StringValueAdapter.decryptString(""))
        NullableStringPairAdapter2
            .obj()
            .nullable()
            .toJson(
                writer,
                customScalarAdapters,
                value.payload
            )
    }

}
