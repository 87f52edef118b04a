/*
 * Converts the account fragment between JSON and [AccountFields], with an inner adapter for each
 * profile entry. Reading walks the object with selectName and keeps each field by its list
 * position before building the result. Each profile is buffered so its adapter can read it twice:
 * once for __typename, then, after rewind, for the profile fragment through
 * removeContext.values.ParseError. Writing emits the same names in the same order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import unnamed._u6e8u6e6u6e4

/** Response adapters for the [AccountFields] fragment. */
class AuthFailureError {
  object NoConnectionError : Adapter<AccountFields> {
    /**
     * The index selectName returns is the position in this list, so entry 0 feeds the first when
     * branch and entry 1 the second; reordering the list swaps the fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      _u6e8u6e6u6e4.`_۟ۦۥ`(7789),
      _u6e8u6e6u6e4.`_۟ۦۥ`(7790),
    )

    fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountFields {
      var ownerGuid: kotlin.String? = null
      var profiles: kotlin.collections.List<AccountFields.Profile>? = null

      // Fields may arrive in any order; the loop stops once selectName returns neither 0 nor 1.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ownerGuid = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each array element so that ParseError's rewind can reread it, and
          // list() keeps the array order.
          1 -> profiles = ParseError.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing field leaves its variable null, and !! then throws NullPointerException instead
      // of building a partial object.
      return AccountFields(
        ownerGuid = ownerGuid!!,
        profiles = profiles!!,
      )
    }

    fun ParseError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AccountFields,
    ) {
      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(7789))
      StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())

      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(7790))
      ParseError.obj(true).list().toJson(writer, customScalarAdapters,
          value.AuthFailureError())
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountFields {
      return NetworkError(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AccountFields,
    ) {
      ParseError(writer, customScalarAdapters, value)
    }
  }

  object ParseError : Adapter<AccountFields.Profile> {
    private val RESPONSE_NAMES: List<String> = listOf(
      _u6e8u6e6u6e4.`_۟ۦۥ`(8987),
    )

    fun JSONException(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountFields.Profile {
      var __typename: kotlin.String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws IllegalStateException with this message when the object has no __typename, before
      // any fragment field is read.
      checkNotNull(__typename) { "__typename was not found" }
      // Read the same object again for the fragment fields.
      reader.rewind()
      val __fragment = removeContext.values.ParseError.AuthFailureError(reader,
          customScalarAdapters)

      return AccountFields.Profile(
        __typename = __typename!!,
        profileFields = __fragment
      )
    }

    fun NetworkError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AccountFields.Profile,
    ) {
      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(8987))
      StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())

      // No name is written first, so the fragment's own fields land in the same object as
      // __typename.
      removeContext.values.ParseError.AuthFailureError(writer, customScalarAdapters,
          value.NetworkError())
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountFields.Profile {
      return JSONException(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AccountFields.Profile,
    ) {
      NetworkError(writer, customScalarAdapters, value)
    }
  }
}
