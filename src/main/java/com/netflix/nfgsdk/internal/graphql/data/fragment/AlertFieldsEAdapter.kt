/*
 * Maps the Badge variant of AlertFields, whose only field is an optional label. Both directions go
 * through the same LocalizedSubtitleAdapter chain, obj(true) followed by nullable(), so reading
 * and writing the label follow the same rules.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import unnamed.StringTable

public object AlertFieldsEAdapter : Adapter<AlertFields.Badge> {
  private val RESPONSE_NAMES: List<String> = listOf(LocalizedSubtitleAdapter.decodeString(StringTable.stringAt(7916)))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Badge {
    // The label stays null when its name never appears in the object, as well as when the JSON
    // value is null.
    var label: AlertFields.LocalizedSubtitle? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) asks for the buffered form of the object adapter, and nullable() turns a JSON
        // null into a null label rather than an error.
        0 -> label =
            LocalizedSubtitleAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return AlertFields.Badge(label = label)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AlertFields.Badge,
  ) {
    writer.name(LocalizedSubtitleAdapter.decodeString(StringTable.stringAt(7916)))
    // A null label is written as a JSON null under the name.
    LocalizedSubtitleAdapter.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.label)
  }

  public val VERSION: Int = 8
}
