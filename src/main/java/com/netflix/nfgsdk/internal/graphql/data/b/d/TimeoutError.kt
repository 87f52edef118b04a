/*
 * Reads and writes EngagementState as a JSON string. It wraps raw text in
 * EngagementState.AuthFailureError.NetworkError on read and emits the NetworkError property on
 * write.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TimeoutError : Adapter<com.netflix.nfgsdk.internal.graphql.data.b.EngagementState> {
  @JvmStatic
  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: com.netflix.nfgsdk.internal.graphql.data.b.EngagementState
  ) {
    writer.value(value.NetworkError)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.b.EngagementState {
    // The !! fails on a JSON null.
    val rawValue = reader.nextString()!!
    return com.netflix.nfgsdk.internal.graphql.data.b.EngagementState.AuthFailureError.NetworkError(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.b.EngagementState
  ) {
    writer.value(value.NetworkError)
  }
}
