/*
 * Reads and writes an EntryListData, which holds a required name and an optional nested
 * moreEntries object decoded by KeyedObjectAdapter.
 */
package app.adapters2

import app.graphql2.EntryListData
import app.graphql2.LeaderboardEntriesData3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NamedOptionalAdapter2 : Adapter<EntryListData> {
  const val VERSION: Int = 8

  init {
    // Selects the decoder key before any string below is decoded
    StringDecoder5.seed = 1799
  }

  private val RESPONSE_NAMES: List<String> = listOf(StringDecoder5.decodeString(""), StringDecoder5.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryListData {
    var name: String? = null
    var moreEntries: LeaderboardEntriesData3? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) wraps the nested object and buffers it so an inner adapter can rewind.
        // nullable lets a JSON null become a null moreEntries.
        1 -> moreEntries =
            KeyedObjectAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // name is required and throws a NullPointerException if absent, while a missing moreEntries
    // simply stays null.
    return EntryListData(
      name = name!!,
      moreEntries = moreEntries
    )  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: EntryListData) {
    writer.name(StringDecoder5.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(StringDecoder5.decodeString(""))
    // The same wrapped adapter writes a null moreEntries as JSON null, so the field name is always
    // emitted.
    KeyedObjectAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.moreEntries)
  }
}
