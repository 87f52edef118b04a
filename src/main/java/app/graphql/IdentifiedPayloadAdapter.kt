/*
 * Reads and writes AchievementStatusHolder as JSON. fromJson first reads only the typename field,
 * stopping at the first name outside the list, and requires it to be present. It then rewinds the
 * reader and hands the whole object to ResultAdapter3, so the reader's position matters. toJson
 * writes the typename and then lets ResultAdapter3 write its fields on the same writer.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdentifiedPayloadAdapter : Adapter<AchievementStatusHolder> {
    private val FIELD_NAMES: List<String> = listOf<String>(StringValueAdapter.decryptString(""))

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): AchievementStatusHolder {
      var typename: String? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }

      // A missing typename throws an IllegalStateException whose message comes from decryptString.
      check(typename != null) {
          StringValueAdapter.decryptString("")
      }

      // The nested adapter reads the same object again from the start.
      reader.rewind()
      return AchievementStatusHolder(
        typename = typename,
        achievementStatus = ResultAdapter3.fromJson(reader, customScalarAdapters))
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AchievementStatusHolder
    ) {
      writer.name(StringValueAdapter.decryptString(""))
      StringAdapter.toJson(writer, customScalarAdapters, `value`.typename)
      ResultAdapter3.toJson(writer, customScalarAdapters, `value`.achievementStatus)
    }

    const val VERSION: Int = 8
}
