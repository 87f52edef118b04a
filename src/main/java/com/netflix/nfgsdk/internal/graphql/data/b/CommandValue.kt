/*
 * Holds one GraphQL object type with no declared interfaces. It is reachable through
 * AuthFailureError() directly or through the nested object.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType
import unnamed._u6e8u6e6u6e4

public object CommandValue {
  /**
   * Aliases the nested object so Java code can call its ParseError() forwarder through a static
   * field.
   */
  @JvmField
  public val JSONException: AuthFailureError = AuthFailureError

  private val objectType: ObjectType = ObjectType(
    name =  _u6e8u6e6u6e4.`_۟ۦۥ`(9158),
  )

  @JvmStatic
  public fun AuthFailureError(): ObjectType = objectType

  public object AuthFailureError {
    public fun ParseError(): ObjectType = CommandValue.AuthFailureError()
  }
}
