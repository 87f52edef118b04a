/*
 * Converts a ServerError value to and from a bare JSON string. Reading wraps the raw string in
 * ServerError.NoConnectionError.AuthFailureError, and writing emits its JSONException property.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NoConnectionError : Adapter<com.netflix.nfgsdk.internal.graphql.data.b.ServerError>
    {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.b.ServerError {
    // A JSON null makes nextString return null, and the !! then throws.
    val rawValue = reader.nextString()!!
    return com.netflix.nfgsdk.internal.graphql.data.b.ServerError.NoConnectionError.AuthFailureError(
      rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.b.ServerError
  ) {
    writer.value(value.JSONException)
  }
}
