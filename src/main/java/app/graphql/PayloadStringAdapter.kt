/*
 * Maps Reason2 to and from a JSON object holding one optional string, the reason, whose name comes
 * from table entry 10 on both the read and the write side.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

object PayloadStringAdapter : Adapter<Reason2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Reason2 {
        var reason: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0    -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the field is absent or null, reason stays null and Reason2(null) is returned instead
        // of an error.
        return Reason2(reason)
    }


    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Reason2,
    ) {
        // Only the name and value are written here; opening and closing the enclosing object is
        // left to the caller.
        writer.name(StringValueAdapter.decryptString(StringTable.entry(10)))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Reason2) {
        writeValue(writer, customScalarAdapters, value)
    }


    private val FIELD_NAMES: List<String> = listOf(StringValueAdapter.decryptString(StringTable.entry(10)))
}
