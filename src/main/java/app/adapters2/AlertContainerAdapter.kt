/*
 * Converts an alert object between JSON and AlertItem, pairing the type name with fields read by
 * AlertFieldsAdapter. fromJson reads the object once to take only the type name, then rewinds so
 * AlertFieldsAdapter can read the same object from its start. toJson writes the type name and lets
 * AlertFieldsAdapter append its fields into the same object.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFieldsAdapter
import app.graphql2.AlertItem

internal object AlertContainerAdapter : Adapter<AlertItem> {
  // Set before the field names below are decoded
  init {
    // decodeKey is not declared in this object, so this assignment changes state outside it; every
    // adapter shown here sets it to the same value.
    decodeKey = 1799
  }

  private val selectionNames: List<String> = listOf(
    decodeString("")
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AlertItem {
    var typename: String? = null
    while(true) {
      // Index 0 is the only selected name; any other result from selectName ends the loop,
      // including reaching the end of the object.
      when (reader.selectName(selectionNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing type name throws IllegalStateException here, before the fragment is read.
    checkNotNull(typename) {
      decodeString("").toString()
    }
    // Without rewinding, AlertFieldsAdapter would start after the fields already consumed and miss
    // them.
    reader.rewind()
    val alertFields = AlertFieldsAdapter.fromJson(reader, customScalarAdapters)
    return AlertItem(
      typename,
      alertFields
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AlertItem
  ) {
    // No object is opened or closed here, so the caller owns the enclosing braces and the
    // fragment's fields land in the same object.
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.alertFields)
  }
}
