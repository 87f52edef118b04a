/*
 * Maps NamedEntries to a JSON object with a required name string and an optional nested object
 * handled by NameValueAdapter. The nested object's field fills the moreEntries property, and
 * toJson writes both fields back in keys order.
 */
package app.adapters2

import app.graphql2.LeaderboardEntriesData
import app.graphql2.NamedEntries
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalRefAdapter2 : Adapter<NamedEntries> {
    init {
        StringDecoder5.seed = 1799
    }

    private val keys: List<String> =
        listOf(StringDecoder5.decodeString(""), StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedEntries {
        var name: String? = null
        var entries: LeaderboardEntriesData? = null

        while (true) {
            when (reader.selectName(keys)) {
                // Indexes 0 and 1 follow the order of keys, so reordering that list would send
                // each value to the wrong adapter.
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) wraps NameValueAdapter as an object adapter in buffered mode, and
                // nullable turns a JSON null into null.
                1 -> entries = NameValueAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Without a name field the !! throws NullPointerException, while missing entries only
        // leave moreEntries null.
        return NamedEntries(
            name = name!!,
            moreEntries = entries
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NamedEntries) {
        writer.name(StringDecoder5.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(StringDecoder5.decodeString(""))
        NameValueAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.moreEntries)
    }
}
