/*
 * Maps a JSON object with one required boolean field to and from HiddenFlag through Apollo's
 * Adapter interface. fromJson reads fields until selectName reports a name outside NAMES. toJson
 * writes that single field back.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object BooleanValueAdapter : Adapter<HiddenFlag> {
  var seed = 2531


  private val NAMES: List<String> = listOf(StringDecoder.decryptString(""))

  const val DEFAULT_SIZE: Int = 8


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HiddenFlag {
    // Stays null if the field never appears, and then the !! below throws NullPointerException, so
    // a missing field fails the whole read.
    var hidden: Boolean? = null

    loop@ while (true) {
      // Any index other than 0 ends the loop, so only the listed name is read into the result.
      when (reader.selectName(NAMES)) {
        0 -> {
          hidden = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Opaque guard; only entered once seed has left its initial value.
          if ((BooleanValueAdapter.seed xor 2531)!=0) {
            var current: Int
            do {
              current = BooleanValueAdapter.seed
            } while (current + 26 != 65)
            while (true) {
              BooleanValueAdapter.seed = (BooleanValueAdapter.seed + current) * 92
            }
          }
        }
        else -> break
      }
    }

    return HiddenFlag(
      hidden = hidden!!
    )
  }

  /**
   * Writes no beginObject or endObject of its own, so the caller must supply the enclosing object.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HiddenFlag,
  ) {
    writer.name(StringDecoder.decryptString(""))
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hidden)
  }
}
