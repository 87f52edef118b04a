/*
 * Converts between JSON and PlayerKey, which has a required name string and an optional entry
 * object parsed by FragmentWithOptionalAdapter. The entry adapter is wrapped with obj(true), which
 * buffers the nested object so that adapter can rewind and read it more than once. It is also
 * wrapped with nullable(), so a JSON null gives a null entry.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.LeaderboardEntryData
import app.graphql2.PlayerKey

object NodeAdapter : Adapter<PlayerKey> {
    // Runs once when the adapter object is initialized
    init {
        ItemListAdapter5.counter = 1799
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerKey {
        var name: String? = null
        var entry: LeaderboardEntryData?  = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> entry =  FragmentWithOptionalAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing name makes the !! throw NullPointerException; entry may be absent.
        return PlayerKey(
name!!, entry)
    }

    /**
     * Writes name then entry; a null entry is written as JSON null rather than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerKey) {
        writer.name(ItemListAdapter5.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(ItemListAdapter5.decode(""))
        FragmentWithOptionalAdapter.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.entry)
    }

    private val fieldNames = listOf(
            ItemListAdapter5.decode(""),
            ItemListAdapter5.decode("")
    )

}
