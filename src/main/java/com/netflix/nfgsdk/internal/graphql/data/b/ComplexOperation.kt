/*
 * Holds one GraphQL object type as a singleton, built once when the object initializes. The nested
 * JSONException object forwards to the same accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType
import unnamed._u6e8u6e6u6e4

public object ComplexOperation {
  @JvmField
  public val NetworkError: JSONException = JSONException

  private val objectType: ObjectType = ObjectType(
    name =  _u6e8u6e6u6e4.`_۟ۦۥ`(9198),
  )

  @JvmStatic
  public fun ParseError(): ObjectType = objectType

  public object JSONException {
    public fun ParseError(): ObjectType = ComplexOperation.ParseError()
  }
}
