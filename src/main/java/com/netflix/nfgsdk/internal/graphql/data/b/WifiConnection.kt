/*
 * Holds one Apollo object type that implements the UiLocale interface type, so building it reads
 * UiLocale's companion first.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

import unnamed._u6e8u6e6u6e4

class WifiConnection {
  companion object JSONException {
    private val type = ObjectType(_u6e8u6e6u6e4.`_۟ۦۥ`(9262), implements = listOf(UiLocale.NoConnectionError()))

    fun AuthFailureError(): ObjectType = type
  }
}
