/*
 * Parses SummaryData in several passes over one JSON object. It first reads the required name
 * field, then rewinds before each optional part, tests name against a set of possible types and
 * parses that part with its own adapter only when the test passes. toJson writes name and then
 * only the parts that are present.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ResultAdapter3 : Adapter<SummaryData> {
  private val RESPONSE_NAMES = listOf(StringDecoder2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SummaryData {
    var name: String? = null
    var url: UnlockState? = null
    // These locals map to summary and detail in the result, despite their names.
    var iconUrl: HiddenFlag? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing name throws IllegalStateException before any part is parsed.
    check(name != null) {
      StringDecoder2.decryptString("")
    }
    reader.rewind()
    // evaluate is true only when name is among the listed types under the current variables. For
    // any other type, summary stays null.
    if (possibleTypes(StringDecoder2.decryptString("")).evaluate(customScalarAdapters.variables(), name)) {
      url = AnyPairAdapter.fromJson(reader, customScalarAdapters)
    }
    // The second rewind lets BooleanValueAdapter also start from the beginning. If name passes
    // both tests, both parts are filled.
    reader.rewind()
    if (possibleTypes(StringDecoder2.decryptString("")).evaluate(customScalarAdapters.variables(), name)) {
      iconUrl = BooleanValueAdapter.fromJson(reader, customScalarAdapters)
    }
    return SummaryData(
        name = name,
        summary = url,
        detail = iconUrl
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SummaryData) {
    writer.name(StringDecoder2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    value.summary?.let { AnyPairAdapter.toJson(writer, customScalarAdapters, it) }
    value.detail?.let { BooleanValueAdapter.toJson(writer, customScalarAdapters, it) }
  }
}
