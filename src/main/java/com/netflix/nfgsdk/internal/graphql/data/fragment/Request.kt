/*
 * Holds four Apollo adapters for a GraphQL selection whose result, valueOf, carries __typename
 * plus up to three fragment parts, each with its own adapter here. Reading takes __typename first,
 * then rewinds the reader. For each part, it reads the same object again only when __typename
 * falls in that part's possible types, and leaves the other parts null. Writing emits __typename
 * and then the fields of every non-null part into the same open object, so the JSON stays flat
 * rather than nested per part. Each adapter is a private-constructor singleton reached through its
 * companion field.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import java.io.IOException
import unnamed._u6e8u6e6u6e4

class Request {
    class JSONException private constructor() : Adapter<valueOf> {
      companion object {
        @JvmField
        val NoConnectionError_3: JSONException = JSONException()

        /**
         * Only the __typename key is listed for the first pass; the fragment fields are read
         * later, after rewinding.
         */
        private val RESPONSE_NAMES: List<String> = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))
      }

      @Throws(IOException::class)
      fun AuthFailureError(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: valueOf
      ) {
        writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))
        StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
        // Each part is written only when present, and its keys follow __typename in the same
        // object; for example, a value whose only non-null part is NetworkError() produces
        // __typename followed by that part's two keys.
        if (value.NetworkError() != null) {
          AuthFailureError.NetworkError.NetworkError(writer, customScalarAdapters,
              value.NetworkError()!!)
        }
        if (value.AuthFailureError() != null) {
          NoConnectionError.ParseError.NetworkError(writer, customScalarAdapters, value.AuthFailureError()!!)
        }
        if (value.ParseError() != null) {
          NetworkError.JSONException.JSONException(writer, customScalarAdapters, value.ParseError()!!)
        }
      }

      @Throws(IOException::class)
      fun JSONException(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): valueOf {
        var __typename: String? = null

        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // A response object without the __typename key fails here with IllegalStateException,
        // before any part is read.
        check(__typename != null) {
          "__typename was not found"
        }

        // Each part is read only when the typename is one of its possible types
        reader.rewind()
        // evaluate is true when __typename is one of the listed types. A typename in none of the
        // three sets yields a value with all three parts null, and a typename in several sets
        // fills each matching part.
        val part0 = if (possibleTypes(_u6e8u6e6u6e4.`_۟ۦۥ`(9114)).evaluate(customScalarAdapters.variables(), __typename)) {
          AuthFailureError.NetworkError.AuthFailureError(reader, customScalarAdapters)
        } else {
          null
        }

        // Rewinding again is needed because the previous part's read loop ran to the end of the
        // object; without it, the next part would see no keys and fail on its required fields.
        reader.rewind()
        val part1 = if (possibleTypes(_u6e8u6e6u6e4.`_۟ۦۥ`(9112)).evaluate(customScalarAdapters.variables(), __typename)) {
          NoConnectionError.ParseError.ParseError(reader, customScalarAdapters)
        } else {
          null
        }

        reader.rewind()
        val part2 = if (possibleTypes(_u6e8u6e6u6e4.`_۟ۦۥ`(9113)).evaluate(customScalarAdapters.variables(), __typename)) {
          NetworkError.JSONException.NetworkError(reader, customScalarAdapters)
        } else {
          null
        }

        // The constructor order is fixed: part0 comes from the AuthFailureError adapter, part1
        // from NoConnectionError and part2 from NetworkError.
        return valueOf(__typename, part0, part1, part2)
      }

      @Throws(IOException::class)
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): valueOf {
        return JSONException(reader, customScalarAdapters)
      }

      @Throws(IOException::class)
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: valueOf
      ) {
        AuthFailureError(writer, customScalarAdapters, value)
      }
    }

    class NetworkError private constructor() : Adapter<valueOf.NoConnectionError> {
      companion object {
        @JvmField
        val JSONException: NetworkError = NetworkError()

        /**
         * This is the same key that JSONException reads as __typename; this part's only field is
         * that string.
         */
        private val RESPONSE_NAMES: List<String> = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))
      }

      @Throws(IOException::class)
      fun JSONException(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: valueOf.NoConnectionError
      ) {
        writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))
        StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
      }

      @Throws(IOException::class)
      fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): valueOf.NoConnectionError {
        var field0: String? = null

        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> field0 = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // A missing key throws NullPointerException here, but when this runs from JSONException
        // the earlier check has already ensured the key exists in the same object.
        return valueOf.NoConnectionError(field0!!)
      }

      @Throws(IOException::class)
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): valueOf.NoConnectionError {
        return NetworkError(reader, customScalarAdapters)
      }

      @Throws(IOException::class)
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: valueOf.NoConnectionError
      ) {
        JSONException(writer, customScalarAdapters, value)
      }
    }

    class AuthFailureError private constructor() : Adapter<valueOf.NetworkError> {
      companion object {
        @JvmField
        val NetworkError: AuthFailureError = AuthFailureError()

        /**
         * Two keys, both required: a string at index 0 and an arbitrary JSON value at index 1.
         */
        private val RESPONSE_NAMES: List<String> = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(9117), _u6e8u6e6u6e4.`_۟ۦۥ`(9325))
      }

      @Throws(IOException::class)
      fun AuthFailureError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): valueOf.NetworkError {
        var field0: String? = null
        var field1: Any? = null

        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> field0 = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> field1 = AnyAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // Both values must be present: if either key is missing, or field1 ends up null, the !!
        // throws NullPointerException.
        return valueOf.NetworkError(field0!!, field1!!)
      }

      @Throws(IOException::class)
      fun NetworkError(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: valueOf.NetworkError
      ) {
        // The written keys and their order mirror RESPONSE_NAMES, so output from this method reads
        // back through AuthFailureError into an equal value.
        writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9117))
        StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
        writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9325))
        AnyAdapter.toJson(writer, customScalarAdapters, value.ParseError())
      }

      @Throws(IOException::class)
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): valueOf.NetworkError {
        return AuthFailureError(reader, customScalarAdapters)
      }

      @Throws(IOException::class)
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: valueOf.NetworkError
      ) {
        NetworkError(writer, customScalarAdapters, value)
      }
    }

    class NoConnectionError private constructor() : Adapter<valueOf.ParseError> {
      companion object {
        @JvmField
        val ParseError: NoConnectionError = NoConnectionError()

        /**
         * This is the __typename key again; this part keeps only that string.
         */
        private val RESPONSE_NAMES: List<String> = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))
      }

      @Throws(IOException::class)
      fun NetworkError(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: valueOf.ParseError
      ) {
        writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))
        StringAdapter.toJson(writer, customScalarAdapters, value.ParseError())
      }

      @Throws(IOException::class)
      fun ParseError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): valueOf.ParseError {
        var field0: String? = null

        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> field0 = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // Throws NullPointerException if the key is absent from the object.
        return valueOf.ParseError(field0!!)
      }

      @Throws(IOException::class)
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): valueOf.ParseError {
        return ParseError(reader, customScalarAdapters)
      }

      @Throws(IOException::class)
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: valueOf.ParseError
      ) {
        NetworkError(writer, customScalarAdapters, value)
      }
    }
}
