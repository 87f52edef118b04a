/*
 * Builds one Apollo object type when the companion loads, and the accessor returns that same
 * instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

import unnamed._u6e8u6e6u6e4

class TimeZone {
  companion object ParseError {
    private val type = ObjectType(_u6e8u6e6u6e4.`_۟ۦۥ`(9112))

    fun NetworkError(): ObjectType = type
  }
}
