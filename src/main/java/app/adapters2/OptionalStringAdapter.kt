/*
 * Maps Description2 to and from a JSON object with one optional string field, whose name comes
 * from StringTable.lookup passed through decodeString.
 */
package app.adapters2

import app.graphql2.Description2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable
import com.apollographql.apollo3.api.NullableStringAdapter

object OptionalStringAdapter : Adapter<Description2> {
    init {
        // Set before any field name is decoded.
        ItemListAdapter5.stringKey = 1799
    }

    /**
     * toJson repeats the same lookup and decode, so both directions use one field name as long as
     * both calls return the same string.
     */
    private val FIELD_NAMES = listOf(
        decodeString(StringTable.lookup(9977))
    )

    const val VERSION = 8

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Description2 {
        var description: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // NullableStringAdapter accepts JSON null, so description is null both when the
                // field is null and when it is absent.
                0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Description2(
            description = description
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Description2
    ) {
        // A null description is written as an explicit JSON null.
        writer.name(decodeString(StringTable.lookup(9977)))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
}
