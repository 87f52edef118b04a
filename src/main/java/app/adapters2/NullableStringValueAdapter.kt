/*
 * Converts a JSON object with one optional string field to and from Label. The field name is built
 * the same way for reading and writing.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.Label
import unnamed.StringTable

/**
 * JSON adapter for [Label].
 */
object NullableStringValueAdapter : Adapter<Label> {

  /**
   * Public and mutable, so any code may change it; the check inside fromJson compares against its
   * starting value.
   */
  var tokenSeed = 1115

  init {
    StringDecoder5.BUILD_STAMP = 1799;
  }

  /**
   * The name comes from StringTable entry 9976 passed through decodeString; toJson uses the same
   * expression, so read and written keys match.
   */
  private val FIELD_NAMES: List<String> = listOf(
      StringDecoder5.decodeString(StringTable.getString(9976)),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Label {
    var text: String? = null
    loop@ while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> {
          // A JSON null gives a null text, and if the field never appears, text keeps its initial
          // null.
          text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Only entered when tokenSeed no longer holds its initial value.
          if ((tokenSeed xor 0x45b) != 0) {
            while (true) {
              val current = tokenSeed
              val shifted = current + 26
              if (shifted == 53) {
                break
              }
              if (shifted != 196) {
                if (shifted != 393) {
                  continue
                }
              } else {
                tokenSeed = ((current + current) shr 79) + current
              }
              tokenSeed *= 83
            }
            while (true) {
              tokenSeed = (tokenSeed xor 0x1161) * 6625
            }
          }
        }
        else -> break@loop
      }
    }
    // No presence check is made, so an empty object yields a Label whose value is null.
    return Label(
      value = text
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Label) {
    writer.name(StringDecoder5.decodeString(StringTable.getString(9976)))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
