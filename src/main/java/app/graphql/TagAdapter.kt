/*
 * Maps a JSON object holding two required language strings to LanguagePreference and back, with
 * the preferred language first.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TagAdapter : Adapter<LanguagePreference> {
  private val fieldNames: List<String> = listOf(StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LanguagePreference {
    var preferredLanguage: String? = null
    var defaultLanguage: String? = null
    while(true) {
      // Index 0 fills preferredLanguage and index 1 fills defaultLanguage. Any other result ends
      // the scan, and a repeated name keeps its last value.
      when(reader.selectName(fieldNames)) {
        0 -> preferredLanguage = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> defaultLanguage = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both strings must have been seen, or the !! throws NullPointerException.
    return LanguagePreference(
      preferredLanguageForGame = preferredLanguage!!, defaultLanguageForGame = defaultLanguage!!
    )
  }

  /**
   * Writes the preferred language and then the default, the same order that fromJson's indexes
   * use.
   */
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LanguagePreference) {
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.preferredLanguageForGame)
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.defaultLanguageForGame)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LanguagePreference) = write(writer, customScalarAdapters, value)
}
