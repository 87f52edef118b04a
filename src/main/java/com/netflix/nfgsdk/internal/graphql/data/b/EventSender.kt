/*
 * Holds one Apollo object type, built once. Its name is a hidden value, left blank here.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class EventSender {
  companion object AuthFailureError {
    private val type = ObjectType.Builder(name = "").build()

    fun NoConnectionError(): ObjectType = type
  }
}
