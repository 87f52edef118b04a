/*
 * Holds one Apollo object type, built once when the companion loads, that is declared to implement
 * the type returned by send.JSONException().
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

import unnamed._u6e8u6e6u6e4

class Tracked {
  companion object AuthFailureError {
    private val type = ObjectType(_u6e8u6e6u6e4.`_۟ۦۥ`(9109), implements = listOf(send.JSONException()))

    fun NetworkError(): ObjectType = type
  }
}
