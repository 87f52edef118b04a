/*
 * Holds one Apollo interface type, built once, which WifiConnection's object type names as
 * implemented.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.InterfaceType

import unnamed._u6e8u6e6u6e4

class UiLocale {
  companion object NetworkError {
    private val type = InterfaceType(_u6e8u6e6u6e4.`_۟ۦۥ`(9265))

    fun NoConnectionError(): InterfaceType = type
  }
}
