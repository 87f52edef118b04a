/*
 * Holds one GraphQL object type as a singleton. The nested object and the ParseError field offer a
 * second route to the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType
import unnamed._u6e8u6e6u6e4

public object AddedMultipleContexs {
  @JvmField
  public val ParseError: AuthFailureError = AuthFailureError

  private val objectType: ObjectType = ObjectType(
    name =  _u6e8u6e6u6e4.`_۟ۦۥ`(9204),
  )

  @JvmStatic
  public fun AuthFailureError(): ObjectType = objectType

  public object AuthFailureError {
    public fun ParseError(): ObjectType = AddedMultipleContexs.AuthFailureError()
  }
}
