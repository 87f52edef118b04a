/*
 * Reads and writes an InterfaceTypename, an object that holds only a required typename string.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameAdapter2 : Adapter<InterfaceTypename> {
  /**
   * Public mutable state that is checked after each typename is read; fromJson enters its extra
   * loop only when the value differs from this starting seed.
   */
  var stateSeed: Int = 7033

  private val fieldNames: List<String> = listOf(StringValueAdapter.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InterfaceTypename {
    var typename: String? = null
    while(true) {
      // With a single listed name, index 0 is the typename and any other result ends the scan.
      val selectedIndex = reader.selectName(fieldNames)
      when(selectedIndex) {
        0 -> {
          typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Not entered while stateSeed keeps its initial value.
          if((stateSeed xor 7033) != 0) {
            while(true) {
              val current = stateSeed
              when(current+26) {
                19 -> stateSeed = (current+current) % 119
                132 -> {
                  stateSeed = 27*((current+current) shr 118)
                  break
                }
                279 -> stateSeed = current%112+current
                442 -> stateSeed = (current%7) shr 80
              }
            }
          }
        }
        else -> break
      }
    }
    // A response without the typename field throws NullPointerException from the !!.
    return InterfaceTypename(
      typename = typename!!
    )
  }

  /**
   * Writes only the name and value; opening and closing the object is left to the caller.
   */
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InterfaceTypename) {
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InterfaceTypename) = write(writer, customScalarAdapters, value)
}
