/*
 * Reads and writes a MarkAsReadResult, a result whose concrete kind is given by a type-name field.
 * fromJson first scans the object for that one field. It then rewinds and decodes the same object
 * again for each of three fragments, using KeyValueAdapter, OptionalPairAdapter or
 * StringPairAdapter, but only when possibleTypes accepts the type name. Fragments whose check
 * fails stay null. toJson mirrors this: it writes the type name, then the fields of each non-null
 * fragment, into the same object.
 */
package app.adapters2

import app.graphql2.Achievement2
import app.graphql2.AchievementBroadcast
import app.graphql2.AchievementRead
import app.graphql2.MarkAsReadResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

object ConditionalNodeAdapter : Adapter<MarkAsReadResult> {
  const val VERSION: Int = 8

  init {
    // Selects the decoder key before any string below is decoded
    StringDecoder5.seed = 1799
  }

  /**
   * Holds the single field name looked up by selectName; its index 0 matches the one branch in
   * fromJson. It is declared after the init block, so it is decoded only after the seed is set.
   */
  private val RESPONSE_NAMES: List<String> = listOf(StringDecoder5.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAsReadResult {
    var typename: String? = null
    // Any result other than 0 ends the scan.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // No fragment can be chosen without a type name, so a missing field fails here with an
    // IllegalStateException rather than giving a partial result.
    check(typename != null) { StringDecoder5.decodeString("") }
    val __typename = typename

    // Returns to the start of the object so the fragment adapter sees every field, including those
    // the scan passed over.
    reader.rewind()
    var markAsReadSuccess: AchievementRead? = null
    if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(), __typename)) {
      markAsReadSuccess = KeyValueAdapter.fromJson(reader, customScalarAdapters)
    }

    reader.rewind()
    var unknownAchievementError: Achievement2? = null
    if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(), __typename)) {
      unknownAchievementError = OptionalPairAdapter.fromJson(reader, customScalarAdapters)
    }

    reader.rewind()
    var achievementLockedError: AchievementBroadcast? = null
    if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(), __typename)) {
      achievementLockedError = StringPairAdapter.fromJson(reader, customScalarAdapters)
    }

    return MarkAsReadResult(
      __typename = __typename,
      onNGPAchievement_MarkAsReadSuccess = markAsReadSuccess,
      onNGPAchievement_UnknownAchievementError = unknownAchievementError,
      onNGPAchievement_AchievementLockedError = achievementLockedError
    )  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: MarkAsReadResult) {
    writer.name(StringDecoder5.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Null fragments are skipped rather than written as null, so the output holds only the fields
    // of the fragments that are present.
    if (value.onNGPAchievement_MarkAsReadSuccess != null) KeyValueAdapter.toJson(writer, customScalarAdapters, value.onNGPAchievement_MarkAsReadSuccess)
    if (value.onNGPAchievement_UnknownAchievementError != null) OptionalPairAdapter.toJson(writer, customScalarAdapters, value.onNGPAchievement_UnknownAchievementError)
    if (value.onNGPAchievement_AchievementLockedError != null) StringPairAdapter.toJson(writer, customScalarAdapters, value.onNGPAchievement_AchievementLockedError)
  }
}
