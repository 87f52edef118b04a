/*
 * Serializes a values input object as a single named field holding its __typename string, and
 * rejects any attempt to read one.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.values
import unnamed._u6e8u6e6u6e4

 object VolleyError : Adapter<values> {
    // Input objects are only ever written, never read back
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        values {
      // This throws on every call, so no values object can ever come out of this adapter.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: values,
    ) {
      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(6944))
      // StringAdapter writes the string under the name written just before it.
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }
