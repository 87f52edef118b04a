/*
 * Reads and writes page information: two optional cursor strings and two required flags for
 * whether more pages follow or come before. fromJson collects the four values by the index
 * selectName returns for FIELD_NAMES and then builds PageInfo. toJson emits the names in the same
 * order.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

object FlagsAdapter3 : Adapter<PageInfo> {
  @JvmField
  var guardValue = 7988
  /**
   * The first name comes from StringTable entry 22 through decryptString. The list position, not
   * the text, decides which adapter reads the value, and toJson repeats the same lookup, so both
   * must change together.
   */
  private val FIELD_NAMES: List<String> = listOf(StringValueAdapter.decryptString(
          StringTable.text(22)
      ), StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo {
    var _startCursor: String? = null
    var _endCursor: String? = null
    var _hasNextPage: Boolean? = null
    var _hasPreviousPage: Boolean? = null
    // For example, an object holding only startCursor and hasNextPage fills indices 0 and 2, which
    // leaves hasPreviousPage null and makes the !! below fail.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> {
            _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
            // Never entered while guardValue keeps its initial value.
            if (guardValue <= 7987) {
              var i: Int
              do {
                i = guardValue
              } while (i + 78 != 5)
              guardValue = i * 24 shr 76
            }
        }
        3 -> _hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both cursors may be null, but both flags must have been read, and a missing flag throws a
    // NullPointerException here.
    return PageInfo(
      startCursor = _startCursor,
      endCursor = _endCursor,
      hasNextPage = _hasNextPage!!,
      hasPreviousPage = _hasPreviousPage!!
    )
  }

  /**
   * Each name is written just before its value, so the pairs must not be reordered or split.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageInfo) {
    writer.name(StringValueAdapter.decryptString(
            StringTable.text(22)
        ))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
    writer.name(StringValueAdapter.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    writer.name(StringValueAdapter.decryptString(""))
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    writer.name(StringValueAdapter.decryptString(""))
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
  }
}
