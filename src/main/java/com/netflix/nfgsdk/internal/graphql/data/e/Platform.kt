/*
 * Converts a shouldSample response object that holds one list to and from JSON, where each element
 * has a __typename plus a fragment's fields. The outer adapter handles the list key and passes
 * each element through obj(true).list() to the inner adapter, so elements are buffered first. The
 * inner adapter reads __typename, rewinds to the element's start and lets the fragment adapter
 * read the same fields again. On writing, it puts __typename and then the fragment's fields into
 * one object.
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

internal object Platform {
    internal object JSONException : Adapter<com.netflix.nfgsdk.internal.graphql.data.shouldSample.ParseError> {
        /**
         * Only index 0 is matched while reading, and the same table entry names the key on
         * writing.
         */
        private val fieldNames: List<String> = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(9078))
fun JSONException(writer: JsonWriter, adapters: CustomScalarAdapters, e: com.netflix.nfgsdk.internal.graphql.data.shouldSample.ParseError) {
  writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9078))
  // obj(true) buffers every element, which the rewind() in the element adapter needs.
  NetworkError.obj(true).list().toJson(writer, adapters, e.JSONException())
}

fun ParseError(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.shouldSample.ParseError {
  var _jsonException: List<com.netflix.nfgsdk.internal.graphql.data.shouldSample.NetworkError>? = null
  while (true) {
    when (reader.selectName(fieldNames)) {
      // Any selectName result other than 0 ends the loop, so the list stays null if its key never
      // matched.
      0 -> _jsonException = NetworkError.obj(true).list().fromJson(reader, adapters)
      else -> break
    }
  }
  // A missing list key makes the !! throw NullPointerException rather than return a result without
  // its list.
  return com.netflix.nfgsdk.internal.graphql.data.shouldSample.ParseError(
    _jsonException!!
  )
}
        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.shouldSample.ParseError
          ) {
            JSONException(writer, adapters, value)
          }

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
          ): com.netflix.nfgsdk.internal.graphql.data.shouldSample.ParseError {
            return ParseError(reader, adapters)
          }
    }

    /**
     * Adapter for one list element that merges a __typename with fragment fields in a single JSON
     * object.
     */
    internal object NetworkError : Adapter<com.netflix.nfgsdk.internal.graphql.data.shouldSample.NetworkError> {
        private val fieldNames: List<String> = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))
fun AuthFailureError(writer: JsonWriter, adapters: CustomScalarAdapters, e: com.netflix.nfgsdk.internal.graphql.data.shouldSample.NetworkError) {
  writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))
  StringAdapter.toJson(writer, adapters, e.JSONException())
  // The fragment adapter adds its fields to the same open object right after __typename, so no
  // nested object is written.
  com.netflix.nfgsdk.internal.graphql.data.fragment.shouldSample.JSONException.NoConnectionError_3.AuthFailureError(writer, adapters, e.NoConnectionError())
}

fun JSONException(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.shouldSample.NetworkError {
  var __typename: String? = null
  while (true) {
    when (reader.selectName(fieldNames)) {
      0 -> __typename = StringAdapter.fromJson(reader, adapters)
      else -> break
    }
  }
  // Without __typename, parsing stops here before the fragment adapter runs.
  if (__typename == null) {
    throw IllegalStateException("__typename was not found")
  }
  // the fragment adapter reads the same object again from its start
  reader.rewind()
  // The fragment is parsed from the rewound start of the element, so it reads past the __typename
  // key that was already consumed above.
  return com.netflix.nfgsdk.internal.graphql.data.shouldSample.NetworkError(
    __typename,
    com.netflix.nfgsdk.internal.graphql.data.fragment.shouldSample.JSONException.NoConnectionError_3.ParseError(reader, adapters)
  )
}
        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.shouldSample.NetworkError
          ) {
            AuthFailureError(writer, adapters, value)
          }

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
          ): com.netflix.nfgsdk.internal.graphql.data.shouldSample.NetworkError {
            return JSONException(reader, adapters)
          }
    }
}
