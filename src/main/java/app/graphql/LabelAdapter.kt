/*
 * Maps a JSON object with one optional string field to a Tagline and back. fromJson leaves the
 * label null when the field is absent or JSON null, so an empty object yields Tagline(null).
 * writeLabel always writes the field, as a JSON null when the value is null.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LabelAdapter : Adapter<Tagline> {
    private val fieldNames = listOf(StringValueAdapter.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Tagline {
        var label: String? = null
        while (true) {
            // Unlisted fields are skipped, and if the field repeats, the last value wins.
            when (reader.selectName(fieldNames)) {
                0 -> label = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return Tagline(label)
            }
        }
    }

    /**
     * Writes a single name and value pair into an object the caller has already opened.
     */
    fun writeLabel(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Tagline) {
        writer.name(StringValueAdapter.decryptString(""))
        com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.tagline)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Tagline) = writeLabel(writer, customScalarAdapters, value)

    const val version = 8
}
