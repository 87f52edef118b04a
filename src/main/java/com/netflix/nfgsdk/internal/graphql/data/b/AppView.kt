/*
 * Declares a GraphQL union over four object types taken from other generated objects. The nested
 * NetworkError accessor forwards to the same single instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType
import unnamed._u6e8u6e6u6e4

public object AppView {
  /**
   * Member order follows the argument order here, and the union is built once per process.
   */
  private val union: UnionType = UnionType(
    _u6e8u6e6u6e4.`_۟ۦۥ`(9202),
    getId.AuthFailureError.ParseError(),
    JsonSerializer.JSONException.NoConnectionError(),
    ErrorDetails.NoConnectionError.NetworkError(),
    MaturityLevel.NoConnectionError.ParseError()
  )

  @JvmStatic
  public fun NoConnectionError(): UnionType = union

  public object NetworkError {
    public fun JSONException(): UnionType = AppView.NoConnectionError()
  }
}
