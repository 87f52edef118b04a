/*
 * Maps the custom scalar CompactConsolidatedLoggingEnvelope to and from JSON with one stateless
 * object.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.b.CompactConsolidatedLoggingEnvelope

/**
 * Reads and writes [CompactConsolidatedLoggingEnvelope] as a JSON string.
 */
object EventSender : Adapter<CompactConsolidatedLoggingEnvelope> {

  /**
   * Wraps the read text through the companion ParseError, and a null from the reader makes the !!
   * throw.
   */
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters) =
      CompactConsolidatedLoggingEnvelope.ParseError(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: CompactConsolidatedLoggingEnvelope,
  ) {
    // The written form should read back through fromJson unchanged.
    writer.value(value.ParseError())
  }
}
