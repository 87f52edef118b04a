/*
 * Converts a JSON object with a required name string and an optional message string to and from
 * AchievementBroadcast. Fields are matched by their index in FIELD_NAMES, in any order in the
 * input.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.AchievementBroadcast
import unnamed.StringTable

/**
 * JSON adapter for [AchievementBroadcast].
 */
object StringPairAdapter : Adapter<AchievementBroadcast> {

  init {
    StringDecoder5.BUILD_STAMP = 1799;
  }

  /**
   * Index order matters: position 0 feeds achievementName and position 1 feeds message in
   * fromJson's branches.
   */
  private val FIELD_NAMES: List<String> = listOf(
      StringDecoder5.decodeString(""),
      StringDecoder5.decodeString(StringTable.getString(9981)),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementBroadcast {
    var achievementName: String? = null
    var message: String? = null
    loop@ while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        // StringAdapter rejects a JSON null, unlike the nullable adapter used for message.
        0 -> achievementName = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A missing name field makes the assertion throw NullPointerException; a missing message
    // simply stays null.
    return AchievementBroadcast(
      achievementName = achievementName!!,
      message = message
    )
  }

  /**
   * Both keys are always written, name first; a null message is written as a JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AchievementBroadcast) {
    writer.name(StringDecoder5.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.achievementName)
    writer.name(StringDecoder5.decodeString(StringTable.getString(9981)))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
