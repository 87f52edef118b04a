/*
 * Converts an AchievementRead to and from a flat JSON object with three fields: two strings and
 * one value of any JSON shape. Fields may arrive in any order, because selectName reports which of
 * the three names was found and the matching branch stores that value.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.AchievementRead

object KeyValueAdapter : Adapter<AchievementRead> {
  const val STABLE = 8

  init {
    // has to be set before the response names below are decoded
    StringDecoder5.seed = 1799
  }

  private val RESPONSE_NAMES: List<String> = listOf(StringDecoder5.decode(""),
      StringDecoder5.decode(""), StringDecoder5.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AchievementRead {
    var p_achievementName: String? = null
    var p_idempotentKey: String? = null
    var p_readAt: Any? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> p_achievementName = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> p_idempotentKey = StringAdapter.fromJson(reader, customScalarAdapters)
        // AnyAdapter accepts any JSON value, such as a number, a string, a list or an object, and
        // keeps it as the matching Kotlin value.
        2 -> p_readAt = AnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All three fields are required: if any of them is missing from the object, !! throws a
    // NullPointerException.
    return AchievementRead(
        achievementName = p_achievementName!!,
        idempotentKey = p_idempotentKey!!,
        readAt = p_readAt!!
    )
  }

  /**
   * Fields are written in the same order as the response names, each name followed by its value.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AchievementRead): Unit {
    writer.name(StringDecoder5.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.achievementName)

    writer.name(StringDecoder5.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.idempotentKey)

    writer.name(StringDecoder5.decode(""))
    AnyAdapter.toJson(writer, customScalarAdapters, value.readAt)

  }
}
