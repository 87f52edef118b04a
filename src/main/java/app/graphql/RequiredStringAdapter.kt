/*
 * Converts a TypenameHolder2 to and from a JSON object whose single field is a required string
 * type name, read and written under the one entry in FIELD_NAMES.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RequiredStringAdapter : Adapter<TypenameHolder2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypenameHolder2 {
        var typename: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Every input must carry the field: if it never appears, typename is still null and !!
        // throws NullPointerException.
        return TypenameHolder2(typename!!)
    }


    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TypenameHolder2,
    ) {
        writer.name(StringValueAdapter.decryptString(""))
        // The name written here matches the one fromJson matches on, so this adapter can read back
        // what it writes.
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypenameHolder2) {
        writeValue(writer, customScalarAdapters, value)
    }


    private val FIELD_NAMES: List<String> = listOf(StringValueAdapter.decryptString(""))
}
