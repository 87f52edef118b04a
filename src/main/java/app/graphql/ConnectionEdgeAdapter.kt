/*
 * Converts between a GraphQL JSON object and CountedItemData, which holds a required integer count
 * and an optional nested item. fromJson matches each name the reader gives against the response
 * names and fills local variables. It then builds the value once the object has no more matching
 * names. toJson writes the same two fields in the same order, and StatsAdapter handles the nested
 * object in both directions.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ConnectionEdgeAdapter: Adapter<CountedItemData> {
    /**
     * The list order fixes the indexes used in fromJson: index 0 is the count and index 1 is the
     * item.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        StringDecoder2.decryptString(""),
        StringDecoder2.decryptString("")
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CountedItemData {
        var count: Int? = null
        var item: AppRequirements? = null
        // Any result from selectName other than 0 or 1 ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
                // nullable() lets a JSON null become a null item instead of going to StatsAdapter.
                1 -> item = StatsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws a NullPointerException if the object held no count field.
        return CountedItemData(
            count = count!!,
            item = item
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CountedItemData) {
        writer.name(StringDecoder2.decryptString(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.count)

        writer.name(StringDecoder2.decryptString(""))
        StatsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.item)
    }

    const val SIZE = 8
}
