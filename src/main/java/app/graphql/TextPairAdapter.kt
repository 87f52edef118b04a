/*
 * Maps a PackageRef to and from a JSON object with a required __typename and an optional package
 * name. Unlike the fragment adapters, it reads in a single pass with no rewind and no type check.
 * Writing emits both names in the list's order.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TextPairAdapter : Adapter<PackageRef> {
  private val FIELD_NAMES = listOf(
    StringValueAdapter.decryptString(""),
    StringValueAdapter.decryptString("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PackageRef {
    var __typename: String? = null
    var packageName: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // A JSON null and an absent field both leave packageName null.
        1 -> packageName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only __typename is enforced, by !! throwing NullPointerException when it was never read.
    return PackageRef(
      typename = __typename!!,
      packageName = packageName
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PackageRef) {
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name(StringValueAdapter.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.packageName)
  }
}
