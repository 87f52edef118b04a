/*
 * Reads and writes AlertFields.Label, an object with one key whose value is handed, buffered, to
 * AlertFieldsCAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import unnamed.StringTable

object LabelAdapter : Adapter<AlertFields.Label> {
  private val keys: List<String> = listOf(
    LocalizedSubtitleAdapter.decodeString(StringTable.lookup(7916))
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Label {
    var label: AlertFields.LocalizedText? = null

    // A missing key leaves label null, and that gives a Label whose label is null.
    while (true) {
      when (reader.selectName(keys)) {
        0 -> label = AlertFieldsCAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AlertFields.Label(label)
  }

  /**
   * Writes only the single name and value; the surrounding object braces come from the obj()
   * wrapper that AlertFieldsAdapter applies.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.Label) {
    writer.name(LocalizedSubtitleAdapter.decodeString(StringTable.lookup(7916)))
    AlertFieldsCAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.label)
  }

  const val SIZE: Int = 8
}
