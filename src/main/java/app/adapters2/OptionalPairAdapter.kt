/*
 * Reads and writes an Achievement2 as two JSON fields, a required name string and a nullable
 * message. It follows the same field list and flow as the AchievementNotice adapter but produces a
 * different model type.
 */
package app.adapters2

import app.graphql2.Achievement2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

object OptionalPairAdapter : Adapter<Achievement2> {
  init {
    StringDecoder5.seed = 1799
  }

  /**
   * Both entries are decoded after the init block sets the seed; StringTable.lookup supplies the
   * input for the second entry.
   */
  private val NAMES: List<String> = listOf(
    StringDecoder5.decodeString(""),
    StringDecoder5.decodeString(StringTable.lookup(9981)),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Achievement2 {
    var achievementName: String? = null
    var message: String? = null
    while (true) {
      when (reader.selectName(NAMES)) {
        0 -> {
          achievementName = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        1 -> {
          message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    // Fields may arrive in any order. A missing achievementName makes the !! throw, while a
    // missing message stays null.
    return Achievement2(
      achievementName!!, 
      message
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Achievement2,
  ) {
    writer.name(StringDecoder5.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.achievementName)
    writer.name(StringDecoder5.decodeString(StringTable.lookup(9981)))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
