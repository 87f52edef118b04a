/*
 * Apollo adapter that reads and writes FragmentData2 as a name string plus an untyped value,
 * matching JSON keys against FIELD_NAMES by their position in the list.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PairAdapter6 : Adapter<FragmentData2> {
  const val ADAPTER_VERSION: Int = 8

  private val FIELD_NAMES: List<String> = listOf(StringDecoder2.decryptString(""), StringDecoder2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentData2 {
    var name: String? = null
    var _value: Any? = null

    while (true) {
      // selectName gives the index of the matched key: 0 fills name, 1 fills value, and any other
      // result ends the loop, so the list order must match these branches.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _value = AnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields are required, and if either key never appeared, !! throws NullPointerException.
    return FragmentData2(
      name = name!!,
      value = _value!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentData2) {
    // No beginObject or endObject is called here, so the caller must open and close the object
    // around these two fields.
    writer.name(StringDecoder2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(StringDecoder2.decryptString(""))
    AnyAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
