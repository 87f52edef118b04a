package app.adapters2

import app.graphql2.LeaderboardEntriesItem2
import app.graphql2.NamedPlayerEntries
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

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
        var name: String? = null
        var playerEntries: LeaderboardEntriesItem2? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> playerEntries = Adapters._nullable(Adapters._obj(TypedNodeAdapter2, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return NamedPlayerEntries(
            name = name!!,
            playerEntries = playerEntries
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NamedPlayerEntries
    ) {
        writer.name(decodeString(""))
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(decodeString(""))
        Adapters._nullable(Adapters._obj(TypedNodeAdapter2, true)).toJson(writer, customScalarAdapters, value.playerEntries)
    }
}
