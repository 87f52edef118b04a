/*
 * Holds the String scalar type, built once. Its name is a hidden value, left blank here.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CustomScalarType

class canSendEvent {
  companion object JSONException {
    private val type = CustomScalarType("", "kotlin.String")

    fun AuthFailureError(): CustomScalarType = type
  }
}
