/*
 * Adapters that read a nested GraphQL response into ParseError, NetworkError, AuthFailureError and
 * NoConnectionError objects and write them back out. On read, data goes from ParseErrorAdapter
 * into NetworkErrorAdapter, which may merge in fields read by AuthFailureErrorAdapter; that
 * adapter reads a nested NoConnectionError whose body is handed to the JSONException fragment
 * adapter. NetworkErrorAdapter and NoConnectionErrorAdapter read the typename first and then
 * rewind, so they rely on the buffering that obj(true) gives them where they are called. Each
 * toJson writes names in the order its fromJson accepts.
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
import com.netflix.nfgsdk.internal.graphql.data.`Request$ResourceLocationType`.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.`Request$ResourceLocationType`.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.`Request$ResourceLocationType`.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.`Request$ResourceLocationType`.ParseError
import com.netflix.nfgsdk.internal.graphql.data.fragment.VolleyError.JSONException
import unnamed._u6e8u6e6u6e4

 class TimeoutError {
    public object ParseErrorAdapter : Adapter<ParseError> {
      /**
       * Only one response name is matched, so selectName yields 0 for it and any other result ends
       * the loop.
       */
      private val RESPONSE_NAMES: List<String> = listOf(
        _u6e8u6e6u6e4.`_۟ۦۥ`(9121))

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          ParseError {
        var networkError: NetworkError? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // obj(true) buffers the nested object so NetworkErrorAdapter can rewind it, and
            // nullable() turns a JSON null into a Kotlin null; if the field never appears,
            // networkError also stays null.
            0 -> networkError = NetworkErrorAdapter.obj(true).nullable().fromJson(reader,
                customScalarAdapters)
            else -> break
          }
        }
        return ParseError(
          networkError = networkError
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ParseError,
      ) {
        writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9121))
        // This uses the same buffered, nullable wrapper as fromJson, so a null networkError is
        // written as JSON null.
        NetworkErrorAdapter.obj(true).nullable().toJson(writer,
            customScalarAdapters, value.networkError)
      }
    }

    public object NoConnectionErrorAdapter : Adapter<NoConnectionError> {
      private val RESPONSE_NAMES: List<String> = listOf(
        _u6e8u6e6u6e4.`_۟ۦۥ`(8987))

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          NoConnectionError {
        var __typename: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // A missing typename fails with IllegalStateException before any fragment parsing starts.
        checkNotNull(__typename) {
          "__typename was not found"
        }
        // Start over so the fragment adapter reads the whole object
        reader.rewind()
        // The fragment adapter reads the whole object again, typename included, and its result is
        // stored next to the typename.
        val timeoutError = JSONException.JSONException.JSONException(reader, customScalarAdapters)
        return NoConnectionError(
          __typename = __typename,
          timeoutError = timeoutError
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: NoConnectionError,
      ) {
        writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields go into the same object right after the typename, matching the
        // flat shape that fromJson replays.
        JSONException.JSONException.JSONException(writer, customScalarAdapters, value.timeoutError)
      }
    }

    public object NetworkErrorAdapter : Adapter<NetworkError> {
      private val RESPONSE_NAMES: List<String> = listOf(
        _u6e8u6e6u6e4.`_۟ۦۥ`(8987))

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          NetworkError {
        var __typename: String? = null
        var authFailureError: AuthFailureError? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        checkNotNull(__typename) {
          "__typename was not found"
        }
        // After the rewind, AuthFailureErrorAdapter reads from the start of this same object, so
        // its fields are merged in rather than nested.
        reader.rewind()
        // The nested fields are only read when the typename matches the type condition
        if (
            possibleTypes(_u6e8u6e6u6e4.`_۟ۦۥ`(9120)).evaluate(
            customScalarAdapters.variables(), __typename)
            ) {
          // If the typename fails the condition, authFailureError stays null and the result
          // carries only the typename.
          authFailureError = AuthFailureErrorAdapter.fromJson(reader, customScalarAdapters)
        }
        return NetworkError(
          __typename = __typename,
          authFailureError = authFailureError
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: NetworkError,
      ) {
        writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // A null authFailureError writes nothing extra, which mirrors fromJson when the typename
        // did not match.
        if (value.authFailureError != null) {
          AuthFailureErrorAdapter.toJson(writer, customScalarAdapters, value.authFailureError)
        }
      }
    }

    public object AuthFailureErrorAdapter : Adapter<AuthFailureError> {
      /**
       * Index 0 is the typename and index 1 is the nested NoConnectionError, matching the when
       * branches below.
       */
      private val RESPONSE_NAMES: List<String> = listOf(
        _u6e8u6e6u6e4.`_۟ۦۥ`(802),
        _u6e8u6e6u6e4.`_۟ۦۥ`(9125))

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          AuthFailureError {
        var __typename: String? = null
        var noConnectionError: NoConnectionError? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            // This is buffered so NoConnectionErrorAdapter can rewind and replay the nested object
            // for its fragment.
            1 -> noConnectionError = NoConnectionErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // Here a missing typename fails with a NullPointerException from !!, while a missing
        // nested object just leaves noConnectionError null.
        return AuthFailureError(
          __typename = __typename!!,
          noConnectionError = noConnectionError
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: AuthFailureError,
      ) {
        // The two names are written in RESPONSE_NAMES order.
        writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(802))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9125))
        NoConnectionErrorAdapter.obj(true).nullable().toJson(writer,
            customScalarAdapters, value.noConnectionError)
      }
    }
  }
