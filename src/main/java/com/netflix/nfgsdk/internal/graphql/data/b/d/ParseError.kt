/*
 * Writes a removeExclusiveContext input object as JSON: two required string fields, always emitted
 * in a fixed order, then an optional third only when it is Optional.Present. Reading throws
 * because the type is only used as input.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.b.removeExclusiveContext
import unnamed._u6e8u6e6u6e4

object ParseError : Adapter<removeExclusiveContext> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      removeExclusiveContext = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: removeExclusiveContext
  ) {
    writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9099))
    // StringAdapter takes a non-null String, so these two required fields are never written as
    // null.
    StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError)

    writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(2988))
    StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError)

    if (value.JSONException is Optional.Present) {
      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(7932))
      // Present holding null writes JSON null, while Absent omits the key.
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.JSONException)
    }
  }
}
