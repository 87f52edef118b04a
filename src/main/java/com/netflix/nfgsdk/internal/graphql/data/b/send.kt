/*
 * Holds one Apollo interface type, built once. Its name is a hidden value, left blank here.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.InterfaceType

class send {
  companion object JSONException {
    private val type = InterfaceType.Builder(name = "").build()

    fun JSONException(): InterfaceType = type
  }
}
