/*
 * Converts a JSON object with one required list field to and from AchievementUnlockData. Each list
 * element is an object read or written by SearchResultAdapter, and elements may be null.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.AchievementUnlockData
import app.graphql2.AchievementUnlockResult

/**
 * JSON adapter for [AchievementUnlockData].
 */
object ItemListAdapter4 : Adapter<AchievementUnlockData> {

  init {
    StringDecoder5.BUILD_STAMP = 1799;
  }

  private val FIELD_NAMES: List<String> = listOf(
      StringDecoder5.decodeString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementUnlockData {
    var unlocks: List<AchievementUnlockResult?>? = null
    loop@ while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        // obj(true) wraps each element object for SearchResultAdapter, nullable lets a JSON null
        // element become null, and list requires a JSON array.
        0 -> unlocks = SearchResultAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The list is required: if its field never appeared, the non-null assertion throws
    // NullPointerException.
    return AchievementUnlockData(
      unlocks = unlocks!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AchievementUnlockData) {
    writer.name(StringDecoder5.decodeString(""))
    SearchResultAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.unlocks)
  }
}
