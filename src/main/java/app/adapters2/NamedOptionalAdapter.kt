/*
 * Maps MoreEntriesData to and from JSON. It holds a required name string and an optional
 * moreEntries object, which PayloadAdapter handles, buffered through obj(true) and made nullable.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.LeaderboardItem2
import app.graphql2.MoreEntriesData

object NamedOptionalAdapter : Adapter<MoreEntriesData> {
    init {
        decoderState = 1799
    }

    private val RESPONSE_FIELDS = listOf(
        decodeString(""),
        decodeString("")
    )
    const val size = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MoreEntriesData {
        var name: String? = null
        var moreEntries: LeaderboardItem2? = null
        loop@ while (true) {
            // Indexes 0 and 1 follow the order of RESPONSE_FIELDS, and a repeated key simply
            // overwrites the value read earlier.
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> moreEntries = PayloadAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing name throws through !!, whereas a missing or null moreEntries leaves that
        // property null.
        return MoreEntriesData(
            name = name!!,
            moreEntries = moreEntries
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MoreEntriesData) {
        writer.name(decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(decodeString(""))
        // moreEntries is always written, as JSON null when the property is null, so the key never
        // disappears from the output.
        PayloadAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.moreEntries)
    }
}
