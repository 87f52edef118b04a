/*
 * Writes a NetworkError as an object entry with one key whose value is its __typename string.
 * Reading is not supported, so fromJson always throws IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NetworkError

import unnamed._u6e8u6e6u6e4

object ServerError: Adapter<NetworkError> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NetworkError {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NetworkError,
  ) {
    // The key and value go straight into whatever object the writer currently has open.
    writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(6944))
    StringAdapter.toJson(writer, customScalarAdapters,
        value.__typename)

  }
}
