/*
 * Maps the custom scalar handleExclusiveSession to and from JSON through one stateless adapter
 * object.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.b.handleExclusiveSession

/**
 * Reads and writes [handleExclusiveSession] as a JSON string.
 */
object JSONException : Adapter<handleExclusiveSession> {

  /**
   * Builds the value with the companion JSONException, and a null from the reader makes the !!
   * throw.
   */
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters) =
      handleExclusiveSession.JSONException(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: handleExclusiveSession,
  ) {
    // This must stay the inverse of the companion JSONException for values to round-trip.
    writer.value(value.AuthFailureError())
  }
}
