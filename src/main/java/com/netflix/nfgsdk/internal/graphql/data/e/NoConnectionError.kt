/*
 * Converts a GraphQL response object that holds one list to and from JSON, where each list element
 * carries a __typename plus the fields of a fragment. The outer adapter reads or writes the list
 * key and hands every element to the inner adapter through obj(true).list(), so each element is
 * buffered before it is parsed. The inner adapter reads __typename, rewinds the buffered element
 * and lets the fragment adapter parse the same object again. On writing, it emits __typename and
 * then the fragment's fields into the same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import unnamed._u6e8u6e6u6e4

internal object NoConnectionError {
    /**
     * Adapter for the list-holding result; toJson and fromJson only hand off to the two helpers
     * written just above them.
     */
    internal object AchievementsQuery_ResponseAdapter_Data : Adapter<com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.NetworkError> {
        /**
         * Only index 0 of this one-entry list is matched while reading, and the same table entry
         * names the key on writing, so both directions use the same key.
         */
        private val fieldNames: List<String> = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(9015))
fun NetworkError(writer: JsonWriter, adapters: CustomScalarAdapters, e: com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.NetworkError) {
  writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9015))
  // obj(true) buffers each element; the inner adapter's rewind() depends on that buffering.
  NetworkError.obj(true).list().toJson(writer, adapters, e.ParseError())
}

fun NetworkError(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.NetworkError {
  var _parseError: List<com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.AuthFailureError>? = null
  while (true) {
    when (reader.selectName(fieldNames)) {
      // The loop ends as soon as selectName returns anything but 0, leaving the value null if the
      // key never matched.
      0 -> _parseError = NetworkError.obj(true).list().fromJson(reader, adapters)
      else -> break
    }
  }
  // If the list key was never read, the !! throws NullPointerException instead of building a
  // result without its list.
  return com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.NetworkError(
    _parseError!!
  )
}
        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.NetworkError
          ) {
            NetworkError(writer, adapters, value)
          }

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
          ): com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.NetworkError {
            return NetworkError(reader, adapters)
          }
    }

    /**
     * Adapter for a single list element that joins a __typename with the fields of a fragment in
     * one JSON object.
     */
    internal object NetworkError : Adapter<com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.AuthFailureError> {
        private val fieldNames: List<String> = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))
fun NetworkError(writer: JsonWriter, adapters: CustomScalarAdapters, e: com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.AuthFailureError) {
  writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))
  StringAdapter.toJson(writer, adapters, e.ParseError())
  // The fragment adapter writes its fields straight after __typename into the same open object, so
  // no nested object is created.
  com.netflix.nfgsdk.internal.graphql.data.fragment.`Request$ResourceLocationType`.AuthFailureError.JSONException_3.NetworkError(writer, adapters, e.AuthFailureError())
}

fun NoConnectionError(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.AuthFailureError {
  var __typename: String? = null
  while (true) {
    when (reader.selectName(fieldNames)) {
      0 -> __typename = StringAdapter.fromJson(reader, adapters)
      else -> break
    }
  }
  // __typename is required, so its absence stops parsing before the fragment adapter runs.
  if (__typename == null) {
    throw IllegalStateException("__typename was not found")
  }
  // the fragment adapter reads the same object again from its start
  reader.rewind()
  // The result pairs the __typename read above with the fragment parsed from the rewound start,
  // which sees the __typename key a second time.
  return com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.AuthFailureError(
    __typename,
    com.netflix.nfgsdk.internal.graphql.data.fragment.`Request$ResourceLocationType`.AuthFailureError.JSONException_3.NetworkError(reader, adapters)
  )
}
        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.AuthFailureError
          ) {
            NetworkError(writer, adapters, value)
          }

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
          ): com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.AuthFailureError {
            return NoConnectionError(reader, adapters)
          }
    }
}
