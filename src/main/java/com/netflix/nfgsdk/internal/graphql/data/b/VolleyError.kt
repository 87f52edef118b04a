/*
 * Keeps a single Apollo object type, created once and returned by the accessor every time.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

import unnamed._u6e8u6e6u6e4

class VolleyError {
  companion object AuthFailureError {
    private val type = ObjectType(_u6e8u6e6u6e4.`_۟ۦۥ`(9263))

    fun JSONException(): ObjectType = type
  }
}
