/*
 * Maps resetSequence to and from a JSON string. Reading wraps the raw text in
 * resetSequence.NetworkError.ParseError, and writing emits the NoConnectionError property as a
 * string.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ServerError : Adapter<com.netflix.nfgsdk.internal.graphql.data.b.resetSequence> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.b.resetSequence {
    // Unknown strings are not rejected here: any text read is passed into the wrapper, while a
    // JSON null fails at the !!.
    val rawValue = reader.nextString()!!
    return com.netflix.nfgsdk.internal.graphql.data.b.resetSequence.NetworkError.ParseError(
        rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.b.resetSequence
  ) {
    writer.value(value.NoConnectionError)
  }
}
