/*
 * Converts a GameDetailsPage between JSON and its object form. fromJson reads five fields by their
 * FIELD_NAMES index: an int id, a page type turned from its raw string into a DetailsPageType, an
 * entity id, an optional title and an optional list of tags. toJson writes them back in the same
 * order. The page type is the only field not read through a stock adapter, and it is written back
 * as its raw value.
 */
package app.graphql

import app.adapters2.JsonStrings
import app.graphql.input.DetailsPageType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import unnamed.StringTable

object ResultAdapter2 : Adapter<GameDetailsPage> {
  /**
   * Index 3, the title, takes its name from StringTable entry 17, and toJson looks up the same
   * entry.
   */
  private val FIELD_NAMES: List<String> = listOf(StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(
          StringTable.text(17)
      ), StringValueAdapter.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameDetailsPage {
    var _gameId: Int? = null
    var _detailsPageType: DetailsPageType? = null
    var _unifiedEntityId: String? = null
    var _title: String? = null
    var _tags: List<DisplayInfo?>? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _gameId = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> {
          // JsonStrings.readString gets the value using two extra arguments, and fromRawValue then
          // maps that string to the enum. toJson reverses this by writing rawValue.
          val rawValue = JsonStrings.readString(reader, StringValueAdapter.decryptString(StringTable.text(8)), customScalarAdapters, StringValueAdapter.decryptString(""))
          _detailsPageType = DetailsPageType.fromRawValue(rawValue)
        }
        2 -> _unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Reads a nullable list whose items may each be null. For example, [ {...}, null ] yields
        // a list of two entries with null as the second, while a JSON null leaves tags null.
        4 -> _tags = IntStringBoolAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // gameId, detailsPageType and unifiedEntityId are required, and if any of them is missing it
    // throws a NullPointerException at its !!.
    return GameDetailsPage(
      gameId = _gameId!!,
      detailsPageType = _detailsPageType!!,
      unifiedEntityId = _unifiedEntityId!!,
      title = _title,
      tags = _tags
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameDetailsPage) {
    writer.name(StringValueAdapter.decryptString(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.gameId)
    writer.name(StringValueAdapter.decryptString(""))
    writer.value(value.detailsPageType.rawValue)
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)
    writer.name(StringValueAdapter.decryptString(StringTable.text(17)))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name(StringValueAdapter.decryptString(""))
    IntStringBoolAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.tags)
  }
}
