/*
 * Holds one GraphQL object type that implements the interface returned by
 * UiLocale.NoConnectionError(). Fragments on that interface can therefore match it.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType
import unnamed._u6e8u6e6u6e4

public object DebugEvent {
  @JvmField
  public val NetworkError: JSONException = JSONException

  private val objectType: ObjectType = ObjectType(
    name =  _u6e8u6e6u6e4.`_۟ۦۥ`(9219),
    implements = listOf(UiLocale.NoConnectionError())
  )

  @JvmStatic
  public fun ParseError(): ObjectType = objectType

  public object JSONException {
    public fun NoConnectionError(): ObjectType = DebugEvent.ParseError()
  }
}
