/*
 * Maps NameData to and from a JSON object with one required string field. fromJson collects the
 * value until it meets a key that is not listed, and then insists that it was found.
 */
package app.graphql

import app.codec.StringCodec
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object StringValueAdapter2 : Adapter<NameData> {
    private val fieldNames: List<String> = listOf(StringCodec.decode(""))

    override fun fromJson(
        reader: JsonReader,
        adapters: CustomScalarAdapters,
    ): NameData {
        var value: String? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                // StringAdapter reads a non-null string; a later duplicate of the key replaces the
                // earlier value.
                0 -> value = StringAdapter.fromJson(reader, adapters)
                else -> return NameData(value!!)
            }
        }
    }

    private fun writeValue(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: NameData,
    ) {
        // Always writes exactly one key with its non-null value.
        writer.name(StringCodec.decode(""))
        StringAdapter.toJson(writer, adapters, value.value)
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: NameData,
    ) = writeValue(writer, adapters, value)
}
