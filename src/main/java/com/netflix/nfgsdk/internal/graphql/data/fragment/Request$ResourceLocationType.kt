/*
 * Supplies three Apollo adapters that together read and write a nested GraphQL object, the
 * fragment class AchievementFragment, whose two object fields each carry __typename plus fragment
 * data. AuthFailureError handles the outer object: a required string, an optional object read by
 * JSONException and a required object read by NoConnectionError, with each nested object wrapped
 * in obj(true). Inside each nested object, the adapter reads __typename, rewinds, and hands the
 * same object to a fragment adapter. JSONException uses the six-field ParseError.NetworkError
 * adapter, and NoConnectionError uses values.JSONException.NoConnectionError_3. Writing follows
 * the same path in reverse, placing __typename and the fragment's fields side by side in one
 * object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.io.IOException
import unnamed._u6e8u6e6u6e4

class `Request$ResourceLocationType` {
    class JSONException private constructor() :
        Adapter<com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementFragment.Definition> {
      companion object {
        @JvmField
        val AuthFailureError: JSONException = JSONException()

        /**
         * Only the key holding __typename is selected in the first pass; the fragment's six keys
         * are read after rewinding.
         */
        private val RESPONSE_NAMES: List<String> = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))
      }

      @Throws(IOException::class)
      fun NoConnectionError(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementFragment.Definition
      ) {
        writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Writes the six fields of the ParseError.NetworkError fragment directly after __typename,
        // without opening a new object, so the nested object comes out flat.
        ParseError.NetworkError.AuthFailureError.AuthFailureError(writer, customScalarAdapters,
            value.achievementDefinition)
      }

      @Throws(IOException::class)
      fun ParseError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementFragment.Definition {
        var __typename: String? = null

        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // A nested object without __typename fails here with IllegalStateException.
        check(__typename != null) {
          "__typename was not found"
        }

        // The loop above ran to the end of the object, so rewinding returns to its first key for
        // the fragment read. Rewinding works because obj(true) in AuthFailureError buffers this
        // object before this method sees it.
        reader.rewind()
        // Unlike the parts in Request, this fragment is read whatever __typename holds, and its
        // required string fields must be present or the read throws.
        val fragmentData = ParseError.NetworkError.AuthFailureError.NoConnectionError(reader, customScalarAdapters)

        return com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementFragment.Definition(__typename,
            fragmentData)
      }

      @Throws(IOException::class)
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementFragment.Definition {
        return ParseError(reader, customScalarAdapters)
      }

      @Throws(IOException::class)
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementFragment.Definition
      ) {
        NoConnectionError(writer, customScalarAdapters, value)
      }
    }

    class NoConnectionError private constructor() :
        Adapter<com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementFragment.NoConnectionError_2> {
      companion object {
        @JvmField
        val NoConnectionError: NoConnectionError = NoConnectionError()

        private val RESPONSE_NAMES: List<String> = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))
      }

      @Throws(IOException::class)
      fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementFragment.NoConnectionError_2 {
        var __typename: String? = null

        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        check(__typename != null) {
          "__typename was not found"
        }

        reader.rewind()
        // Read from the same rewound object regardless of __typename; the result is stored beside
        // __typename.
        val serverError: AchievementStatus = values.JSONException.NoConnectionError_3.NetworkError(reader, customScalarAdapters)

        return com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementFragment.NoConnectionError_2(
            __typename,
            serverError)
      }

      @Throws(IOException::class)
      fun NetworkError(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementFragment.NoConnectionError_2
      ) {
        writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))
        StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
        // The fragment's fields follow __typename in the same object, mirroring the read above.
        values.JSONException.NoConnectionError_3.NoConnectionError(writer, customScalarAdapters, value.AuthFailureError())
      }

      @Throws(IOException::class)
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementFragment.NoConnectionError_2 {
        return NetworkError(reader, customScalarAdapters)
      }

      @Throws(IOException::class)
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementFragment.NoConnectionError_2
      ) {
        NetworkError(writer, customScalarAdapters, value)
      }
    }

    class AuthFailureError private constructor() :
        Adapter<com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementFragment> {
      companion object {
        @JvmField
        val JSONException_3: AuthFailureError = AuthFailureError()

        /**
         * Index order matters: 0 is the outer string, 1 the nullable object and 2 the required
         * object, matching the three write steps below.
         */
        private val RESPONSE_NAMES: List<String> = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(802), _u6e8u6e6u6e4.`_۟ۦۥ`(9324), _u6e8u6e6u6e4.`_۟ۦۥ`(2323))
      }

      @Throws(IOException::class)
      fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementFragment {
        var field0: String? = null
        var field1: com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementFragment.Definition? = null
        var field2: com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementFragment.NoConnectionError_2? = null

        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> field0 = StringAdapter.fromJson(reader, customScalarAdapters)
            // nullable() turns a JSON null here into a null field1, and obj(true) buffers the
            // nested object so the inner adapter can rewind it.
            1 -> field1 = JSONException.AuthFailureError.obj(true).nullable()
                .fromJson(reader, customScalarAdapters)

            // There is no nullable() wrapper, so this object must be present and non-null; a
            // missing key leaves field2 null, and the !! below throws.
            2 -> field2 = NoConnectionError.NoConnectionError.obj(true)
                .fromJson(reader, customScalarAdapters)

            else -> break
          }
        }
        // field1 may be null when its key is absent or null, while a missing outer string or a
        // missing field2 throws NullPointerException.
        return com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementFragment(field0!!,
            field1, field2!!)
      }

      @Throws(IOException::class)
      fun NetworkError(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementFragment
      ) {
        writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(802))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9324))
        // The same nullable wrapper writes a JSON null when definition is null.
        JSONException.AuthFailureError.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.definition)
        writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(2323))
        NoConnectionError.NoConnectionError.obj(true)
            .toJson(writer, customScalarAdapters, value.status)
      }

      @Throws(IOException::class)
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementFragment {
        return NetworkError(reader, customScalarAdapters)
      }

      @Throws(IOException::class)
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementFragment
      ) {
        NetworkError(writer, customScalarAdapters, value)
      }
    }
}
