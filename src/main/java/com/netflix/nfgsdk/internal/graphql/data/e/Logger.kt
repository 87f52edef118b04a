/*
 * Reads and writes a nested GraphQL response shape. AuthFailureError holds one optional object,
 * which ParseError reads. ParseError may carry a fragment read by NoConnectionError, whose second
 * field is an optional object read by JSONException, and that object may carry a
 * VolleyError.JSONException fragment. ParseError and JSONException read __typename first, then
 * rewind and let a fragment adapter read the same object again, so callers must wrap them in
 * obj(true) to buffer the object. A fragment is read only when possibleTypes matches the typename,
 * and toJson writes fragment fields only when they are present.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

import unnamed._u6e8u6e6u6e4

object Logger {
  object AuthFailureError : Adapter<com.netflix.nfgsdk.internal.graphql.data.valueOf.ParseError> {
    /**
     * selectName returns the index into this list, and that index picks the branch in fromJson, so
     * the order here must match the when below.
     */
    private val names: List<String> = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(9121))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.valueOf.ParseError {
      var networkError: com.netflix.nfgsdk.internal.graphql.data.valueOf.NetworkError? = null

      // The loop stops on any result other than 0, which includes running out of names; if the
      // field is absent, networkError stays null.
      while (true) {
        when (reader.selectName(names)) {
          // obj(true) buffers the nested object so that ParseError's rewind can work, and
          // nullable() turns a JSON null into a Kotlin null.
          0 -> networkError = ParseError.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.valueOf.ParseError(
          networkError = networkError)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.valueOf.ParseError,
    ) {
      // The key is always written, with a JSON null value when networkError is null.
      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9121))
      ParseError.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.networkError)
    }
  }

  object ParseError : Adapter<com.netflix.nfgsdk.internal.graphql.data.valueOf.NetworkError> {
    private val names: List<String> = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.valueOf.NetworkError {
      var __typename: String? = null

      var authFailureError: com.netflix.nfgsdk.internal.graphql.data.valueOf.AuthFailureError? =
          null
      while (true) {
        when (reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException before any fragment is tried, because
      // the type condition below needs it.
      check(__typename != null) {
        "__typename was not found"
      }

      // Going back to the start of the buffered object lets the fragment adapter read fields that
      // selectName passed over; this relies on the obj(true) wrapping upstream.
      reader.rewind()
      // The fragment is decoded only when the typename meets this type condition; for any other
      // typename the result is NetworkError(typename, null).
      if (possibleTypes(_u6e8u6e6u6e4.`_۟ۦۥ`(9120)).evaluate(customScalarAdapters.variables(),
              __typename)) {
        authFailureError = NoConnectionError.fromJson(reader, customScalarAdapters)
      }

      return com.netflix.nfgsdk.internal.graphql.data.valueOf.NetworkError(
          __typename = __typename,
          authFailureError = authFailureError
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.valueOf.NetworkError,
    ) {
      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the fragment, so its fields land in the same object beside
      // __typename; a null fragment adds nothing.
      if (value.authFailureError != null) {
        NoConnectionError.toJson(writer, customScalarAdapters,
            value.authFailureError)
      }
    }
  }

  object NoConnectionError :
      Adapter<com.netflix.nfgsdk.internal.graphql.data.valueOf.AuthFailureError> {
    /**
     * Index 0 is the typename and index 1 the nested object; here both are plain fields, so no
     * rewind is needed.
     */
    private val names: List<String> = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(802), _u6e8u6e6u6e4.`_۟ۦۥ`(9130))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.valueOf.AuthFailureError {
      var __typename: String? = null
      var noConnectionError: com.netflix.nfgsdk.internal.graphql.data.valueOf.NoConnectionError? =
          null

      while (true) {
        when (reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> noConnectionError =
              JSONException.obj(true).nullable().fromJson(reader,
                  customScalarAdapters)
          else -> break
        }
      }

      // The !! throws NullPointerException when the first field was absent, whereas ParseError and
      // JSONException use check and throw IllegalStateException.
      return com.netflix.nfgsdk.internal.graphql.data.valueOf.AuthFailureError(
          __typename = __typename!!,
          noConnectionError = noConnectionError
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.valueOf.AuthFailureError,
    ) {
      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(802))
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9130))
      JSONException.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.noConnectionError)
    }
  }

  object JSONException :
      Adapter<com.netflix.nfgsdk.internal.graphql.data.valueOf.NoConnectionError> {
    private val names: List<String> = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.valueOf.NoConnectionError {
      var __typename: String? = null

      var timeoutError: com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) {
        "__typename was not found"
      }

      reader.rewind()
      // As in ParseError, the TimeoutError fragment is read only for a matching typename;
      // otherwise timeoutError stays null.
      if (possibleTypes(_u6e8u6e6u6e4.`_۟ۦۥ`(9124)).evaluate(customScalarAdapters.variables(),
              __typename)) {
        timeoutError =
            com.netflix.nfgsdk.internal.graphql.data.fragment.VolleyError.JSONException.fromJson(
                reader, customScalarAdapters)
      }

      return com.netflix.nfgsdk.internal.graphql.data.valueOf.NoConnectionError(
          __typename = __typename,
          timeoutError = timeoutError
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.valueOf.NoConnectionError,
    ) {
      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment is written without its own name, sharing the object with __typename.
      if (value.timeoutError != null) {
        com.netflix.nfgsdk.internal.graphql.data.fragment.VolleyError.JSONException.toJson(writer,
            customScalarAdapters, value.timeoutError)
      }
    }
  }
}
