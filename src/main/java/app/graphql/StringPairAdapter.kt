/*
 * Converts a KeyUrlPair to and from JSON as an object with two nullable string fields. fromJson
 * dispatches on the index selectName returns: index 0 fills key, index 1 fills url, and any other
 * result stops the loop. toJson writes both names in the same order and emits null for a missing
 * value.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

object StringPairAdapter : Adapter<KeyUrlPair> {

    /**
     * The order of this list decides which variable a field lands in, so it must match the when
     * branches and toJson.
     */
    private val fieldNames: List<String> = listOf(
        StringValueAdapter.decryptString(""),
        StringValueAdapter.decryptString(StringTable.getString(7))
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): KeyUrlPair {
        var key: String? = null
        var url: String? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                // A repeated field overwrites the earlier value; the last occurrence wins.
                0 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Fields absent from the JSON stay null in the result.
        return KeyUrlPair(key, url)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: KeyUrlPair) {
        writer.name(StringValueAdapter.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name(StringValueAdapter.decryptString(StringTable.getString(7)))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
