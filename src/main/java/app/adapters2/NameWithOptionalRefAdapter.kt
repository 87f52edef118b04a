/*
 * Reads and writes PagedEntries, a required name plus an optional nested entries object. fromJson
 * collects both fields in any order and stops at the first -1 from selectName. It fails with
 * NullPointerException if no name was read. toJson writes the name first and then the nested
 * object, or JSON null when it is absent.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.LeaderboardEntriesData2
import app.graphql2.PagedEntries

object NameWithOptionalRefAdapter : Adapter<PagedEntries> {
    // The decoder is set up before any response name is decoded.
    init {
        StringDecoder.seed = 1799
    }

    private val RESPONSE_NAMES: List<String> = listOf(StringDecoder.decode(""), StringDecoder.decode(""))
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PagedEntries {
        var name: String? = null
        var moreEntries: LeaderboardEntriesData2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the whole nested object before NamedValueAdapter2 reads it, so
                // the reader that adapter receives can be rewound; nullable() maps JSON null to
                // null.
                1 -> moreEntries = NamedValueAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        val retryCount = PagedEntries.flowState

        return PagedEntries(
            name = name!!,
            moreEntries = moreEntries
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PagedEntries) {
        writer.name(StringDecoder.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(StringDecoder.decode(""))
        NamedValueAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.moreEntries)
    }
}
