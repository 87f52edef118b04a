/*
 * Converts an AchievementUnlockResult to and from a JSON object whose type name decides which of
 * three fragments are filled. fromJson reads the type name first. Then, for each fragment, it
 * rewinds the reader and, if that fragment's type condition holds for the name, hands the whole
 * object to the fragment's adapter; the other fragments stay null. toJson writes the type name and
 * then the fields of every non-null fragment into the same object, in the order fromJson reads
 * them.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.graphql2.AchievementMessage
import app.graphql2.AchievementNotice
import app.graphql2.AchievementUnlock
import app.graphql2.AchievementUnlockResult

object SearchResultAdapter : Adapter<AchievementUnlockResult> {
  const val STABLE = 8

  init {
    // has to be set before the response names below are decoded
    StringDecoder5.seed = 1799
  }

  private val RESPONSE_NAMES: List<String> = listOf(StringDecoder5.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AchievementUnlockResult {
    var typename: String? = null
    var p_unlockSuccess: AchievementUnlock? = null
    var p_unknownAchievementError: AchievementMessage? = null
    var p_archivedAchievementError: AchievementNotice? = null
    // Only the type name is extracted in this pass; the other fields are left for the fragment
    // adapters.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every type check below needs the type name, so if it is absent, reading ends with an
    // exception.
    if (typename == null) {
      throw IllegalStateException(StringDecoder5.decode("").toString())
    }
    // A rewind comes before each fragment read, because the previous adapter may have moved the
    // reader to the end of the object.
    reader.rewind()
    // For example, a type name that matches only the second condition fills only
    // unknownAchievementError and leaves unlockSuccess and archivedAchievementError null.
    if (possibleTypes(StringDecoder5.decode("")).evaluate(customScalarAdapters.variables(), typename)) {
      p_unlockSuccess = NamedPayloadAdapter.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()
    if (possibleTypes(StringDecoder5.decode("")).evaluate(customScalarAdapters.variables(), typename)) {
      p_unknownAchievementError = StringPairAdapter2.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()
    if (possibleTypes(StringDecoder5.decode("")).evaluate(customScalarAdapters.variables(), typename)) {
      p_archivedAchievementError = KeyValueAdapter2.fromJson(reader, customScalarAdapters)
    }
    return AchievementUnlockResult(
        typename = typename,
        unlockSuccess = p_unlockSuccess,
        unknownAchievementError = p_unknownAchievementError,
        archivedAchievementError = p_archivedAchievementError
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AchievementUnlockResult): Unit {
    writer.name(StringDecoder5.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // A null fragment writes nothing, so the output holds only the type name and the fields of the
    // fragments that are set.
    if (value.unlockSuccess != null) {
      NamedPayloadAdapter.toJson(writer, customScalarAdapters, value.unlockSuccess)
    }
    if (value.unknownAchievementError != null) {
      StringPairAdapter2.toJson(writer, customScalarAdapters, value.unknownAchievementError)
    }
    if (value.archivedAchievementError != null) {
      KeyValueAdapter2.toJson(writer, customScalarAdapters, value.archivedAchievementError)
    }
  }
}
