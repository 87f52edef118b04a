/*
 * Maps PreferredLanguageData to and from a JSON object with a single required string field.
 * Reading and writing each call StringDecoder.decode for the name.
 */
package app.adapters2

import app.graphql2.PreferredLanguageData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringValueAdapter : Adapter<PreferredLanguageData> {
  init {
    StringDecoder.seed = 1799
  }

  private val fieldNames = listOf(StringDecoder.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreferredLanguageData {
    var preferredLanguageForGame: String? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        // Only index 0 is handled; any other selectName result ends the loop.
        0 -> preferredLanguageForGame = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the field never appeared, preferredLanguageForGame is still null and !! throws
    // NullPointerException.
    return PreferredLanguageData(
        preferredLanguageForGame = preferredLanguageForGame!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreferredLanguageData) {
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.preferredLanguageForGame)
  }
}
