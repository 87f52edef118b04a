/*
 * Writes a request input value with a single list field taken from value.items, each element
 * written by b.d.VolleyError as an unbuffered object. Reading is refused, because input types are
 * only ever written.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

import unnamed._u6e8u6e6u6e4

object `NetflixAppPlatform$NetflixAppPlatformImpl` :
    Adapter<com.netflix.nfgsdk.internal.graphql.data.shouldSample> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.shouldSample {
    // Any attempt to decode throws IllegalStateException, so this adapter belongs only on the
    // variables side.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: com.netflix.nfgsdk.internal.graphql.data.shouldSample,
  ) {
    // Only the field is written, without braces, so the caller must already have opened the
    // enclosing object.
    writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9075))
    com.netflix.nfgsdk.internal.graphql.data.b.d.VolleyError.obj(false).list()
        .toJson(writer, customScalarAdapters, value.items)
  }
}
