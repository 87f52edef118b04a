/*
 * Converts between JSON and BasicImageHolder. fromJson scans the object for its one listed name to
 * get the typename, rewinds, and lets NamedValuesAdapter parse the same object into basicImage.
 * toJson writes the typename under a name and then passes the nested value to NamedValuesAdapter.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

object EntityRefAdapter : Adapter<BasicImageHolder> {


  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters):
      BasicImageHolder {
    var typename: String? = null
    // selectName returns 0 only for the single entry of FIELD_NAMES, and any other result leaves
    // the loop.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing typename is treated as malformed input and fails with IllegalStateException.
    if (typename == null) {
      throw IllegalStateException(StringDecoder2.decryptString("").toString())
    }


    // Rewinding lets NamedValuesAdapter read the object from its start, including the fields the
    // loop has already passed.
    reader.rewind()
    val titleFragment = NamedValuesAdapter.fromJson(reader, customScalarAdapters)
    return BasicImageHolder(
      typename = typename,
      basicImage = titleFragment
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BasicImageHolder) {
    writer.name(StringDecoder2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    NamedValuesAdapter.toJson(writer, customScalarAdapters, value.basicImage)

  }

  private val FIELD_NAMES: List<String> = listOf(StringDecoder2.decryptString(""))
}
