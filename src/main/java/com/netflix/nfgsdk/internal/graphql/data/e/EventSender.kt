/*
 * Chains adapters that map a nested tree of Request model types to and from JSON.
 * NoConnectionError reads its one field through AuthFailureError, which reads a type name, rewinds
 * and, only when that name passes a possible-types check, hands the whole object to JSONException.
 * JSONException reads its own type name and a nested object through ParseError, which reads a type
 * name and then passes the rewound object to the VolleyError.JSONException fragment adapter.
 * Nested objects go through obj(true), which buffers them so the rewinds after each type-name scan
 * can replay the same fields.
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

class EventSender {
  object NoConnectionError : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardForwardEntriesQuery.NetworkError> {
    private val RESPONSE_NAMES = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(9121))

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardForwardEntriesQuery.NetworkError,
    ) {
      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9121))
      // obj(true) opens and closes the nested JSON object around the wrapped adapter, and
      // nullable() writes JSON null when noConnectionError is null.
      AuthFailureError.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.noConnectionError)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.LeaderboardForwardEntriesQuery.NetworkError {
      var noConnectionError: com.netflix.nfgsdk.internal.graphql.data.LeaderboardForwardEntriesQuery.NoConnectionError? = null
      // The field is optional: if its key never appears, noConnectionError stays null and the
      // result still builds.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        noConnectionError = AuthFailureError.obj(true).nullable().fromJson(reader, customScalarAdapters)
      }
      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardForwardEntriesQuery.NetworkError(
          noConnectionError = noConnectionError
      )
    }
  }

  object ParseError : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardForwardEntriesQuery.AuthFailureError> {
    private val RESPONSE_NAMES = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardForwardEntriesQuery.AuthFailureError,
    ) {
      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its own fields into the same JSON object right after the type
      // name, so no nested object is opened for it.
      com.netflix.nfgsdk.internal.graphql.data.fragment.VolleyError.JSONException.toJson(writer,
          customScalarAdapters, value.fragment)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.LeaderboardForwardEntriesQuery.AuthFailureError {
      var typename: String? = null
      // Only the type-name key is matched and other keys are skipped, so this pass just finds the
      // type name before the rewind.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      checkNotNull(typename) { "__typename was not found" }

      // Start over so the fragment adapter reads the whole object
      reader.rewind()

      val fragment = com.netflix.nfgsdk.internal.graphql.data.fragment.VolleyError.JSONException.fromJson(reader, customScalarAdapters)
      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardForwardEntriesQuery.AuthFailureError(
          __typename = typename,
          fragment = fragment
      )
    }
  }

  object AuthFailureError : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardForwardEntriesQuery.NoConnectionError> {
    private val RESPONSE_NAMES = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardForwardEntriesQuery.NoConnectionError,
    ) {
      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // With no networkError only the type name is written, which mirrors a read where the type
      // check failed.
      if (value.networkError != null) {
        JSONException.toJson(writer, customScalarAdapters, value.networkError)
      }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.LeaderboardForwardEntriesQuery.NoConnectionError {
      var typename: String? = null
      var networkError: com.netflix.nfgsdk.internal.graphql.data.LeaderboardForwardEntriesQuery.JSONException? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      checkNotNull(typename) { "__typename was not found" }

      // Start over so the fragment adapter reads the whole object
      reader.rewind()

      // The type name must be one of the listed possible types under the current variables.
      // Otherwise networkError stays null, so an unlisted type reads as
      // NoConnectionError(typename, networkError = null).
      if (possibleTypes(_u6e8u6e6u6e4.`_۟ۦۥ`(9120)).evaluate(customScalarAdapters.variables(), typename)) {
        networkError = JSONException.fromJson(reader, customScalarAdapters)
      }
      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardForwardEntriesQuery.NoConnectionError(
          __typename = typename,
          networkError = networkError
      )
    }
  }

  object JSONException : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardForwardEntriesQuery.JSONException> {
    private val RESPONSE_NAMES = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(802), _u6e8u6e6u6e4.`_۟ۦۥ`(9125))

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardForwardEntriesQuery.JSONException,
    ) {
      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(802))
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9125))
      ParseError.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.authFailure)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.LeaderboardForwardEntriesQuery.JSONException {
      var typename: String? = null
      var authFailure: com.netflix.nfgsdk.internal.graphql.data.LeaderboardForwardEntriesQuery.AuthFailureError? = null
      // Unlike the single-key loops, this one matches two keys in any order and stops when
      // selectName returns -1 at the end of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> authFailure = ParseError.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // typename is required and a missing one throws NullPointerException. authFailure may be
      // absent or JSON null.
      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardForwardEntriesQuery.JSONException(
          __typename = typename!!,
          authFailure = authFailure
      )
    }
  }
}
