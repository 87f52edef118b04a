/*
 * Converts the custom scalar start to and from JSON with one stateless adapter object.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.b.start

/**
 * Reads and writes [start] as a JSON string.
 */
object AuthFailureError : Adapter<start> {

  /**
   * Passes the read text to start.ParseError, and the !! throws if the reader yields null.
   */
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters) =
      start.ParseError(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: start) {
    writer.value(value.ParseError())
  }
}
