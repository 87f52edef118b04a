/*
 * Reads and writes AlertFields.LocalizedDescription in two passes over one JSON object. The first
 * pass picks out a single string field, and the second pass rewinds and reads the shared localized
 * fields through PairAdapter2. Writing mirrors that order, emitting the string field and then the
 * PairAdapter2 output into the same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.PairAdapter2
import unnamed.StringTable
import com.apollographql.apollo3.api.StringAdapter

public object AlertFieldsDAdapter : Adapter<AlertFields.LocalizedDescription> {
  private val RESPONSE_NAMES: List<String> = listOf(LocalizedSubtitleAdapter.decodeString(StringTable.stringAt(4866)))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AlertFields.LocalizedDescription {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the selected name never appeared, checkNotNull throws IllegalStateException instead of
    // building a description with a null string.
    val tmp0_typename = checkNotNull(__typename) {
      LocalizedSubtitleAdapter.decodeString("")
    }
    // Without this rewind, PairAdapter2 would start after the fields the loop already read and
    // could miss fields it needs.
    reader.rewind()
    val tmp0_localizedStringFields = PairAdapter2.fromJson(reader, customScalarAdapters)
    return AlertFields.LocalizedDescription(__typename=tmp0_typename, localizedStringFields =
    tmp0_localizedStringFields)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AlertFields.LocalizedDescription,
  ) {
    // Uses the same StringTable entry as RESPONSE_NAMES, so output can be read back by fromJson.
    writer.name(LocalizedSubtitleAdapter.decodeString(StringTable.stringAt(4866)))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    PairAdapter2.toJson(writer, customScalarAdapters, value.localizedStringFields)
  }

  public val VERSION: Int = 8
}
