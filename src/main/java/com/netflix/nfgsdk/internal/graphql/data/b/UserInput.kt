/*
 * Keeps a single Apollo object type, built when the companion loads and returned as is.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

import unnamed._u6e8u6e6u6e4

class UserInput {
  companion object AuthFailureError {
    private val type = ObjectType(_u6e8u6e6u6e4.`_۟ۦۥ`(9264))

    fun ParseError(): ObjectType = type
  }
}
