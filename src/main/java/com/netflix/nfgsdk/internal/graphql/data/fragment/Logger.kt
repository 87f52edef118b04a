/*
 * Converts the localized string fragment between JSON and [ExtLogger]. The read overload scans the
 * object with selectName, requiring the typename and letting the value be missing or null. The
 * write overload always emits both names in the same order, so a null value is written as JSON
 * null rather than left out. The two ParseError functions differ only by their parameter lists.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed._u6e8u6e6u6e4

/** Response adapter for the [ExtLogger] (LocalizedStringFields) fragment. */
class Logger {
  object NoConnectionError : Adapter<ExtLogger> {
    private val RESPONSE_NAMES: kotlin.collections.List<kotlin.String> = listOf(
      _u6e8u6e6u6e4.`_۟ۦۥ`(8987),
      _u6e8u6e6u6e4.`_۟ۦۥ`(1103),
    )

    fun ParseError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ExtLogger {
      var __typename: kotlin.String? = null
      var value: kotlin.String? = null

      // The returned index matches the position in RESPONSE_NAMES, and the loop ends on any other
      // result.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing typename throws NullPointerException here, while a missing value simply stays
      // null.
      return ExtLogger(
        __typename = __typename!!,
        value = value,
      )
    }

    fun ParseError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ExtLogger,
    ) {
      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(1103))
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ExtLogger {
      return ParseError(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ExtLogger,
    ) {
      ParseError(writer, customScalarAdapters, value)
    }
  }
}
