/*
 * Converts ParseError.NoConnectionError to and from a JSON object with a single string field, its
 * message. Writing emits that key and the string. Reading scans the object for the key and
 * requires it.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import unnamed._u6e8u6e6u6e4

class AuthFailureError {
  object CreateAutoLoginTokenMutation_ResponseAdapter_Data : Adapter<com.netflix.nfgsdk.internal.graphql.data.ParseError.NoConnectionError> {
    private val RESPONSE_NAMES = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(9012))

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.ParseError.NoConnectionError,
    ) {
      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9012))
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.ParseError.NoConnectionError {
      var message: String? = null
      // selectName returns 0 only for the one listed key and anything else ends the loop at the
      // end of the object. A repeated key keeps its last value, and a missing one makes the
      // message!! below throw NullPointerException.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        message = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      return com.netflix.nfgsdk.internal.graphql.data.ParseError.NoConnectionError(
          message = message!!
      )
    }
  }
}
