/*
 * Maps NamedPlayerEntries to and from a JSON object with a required name string and an optional
 * nested entries object. fromJson collects both fields in whatever order they arrive and then
 * builds the value. toJson writes them back as two named fields in a fixed order.
 */
package app.adapters2

import app.graphql2.LeaderboardEntriesItem2
import app.graphql2.NamedPlayerEntries
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NameWithOptionalLinkAdapter : Adapter<NamedPlayerEntries> {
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
    ): NamedPlayerEntries {
        // Both start null, so a field absent from the JSON stays null until the value is
        // constructed.
        var name: String? = null
        var playerEntries: LeaderboardEntriesItem2? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the nested object so that TypedNodeAdapter2 can rewind within
                // it, and nullable() turns a JSON null into a null playerEntries.
                1 -> playerEntries = TypedNodeAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // name!! throws NullPointerException when the name field never appeared, while a missing
        // entries field is accepted as null.
        return NamedPlayerEntries(
            name = name!!,
            playerCentricEntries = playerEntries
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NamedPlayerEntries
    ) {
        writer.name(decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(decodeString(""))
        TypedNodeAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.playerCentricEntries)
    }
}
