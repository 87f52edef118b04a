/*
 * Converts PlayerEntries to and from JSON: a required name string and optional entries parsed by
 * ConditionalFieldAdapter2. fromJson collects both fields in any order until selectName stops
 * matching. toJson writes them back in list order.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.LeaderboardData6
import app.graphql2.PlayerEntries

object OptionalRefAdapter3 : Adapter<PlayerEntries> {
    // Runs once when the adapter object is initialized
    init {
        ItemListAdapter5.counter = 1799
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerEntries {
        var name: String? = null
        var entries: LeaderboardData6?  = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the nested object so ConditionalFieldAdapter2 can rewind
                // within it; nullable() turns a JSON null into a null entries value.
                1 -> entries =  ConditionalFieldAdapter2.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws NullPointerException through !! if no name field was read.
        return PlayerEntries(
name!!, entries)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerEntries) {
        writer.name(ItemListAdapter5.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(ItemListAdapter5.decode(""))
        // A null entries value is written as JSON null, so the field is always present in the
        // output.
        ConditionalFieldAdapter2.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.entries)
    }

    private val fieldNames = listOf(
            ItemListAdapter5.decode(""),
            ItemListAdapter5.decode("")
    )

}
