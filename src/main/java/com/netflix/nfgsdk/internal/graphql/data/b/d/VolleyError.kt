/*
 * Writes a TestAllocations input object as three JSON fields in fixed order and refuses to read
 * one, since the type only appears as input.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed._u6e8u6e6u6e4

object VolleyError : Adapter<com.netflix.nfgsdk.internal.graphql.data.b.TestAllocations> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.b.TestAllocations = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.b.TestAllocations
  ) {
    writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9117))
    StringAdapter.toJson(writer, customScalarAdapters, value.ParseError)

    writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9260))
    // AnyAdapter writes whatever JSONException holds according to its runtime type, such as maps,
    // lists, strings, numbers or booleans, so nested structure is emitted without a dedicated
    // adapter.
    AnyAdapter.toJson(writer, customScalarAdapters, value.JSONException)

    writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9027))
    StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError)
  }
}
