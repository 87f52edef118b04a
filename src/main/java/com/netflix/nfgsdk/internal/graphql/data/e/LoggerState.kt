/*
 * Reads and writes a two-level response shape: JSONException reads an object with one optional
 * nested object, and NoConnectionError decodes that nested object. NoConnectionError reads
 * __typename, rewinds, and then always decodes the fragment AuthFailureError.NoConnectionError
 * from the same object. Because of that rewind, JSONException wraps it in obj(true).
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import unnamed._u6e8u6e6u6e4

object `Logger$State` {
  object NoConnectionError :
      Adapter<com.netflix.nfgsdk.internal.graphql.data.removeIfExclusiveContext.AuthFailureError> {
    private val names: List<String> = listOf(
        _u6e8u6e6u6e4.`_۟ۦۥ`(8987)
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.removeIfExclusiveContext.AuthFailureError {
      var __typename: String? = null

      var networkError: com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields? =
          null
      while (true) {
        when (reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException before the fragment is read.
      check(__typename != null) {
        "__typename was not found"
      }

      reader.rewind()
      // Unlike the conditional adapters in Logger, no possibleTypes check guards this call. So
      // networkError is always set once parsing succeeds, and any failure inside the fragment
      // adapter propagates to the caller.
      networkError =
          com.netflix.nfgsdk.internal.graphql.data.fragment.AuthFailureError.NoConnectionError.fromJson(
              reader, customScalarAdapters)

      return com.netflix.nfgsdk.internal.graphql.data.removeIfExclusiveContext.AuthFailureError(
          __typename = __typename,
          networkError = networkError
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.removeIfExclusiveContext.AuthFailureError,
    ) {
      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment is always written, with no name of its own, so its fields share the object
      // with __typename.
      com.netflix.nfgsdk.internal.graphql.data.fragment.AuthFailureError.NoConnectionError.toJson(
          writer, customScalarAdapters, value.networkError)
    }
  }

  object JSONException :
      Adapter<com.netflix.nfgsdk.internal.graphql.data.removeIfExclusiveContext.NoConnectionError> {
    private val names: List<String> = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(897))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.removeIfExclusiveContext.NoConnectionError {
      var authFailureError:
          com.netflix.nfgsdk.internal.graphql.data.removeIfExclusiveContext.AuthFailureError? =
          null

      while (true) {
        when (reader.selectName(names)) {
          // The field is buffered through obj(true) because NoConnectionError rewinds; a JSON null
          // or an absent field both leave authFailureError null.
          0 -> authFailureError =
              NoConnectionError.obj(true).nullable().fromJson(reader,
                  customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.removeIfExclusiveContext.NoConnectionError(
          authFailureError = authFailureError)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.removeIfExclusiveContext.NoConnectionError,
    ) {
      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(897))
      NoConnectionError.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.authFailureError)
    }
  }
}
