/*
 * Reads and writes FragmentDataPair as a JSON object with two untyped values, parsed by Apollo's
 * generic value adapters. The first value is nullable and the second is required.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PairAdapter5 : Adapter<FragmentDataPair> {
  private val NAMES: List<String> = listOf(
    StringValueAdapter.decryptString(""),
    StringValueAdapter.decryptString(""),
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentDataPair  {
    var first: Any? = null
    var second: Any? = null
    while (true) {
      // Index 0 goes to first and 1 goes to second. Any other result ends the loop.
      when (reader.selectName(NAMES)) {
        0 -> first = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        1 -> second = AnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // second!! throws NullPointerException if that field never appeared, while first stays null
    // when it is absent.
    return FragmentDataPair(
      first = first,
      second = second!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentDataPair) {
    writePair(writer, customScalarAdapters, value)
  }

  const val VERSION: Int = 8
  /**
   * Always writes both names in NAMES order without opening an object, so the caller of toJson
   * supplies the braces.
   */
  fun writePair(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentDataPair)  {
    writer.name(StringValueAdapter.decryptString(""))
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.first)

    writer.name(StringValueAdapter.decryptString(""))
    AnyAdapter.toJson(writer, customScalarAdapters, value.second)
  }
}
