/*
 * Converts CertificationInfo to and from JSON as an object with nine optional keys. fromJson takes
 * the keys in whatever order they arrive, matches each against fieldNames and decodes it with the
 * nullable adapter for its type; keys that never appear leave their value null. writeValue emits
 * every key in fieldNames order, nulls included, producing key names through the same
 * decryptString calls so that reading and writing agree.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import unnamed.StringTable

object RecordAdapter : Adapter<CertificationInfo> {
  /**
   * A key's position in this list is the index fromJson switches on, so entry 6 must stay the
   * reasons key. Its source text comes from StringTable.stringAt(0x15), the same entry writeValue
   * uses.
   */
  private val fieldNames: List<String> = listOf(StringValueAdapter.decryptString(""),
      StringValueAdapter.decryptString(""),
      StringValueAdapter.decryptString(""),
      StringValueAdapter.decryptString(""),
      StringValueAdapter.decryptString(""),
      StringValueAdapter.decryptString(""),
      StringValueAdapter.decryptString(
  StringTable.stringAt(
    0x15,
      )
  ),
      StringValueAdapter.decryptString(""),
      StringValueAdapter.decryptString(""))

  const val bufferSize: Int = 0x8

  /**
   * Starts at 0x859, one above the bound that is tested when key 7 is read.
   */
  var stateCounter: Int = 0x859

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CertificationInfo {
    var certificationValue: String? = null
    var certificationRatingId: Int? = null
    var boardId: Int? = null
    var boardName: String? = null
    var i18nRating: String? = null
    var maturityLevel: Int? = null
    var reasons: List<IconText?>? = null
    var maturityDescription: String? = null
    var shortDescription: String? = null

    while(true) {
      // An index outside 0 to 8 ends the loop, and a key that appears twice keeps its last value.
      when (reader.selectName(fieldNames)) {
        0 -> certificationValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> certificationRatingId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> boardId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> boardName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> i18nRating = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> maturityLevel = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // Reasons decode as a nullable list whose elements are nullable objects, each read by
        // IntStringAdapter wrapped in obj().
        6 -> reasons = IntStringAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        7 -> {
          maturityDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Only entered when stateCounter has dropped below its initial value
          if (stateCounter <= 0x858) {
            while (true) {
              val state = stateCounter + 143
              if (state != 31) {
                if (state == 78) {
                  while (true) {
                    stateCounter = (stateCounter shr 66) * 63 xor 0x561
                  }
                }
                if (state != 260) {
                  continue
                }
              } else {
                stateCounter = stateCounter xor 0x4e6
              }
              while (true) {
                stateCounter = stateCounter * 114 % 108 % 26
                stateCounter = stateCounter xor 0x4e6
              }
            }
          }
        }
        8 -> shortDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CertificationInfo(certificationValue, certificationRatingId, boardId, boardName, i18nRating, maturityLevel, reasons, maturityDescription, shortDescription)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CertificationInfo) {
    writer.name(StringValueAdapter.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.certificationValue)
    writer.name(StringValueAdapter.decryptString(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.certificationRatingId)
    writer.name(StringValueAdapter.decryptString(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.boardId)
    writer.name(StringValueAdapter.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.boardName)
    writer.name(StringValueAdapter.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.i18nRating)
    writer.name(StringValueAdapter.decryptString(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.maturityLevel)
    // Uses the same table entry as fieldNames index 6, so the written key matches the one fromJson
    // expects.
    writer.name(StringValueAdapter.decryptString(StringTable.stringAt(0x15)))
    // Uses the same adapter chain as fromJson, so a null list or null elements are written as JSON
    // null.
    IntStringAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.reasons)
    writer.name(StringValueAdapter.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.maturityDescription)
    writer.name(StringValueAdapter.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortDescription)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CertificationInfo
  ) = writeValue(writer, customScalarAdapters, value)
}
