/*
 * Maps RuntimeSecHolder to and from a JSON object with one nullable integer field. fromJson reads
 * until it meets a key that is not listed, and toJson writes the single named field.
 */
package app.graphql

import app.codec.StringCodec
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object IntValueAdapter : Adapter<RuntimeSecHolder> {
    private val fieldNames: List<String> = listOf(StringCodec.decode(""))

    override fun fromJson(
        reader: JsonReader,
        adapters: CustomScalarAdapters,
    ): RuntimeSecHolder {
        var runtimeSec: Int? = null
        while (true) {
            // Any key other than the single listed name, or the end of the object, returns the
            // holder at once.
            when (reader.selectName(fieldNames)) {
                // A JSON null or an absent key leaves runtimeSec null.
                0 -> runtimeSec = NullableIntAdapter.fromJson(reader, adapters)
                else -> return RuntimeSecHolder(runtimeSec)
            }
        }
    }

    private fun writeValue(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: RuntimeSecHolder,
    ) {
        // The key is always written; a null runtimeSec becomes JSON null.
        writer.name(StringCodec.decode(""))
        NullableIntAdapter.toJson(writer, adapters, value.runtimeSec)
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: RuntimeSecHolder,
    ) = writeValue(writer, adapters, value)
}
