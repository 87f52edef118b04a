/*
 * Maps CaptchaConfig to and from a JSON object holding one string field and one integer field.
 * fromJson matches names by position in fieldNames, and toJson writes them in the same order.
 */
package app.adapters2

import app.graphql2.CaptchaConfig
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedIntAdapter : Adapter<CaptchaConfig> {
  init {
    StringDecoder.seed = 1799
  }

  /**
   * Order matters here. Index 0 is read as a string into siteKey, and index 1 is read as an
   * integer into timeoutMs.
   */
  private val fieldNames = listOf(StringDecoder.decode(""), StringDecoder.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CaptchaConfig {
    var siteKey: String? = null
    var timeoutMs: Int? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> siteKey = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> timeoutMs = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields are required. If either one is absent from the object, its !! throws
    // NullPointerException.
    return CaptchaConfig(
        siteKey = siteKey!!,
        timeoutMs = timeoutMs!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CaptchaConfig) {
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.siteKey)
    writer.name(StringDecoder.decode(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.timeoutMs)
  }
}
