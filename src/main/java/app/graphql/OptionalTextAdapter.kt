/*
 * Converts between a one-field JSON object and FullHandle from app.graphql2, whose fullHandle
 * string may be null.
 */
package app.graphql

import app.graphql2.FullHandle

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OptionalTextAdapter : Adapter<FullHandle> {
    private val NAMES: List<String> = listOf(StringDecoder2.decryptString(""))

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): FullHandle {
        var fullHandle: String? = null

        // Only the single key in NAMES is captured and others are skipped. If that key is absent
        // or null, fullHandle stays null rather than failing.
        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return FullHandle(
            fullHandle = fullHandle,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: FullHandle,
    ) {
        writeValue(writer, adapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FullHandle,
    ) {
        // Writes the key and then the value, null included, with no object braces, so the caller
        // must have opened an object first.
        writer.name(StringDecoder2.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
    }
}
