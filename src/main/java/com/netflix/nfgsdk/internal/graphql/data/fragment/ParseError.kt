/*
 * Converts one GraphQL fragment object with six fields to and from JSON through Apollo's Adapter
 * interface. It uses one shared NetworkError instance, exposed as AuthFailureError. Writing emits
 * the six keys in a fixed order into an object the caller has already opened. Reading walks the
 * object's keys with selectName against the same six names, so the order in NAMES and the order in
 * the writer must stay in step. Fields at index 0, 1 and 3 are required strings, while fields 2, 4
 * and 5 take any JSON value, including null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException
import unnamed._u6e8u6e6u6e4

class ParseError {
    class NetworkError private constructor() :
        Adapter<com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementDefinition> {
      companion object {
        @JvmField
        val AuthFailureError: NetworkError = NetworkError()

        /**
         * Each name's position is the index that selectName returns, so entry i must be the key
         * written for the value stored in field i below.
         */
        private val NAMES: List<String> = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(793), _u6e8u6e6u6e4.`_۟ۦۥ`(9316), _u6e8u6e6u6e4.`_۟ۦۥ`(9319), _u6e8u6e6u6e4.`_۟ۦۥ`(9317), _u6e8u6e6u6e4.`_۟ۦۥ`(9320), _u6e8u6e6u6e4.`_۟ۦۥ`(9321))
      }

      @Throws(IOException::class)
      fun AuthFailureError(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementDefinition
      ) {
        // There is no beginObject or endObject here: the fields go into whatever object the caller
        // has open, so this fragment shares its parent's object.
        writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(793))
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9316))
        StringAdapter.toJson(writer, customScalarAdapters, value.lockedDescription)
        writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9319))
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.lockedIconUrl)
        writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9317))
        StringAdapter.toJson(writer, customScalarAdapters, value.unlockedDescription)
        writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9320))
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.unlockedIconUrl)
        writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9321))
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      }

      @Throws(IOException::class)
      fun NoConnectionError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementDefinition {
        var field0: String? = null
        var field1: String? = null
        var field2: Any? = null
        var field3: String? = null
        var field4: Any? = null
        var field5: Any? = null
        // Keys may arrive in any order, and a repeated key overwrites the earlier value; any
        // result other than 0 to 5 ends the single pass over the object.
        while (true) {
          when (reader.selectName(NAMES)) {
            0 -> field0 = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> field1 = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> field2 = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
            3 -> field3 = StringAdapter.fromJson(reader, customScalarAdapters)
            4 -> field4 = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
            5 -> field5 = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // A missing string at index 0, 1 or 3 throws NullPointerException here, while absent
        // nullable fields simply stay null.
        return com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementDefinition(
          field0!!,
          field1!!,
          field2,
          field3!!,
          field4,
          field5
        )
      }

      @Throws(IOException::class)
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementDefinition {
        return NoConnectionError(reader, customScalarAdapters)
      }

      @Throws(IOException::class)
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementDefinition
      ) {
        AuthFailureError(writer, customScalarAdapters, value)
      }
    }
 }
