/*
 * Declares a GraphQL union of three object types drawn from other generated objects. One of them
 * is read from ProfileSettings.type rather than through a method.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType
import unnamed._u6e8u6e6u6e4

public object DeepLinkInput {
  @JvmField
  public val AuthFailureError: NetworkError = NetworkError

  private val union: UnionType = UnionType(
    _u6e8u6e6u6e4.`_۟ۦۥ`(9218),
    LoggingSource.JSONException.NoConnectionError(),
    Tracked.NetworkError(),
    ProfileSettings.type
  )

  @JvmStatic
  public fun NoConnectionError(): UnionType = union

  public object NetworkError {
    public fun NoConnectionError(): UnionType = DeepLinkInput.NoConnectionError()
  }
}
