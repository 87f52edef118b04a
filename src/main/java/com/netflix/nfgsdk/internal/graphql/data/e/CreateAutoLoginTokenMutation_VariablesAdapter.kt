/*
 * Writes a request input value with one field, handing its content to b.d.Logger; decoding always
 * throws IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import unnamed._u6e8u6e6u6e4

object CreateAutoLoginTokenMutation_VariablesAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.ParseError> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.ParseError {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: com.netflix.nfgsdk.internal.graphql.data.ParseError,
  ) {
    // The field is always written, without braces, so this must run inside an object the caller
    // has already opened.
    writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9010))
    com.netflix.nfgsdk.internal.graphql.data.b.d.Logger.toJson(writer, customScalarAdapters,
        value.value)
  }
}
