/*
 * Writes a ServerError as an input object of two fields in fixed order: a string message, then an
 * integer code. It only writes; reading always throws IllegalStateException, so it must never be
 * used to parse a response.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import unnamed._u6e8u6e6u6e4

object ExtLogger : Adapter<com.netflix.nfgsdk.internal.graphql.data.ServerError> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.ServerError = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: com.netflix.nfgsdk.internal.graphql.data.ServerError,
  ) {
    // There is no beginObject here; the object wrapper that calls this adapter opens and closes
    // the enclosing object.
    writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(6944))
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9129))
    IntAdapter.toJson(writer, customScalarAdapters, value.code)
  }
}
