/*
 * Converts an Inner holding two optional strings, key and url, to and from the fields of one JSON
 * object. fromJson accepts the fields in any order and leaves either one null when it is missing
 * or is a JSON null, so this adapter never throws for absent data. toJson and writeValue always
 * write both names, writing null as a JSON null.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

object NullableStringPairAdapter2 : Adapter<Inner> {
    /**
     * The second name comes from StringTable.lookup(7) passed through decryptString. toJson and
     * writeValue build the same name with the same expression, so all three places must change
     * together.
     */
    private val NAME_KEYS = listOf(StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(StringTable.lookup(7)))
    const val SIZE = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Inner {
        var key: String? = null
        var url: String? = null

        while (true) {
            when (reader.selectName(NAME_KEYS)) {
                0 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return Inner(key = key, url = url)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Inner) {
        writer.name(StringValueAdapter.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name(StringValueAdapter.decryptString(StringTable.lookup(7)))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Inner) {
        writer.name(StringValueAdapter.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name(StringValueAdapter.decryptString(StringTable.lookup(7)))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
