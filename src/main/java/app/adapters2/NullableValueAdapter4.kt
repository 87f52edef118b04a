/*
 * Reads and writes Description, a wrapper around one nullable string field, using
 * NullableStringAdapter in both directions.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.Description
import unnamed.StringTable

object NullableValueAdapter4 : Adapter<Description> {
    // Runs once when the adapter object is initialized
    init {
        ItemListAdapter5.counter = 1799
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Description {
        var description: String? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                // Nothing here is required, so a JSON null and an absent field both yield
                // Description(null) rather than an exception.
                0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Description(
description)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Description) {
        // Uses the same StringTable entry as fieldNames, so the written name is the one fromJson
        // matches.
        writer.name(ItemListAdapter5.decode(StringTable.lookup(9977)))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }

    private val fieldNames = listOf(
            ItemListAdapter5.decode(StringTable.lookup(9977))
    )

}
