/*
 * Reads and writes TypedLeaderboardEntry as one JSON object: a required string kept as typename,
 * plus fields that DetailAdapter decodes into leaderboardEntry. fromJson first scans for the
 * string, skipping other names, then rewinds and lets DetailAdapter read the same object from the
 * start. writeItem writes the string followed by DetailAdapter's fields, adding no object
 * boundaries of its own.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ItemAdapter6 : Adapter<TypedLeaderboardEntry> {
    private val fieldNames = listOf(StringValueAdapter.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypedLeaderboardEntry {
        var item: String? = null
        while (true) {
            // The loop ends only once selectName finds no further listed field, so the string is
            // found even if it comes after the detail fields.
            when (reader.selectName(fieldNames)) {
                0 -> item = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // Throws IllegalStateException when the string never appeared, and
                    // DetailAdapter is not called in that case.
                    check(item != null) { StringValueAdapter.decryptString("") }
                    // the fragment fields are read from the same object again
                    reader.rewind()
                    return TypedLeaderboardEntry(item, DetailAdapter.fromJson(reader, customScalarAdapters))
                }
            }
        }
    }

    /**
     * The caller opens and closes the object, and this method writes pairs into it in a fixed
     * order.
     */
    fun writeItem(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypedLeaderboardEntry) {
        writer.name(StringValueAdapter.decryptString(""))
        com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        DetailAdapter.toJson(writer, customScalarAdapters, value.leaderboardEntry)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypedLeaderboardEntry) = writeItem(writer, customScalarAdapters, value)

    const val version = 8
}
