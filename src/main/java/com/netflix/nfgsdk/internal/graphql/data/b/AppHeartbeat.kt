/*
 * Declares a GraphQL union whose three member object types are fetched from other generated
 * objects. The nested object's accessor returns the same union.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType
import unnamed._u6e8u6e6u6e4

public object AppHeartbeat {
  @JvmField
  public val NetworkError: NoConnectionError = NoConnectionError

  /**
   * The members are read once, when this object first initializes. Their owning objects must
   * already be able to supply their types at that point.
   */
  private val union: UnionType = UnionType(
    _u6e8u6e6u6e4.`_۟ۦۥ`(9200),
    Event.NoConnectionError.ParseError(),
    DiscreteEventTracked.NetworkError.NetworkError(),
    DiscreteAction.JSONException.NoConnectionError()
  )

  @JvmStatic
  public fun NoConnectionError(): UnionType = union

  public object NoConnectionError {
    public fun JSONException(): UnionType = AppHeartbeat.NoConnectionError()
  }
}
