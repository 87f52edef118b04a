/*
 * Serializes the JSONException input value as one named field whose object body is written by
 * another adapter. Reading is not supported: fromJson always throws, because values of this type
 * are only ever sent.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import unnamed._u6e8u6e6u6e4

internal object ParseError : Adapter<com.netflix.nfgsdk.internal.graphql.data.SyntheticAllocationsMutation> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters) =
      throw IllegalStateException("Input type used in output position")

fun NetworkError(writer: JsonWriter, adapters: CustomScalarAdapters, e: com.netflix.nfgsdk.internal.graphql.data.SyntheticAllocationsMutation) {
  writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9002))
  // The name is written into an object the caller has already opened. obj(false) then writes the
  // nested object directly, without buffering it first.
  com.netflix.nfgsdk.internal.graphql.data.b.d.canSendEvent.NoConnectionError_3.obj(false).toJson(writer, adapters, e.AuthFailureError())
}
  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: com.netflix.nfgsdk.internal.graphql.data.SyntheticAllocationsMutation
  ) {
    NetworkError(writer, adapters, value)
  }
}
