/*
 * Maps the custom scalar add to and from JSON through one stateless adapter object.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.b.add

/**
 * Reads and writes [add] as a JSON string.
 */
object Logger : Adapter<add> {

  /**
   * Builds the value through add.NetworkError, and the !! throws when the reader yields null.
   */
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters) =
      add.NetworkError(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: add) {
    // This pairs with add.NetworkError when values round-trip.
    writer.value(value.NoConnectionError())
  }
}
