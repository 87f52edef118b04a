/*
 * Converts AlertFields to and from JSON through the Apollo Adapter interface. fromJson matches
 * each incoming name against keys and sends the value to the adapter for that property; toJson
 * writes the same five names in the same order. Nested objects go through AlertFieldsDAdapter,
 * AlertFieldsFAdapter, LabelAdapter and AlertFieldsEAdapter, each wrapped in obj() and nullable().
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import unnamed.StringTable

object AlertFieldsAdapter : Adapter<AlertFields> {
  /**
   * The position in this list decides which property a name fills: 0 description, 1 title, 2
   * message, 3 label, 4 badge, so reordering it breaks the when below.
   */
  private val keys: List<String> = listOf(
    LocalizedSubtitleAdapter.decodeString(StringTable.lookup(7918)),
    LocalizedSubtitleAdapter.decodeString(""),
    LocalizedSubtitleAdapter.decodeString(""),
    LocalizedSubtitleAdapter.decodeString(""),
    LocalizedSubtitleAdapter.decodeString("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields {
    var description: AlertFields.LocalizedDescription? = null
    var title: AlertFields.LocalizedTitle? = null
    var message: String? = null
    var label: AlertFields.Label? = null
    var badge: AlertFields.Badge? = null

    // Any result other than 0 to 4 ends the loop, and properties whose names never match stay
    // null.
    while (true) {
      when (reader.selectName(keys)) {
        // obj(true) buffers the nested object in memory so its adapter may read it more than once;
        // label and badge use the unbuffered obj().
        0 -> description = AlertFieldsDAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> title = AlertFieldsFAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        2 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> label = LabelAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        4 -> badge = AlertFieldsEAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AlertFields(description, title, message, label, badge)
  }

  /**
   * All five names are always written, and nullable() writes a JSON null for a missing value;
   * begin and end of the object come from a wrapping obj() adapter, not from here.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields) {
    writer.name(LocalizedSubtitleAdapter.decodeString(StringTable.lookup(7918)))
    AlertFieldsDAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.description)
    writer.name(LocalizedSubtitleAdapter.decodeString(""))
    AlertFieldsFAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.title)
    writer.name(LocalizedSubtitleAdapter.decodeString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name(LocalizedSubtitleAdapter.decodeString(""))
    LabelAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.label)
    writer.name(LocalizedSubtitleAdapter.decodeString(""))
    AlertFieldsEAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.badge)
  }

  const val SIZE: Int = 8
}
