/*
 * Maps JSONException.ParseError, an optional list of items, to and from JSON. Each item is a
 * NoConnectionError holding integer start and end values. The NoConnectionError adapter handles
 * the outer object and passes each list element to NetworkError through obj().list().nullable().
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import unnamed._u6e8u6e6u6e4

class JSONException {
  object NetworkError : Adapter<com.netflix.nfgsdk.internal.graphql.data.SyntheticAllocationsMutation.NoConnectionError> {
    private val RESPONSE_NAMES = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(5510),
        _u6e8u6e6u6e4.`_۟ۦۥ`(9122))

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.SyntheticAllocationsMutation.NoConnectionError,
    ) {
      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(5510))
      IntAdapter.toJson(writer, customScalarAdapters, value.start)
      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9122))
      IntAdapter.toJson(writer, customScalarAdapters, value.end)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.SyntheticAllocationsMutation.NoConnectionError {
      var start: Int? = null
      var end: Int? = null
      while (true) {
        // Keys may come in any order, unknown ones are skipped, and -1 at the end of the object
        // ends the loop. For example, an object with start 3 and end 7 reads as
        // NoConnectionError(start = 3, end = 7).
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> start = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> end = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both integers are required; a missing one throws NullPointerException.
      return com.netflix.nfgsdk.internal.graphql.data.SyntheticAllocationsMutation.NoConnectionError(
          start = start!!,
          end = end!!
      )
    }
  }

  object NoConnectionError : Adapter<com.netflix.nfgsdk.internal.graphql.data.SyntheticAllocationsMutation.ParseError> {
    private val RESPONSE_NAMES = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(9123))

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.SyntheticAllocationsMutation.ParseError,
    ) {
      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9123))
      // obj() is unbuffered because NetworkError never rewinds. list() writes a JSON array, and
      // nullable() writes null when items is null.
      NetworkError.obj().list().nullable()
          .toJson(writer, customScalarAdapters, value.items)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.SyntheticAllocationsMutation.ParseError {
      var items: List<com.netflix.nfgsdk.internal.graphql.data.SyntheticAllocationsMutation.NoConnectionError>? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        // A JSON null value and an absent key both leave items null.
        items = NetworkError.obj().list().nullable().fromJson(reader, customScalarAdapters)
      }
      return com.netflix.nfgsdk.internal.graphql.data.SyntheticAllocationsMutation.ParseError(
          items = items
      )
    }
  }
}
