/*
 * Converts AlertData2 to and from Apollo JSON as a type name plus the fields of the
 * AlertFieldsAdapter fragment. fromJson reads the type name, rewinds, and lets AlertFieldsAdapter
 * read the same object. write puts the type name and the fragment's fields side by side in one
 * object.
 */
package app.adapters2

import app.graphql2.AlertData2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFieldsAdapter

public object NamedAlertAdapter : Adapter<AlertData2> {
  // Must run before any string below is decoded.
  init {
    StringDecoder5.BUILD_STAMP = 1799
  }

  private val SELECTION_NAMES: List<String> = listOf(
    StringDecoder5.decodeString("")
  )
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertData2 {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(SELECTION_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The type name is required, so an object without it fails before the fragment is read.
    if (__typename == null) {
      throw IllegalStateException(StringDecoder5.decodeString("").toString())
    }
    // Rewinding is needed because the loop above consumed the object that AlertFieldsAdapter then
    // reads in full.
    reader.rewind()
    val alertFields = AlertFieldsAdapter.fromJson(reader, customScalarAdapters)
    return AlertData2(__typename, alertFields)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AlertData2
  ) {
    write(writer, customScalarAdapters, value)
  }

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AlertData2
  ) {
    writer.name(StringDecoder5.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.alertFields)
  }

  const val SIZE_HINT: Int = 8
}
