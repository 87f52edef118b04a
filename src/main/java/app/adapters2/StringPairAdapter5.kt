/*
 * Maps FullHandleData to and from a JSON object with a required string field and an optional
 * string field. fromJson accepts the two fields in either order and fills each one as its index
 * comes up. toJson writes both back in a fixed order.
 */
package app.adapters2

import app.graphql2.FullHandleData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

object StringPairAdapter5 : Adapter<FullHandleData> {
    init {
        // Set before any field name is decoded.
        ItemListAdapter5.stringKey = 1799
    }

    private val FIELD_NAMES = listOf(
        decodeString(""),
        decodeString("")
    )

    const val VERSION = 8

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): FullHandleData {
        var typename: String? = null
        var fullHandle: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Index 0 goes through StringAdapter, which needs a non-null string, while index 1
                // uses NullableStringAdapter, so a JSON null there becomes null.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // typename!! fails with NullPointerException when index 0 never appeared, while fullHandle
        // may stay null.
        return FullHandleData(
            typename = typename!!,
            fullHandle = fullHandle
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FullHandleData
    ) {
        writer.name(decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // fullHandle is always written, as JSON null when the value is null.
        writer.name(decodeString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
    }
}
