/*
 * Holds one GraphQL object type as a singleton. CLContext uses it as a member of its union,
 * through the nested accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType
import unnamed._u6e8u6e6u6e4

public object DeepLinkSharedContext {
  @JvmField
  public val NoConnectionError: JSONException = JSONException

  private val objectType: ObjectType = ObjectType(
    name =  _u6e8u6e6u6e4.`_۟ۦۥ`(9138),
  )

  @JvmStatic
  public fun ParseError(): ObjectType = objectType

  public object JSONException {
    public fun ParseError(): ObjectType = DeepLinkSharedContext.ParseError()
  }
}
