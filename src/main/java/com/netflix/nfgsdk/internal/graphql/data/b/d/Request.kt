/*
 * Handles ContextType as a plain JSON string in both directions and holds a nested adapter for
 * cancelSession input objects. readValue and writeValue repeat fromJson and toJson line for line,
 * so a change to the mapping has to be made in both pairs. Reading wraps the raw string in
 * ContextType.NetworkError.NoConnectionError, and writing emits the value's NetworkError property.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.b.cancelSession
import unnamed._u6e8u6e6u6e4

object Request : Adapter<com.netflix.nfgsdk.internal.graphql.data.b.ContextType> {
  fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.b.ContextType {
    // The !! throws if the JSON holds null instead of a string.
    val rawValue = reader.nextString()!!
    return com.netflix.nfgsdk.internal.graphql.data.b.ContextType.NetworkError.NoConnectionError(rawValue)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: com.netflix.nfgsdk.internal.graphql.data.b.ContextType
  ) {
    writer.value(value.NetworkError)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.b.ContextType {
    val rawValue = reader.nextString()!!
    return com.netflix.nfgsdk.internal.graphql.data.b.ContextType.NetworkError.NoConnectionError(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.b.ContextType
  ) {
    writer.value(value.NetworkError)
  }

  /**
   * Writes a cancelSession as two required string fields in fixed order. Decoding is refused
   * because it is an input-only type.
   */
  object ResourceLocationType : Adapter<cancelSession> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cancelSession = throw IllegalStateException("Input type used in output position")

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cancelSession
    ) {
      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(6993))
      StringAdapter.toJson(writer, customScalarAdapters, value.ParseError)

      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9027))
      StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError)
    }
  }
}
