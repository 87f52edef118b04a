/*
 * Reads and writes PageInfo2 as a JSON object with two fields, a required boolean and a nullable
 * string, matched by their position in NAMES.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FlagAdapter : Adapter<PageInfo2> {
  private val NAMES: List<String> = listOf(
    StringValueAdapter.decryptString(""),
    StringValueAdapter.decryptString(""),
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo2  {
    var hasNextPage: Boolean? = null
    var endCursor: String? = null

    while (true) {
      // Index 0 fills hasNextPage and 1 fills endCursor. Any other result ends the loop, and a
      // field seen twice keeps its last value.
      when (reader.selectName(NAMES)) {
        0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // hasNextPage!! throws NullPointerException when that field was absent, while endCursor stays
    // null when it is absent or JSON null.
    return PageInfo2(
      hasNextPage = hasNextPage!!,
      endCursor = endCursor
    )
  }

  const val VERSION: Int = 8
  /**
   * Always writes both names, so a null endCursor still appears as JSON null. No object delimiters
   * are written here.
   */
  fun writeFlag(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageInfo2)  {
    writer.name(StringValueAdapter.decryptString(""))
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)

    writer.name(StringValueAdapter.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageInfo2) {
    writeFlag(writer, customScalarAdapters, value)
  }
}
