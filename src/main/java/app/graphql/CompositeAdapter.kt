/*
 * Converts a CountFragment to and from the JSON object of a GraphQL response. fromJson walks the
 * object's fields by their index in fieldNames, passing the integer to IntAdapter and each of the
 * three nested objects to its own adapter, wrapped to handle object framing and JSON null. toJson
 * writes the same four fields back in a fixed order. Neither direction begins or ends the
 * enclosing object, so the caller must open and close it.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CompositeAdapter : Adapter<CountFragment> {
  var guardState = 7840

  /**
   * The position of each entry is the index selectName returns and the when branches in fromJson
   * expect, so reordering the list means moving the branches too.
   */
  private val fieldNames: List<String> = listOf(StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CountFragment {
    // Each local stays null if the JSON omits its field; only count is required, which the !!
    // enforces when the result is built.
    var count: Int? = null
    var first: VideoHolder2? = null
    var second: StringPair? = null
    var third: UrlWithKey? = null
    while(true) {
      // Any result other than 0 to 3 ends the loop. Fields may therefore arrive in any order, and
      // a repeated field overwrites the earlier value.
      when(reader.selectName(fieldNames)) {
        0 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> first = WrapperAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> {
          second = PairAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          // Not entered while guardState keeps its initial value.
          if(guardState<=7839) {
            while(true) {
              val current = guardState
              when(current+78) {
                32 -> guardState = ((guardState xor 4853) % 41) xor 2173
                138 -> guardState = current xor 1256
                242 -> {
                  guardState = current shr 64
                  guardState = ((guardState xor 4853) % 41) xor 2173
                }
                257 -> {
                  guardState = (current % 67+current) xor 3375
                  guardState = ((guardState xor 4853) % 41) xor 2173
                }
              }
            }
          }
        }
        3 -> third = NamedPairAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing count throws NullPointerException here; a missing or null nested object just
    // leaves its property null.
    return CountFragment(
      count = count!!, first = first, second = second, third = third
    )
  }

  /**
   * Writes a name and then a value for each of the four fields, including explicit nulls for
   * absent nested objects, so every call emits all four keys.
   */
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CountFragment) {
    writer.name(StringValueAdapter.decryptString(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.count)
    writer.name(StringValueAdapter.decryptString(""))
    WrapperAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.first)
    writer.name(StringValueAdapter.decryptString(""))
    PairAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.second)
    writer.name(StringValueAdapter.decryptString(""))
    NamedPairAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.third)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CountFragment) = write(writer, customScalarAdapters, value)
}
