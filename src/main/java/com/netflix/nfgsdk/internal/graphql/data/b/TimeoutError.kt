/*
 * Creates one Apollo object type when the companion loads, and every accessor call returns that
 * shared instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

import unnamed._u6e8u6e6u6e4

class TimeoutError {
  companion object ParseError {
    private val type = ObjectType(_u6e8u6e6u6e4.`_۟ۦۥ`(9259))

    fun ParseError(): ObjectType = type
  }
}
