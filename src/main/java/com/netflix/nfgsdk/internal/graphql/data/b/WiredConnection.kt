/*
 * Holds one Apollo object type with no listed interfaces, made once and returned on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

import unnamed._u6e8u6e6u6e4

class WiredConnection {
  companion object NetworkError {
    private val type = ObjectType(_u6e8u6e6u6e4.`_۟ۦۥ`(9145))

    fun NoConnectionError(): ObjectType = type
  }
}
