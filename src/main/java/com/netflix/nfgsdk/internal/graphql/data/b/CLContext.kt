/*
 * Declares a GraphQL union of two object types. One member comes from the MobileConnection.type
 * property, the other from an accessor call.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType
import unnamed._u6e8u6e6u6e4

public object CLContext {
  private val union: UnionType = UnionType(
    _u6e8u6e6u6e4.`_۟ۦۥ`(9215),
    MobileConnection.type,
    DeepLinkSharedContext.NoConnectionError.ParseError()
  )

  @JvmStatic
  public fun JSONException(): UnionType = union

  /**
   * Forwards to JSONException(), so both entry points share the same union instance.
   */
  public object ParseError {
    public fun NoConnectionError(): UnionType = CLContext.JSONException()
  }
}
