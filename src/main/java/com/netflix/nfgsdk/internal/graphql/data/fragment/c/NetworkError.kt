/*
 * Lists six scalar fields with no nested selections or fragments. root holds them, and
 * ParseError nests it inside a fragment on type 9303.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.LocalNotificationScheduled
import com.netflix.nfgsdk.internal.graphql.data.b.canSendEvent
import unnamed._u6e8u6e6u6e4

/**
 * Compiled selections of a GraphQL fragment.
 */
object NetworkError {
  /**
   * The three notNull() fields share one scalar type. The two fields typed through
   * LocalNotificationScheduled and the last field have no notNull(), so those three may come back
   * null while the other three may not.
   */
  val root: List<CompiledSelection> = listOf(
  CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(793),
    type = canSendEvent.JSONException.AuthFailureError().notNull()
  ).build(),
  CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(9316),
    type = canSendEvent.JSONException.AuthFailureError().notNull()
  ).build(),
    CompiledField.Builder(
      name = _u6e8u6e6u6e4.`_۟ۦۥ`(9319),
      type = LocalNotificationScheduled.NetworkError.ParseError()
    ).build(),
  CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(9317),
    type = canSendEvent.JSONException.AuthFailureError().notNull()
  ).build(),
    CompiledField.Builder(
      name = _u6e8u6e6u6e4.`_۟ۦۥ`(9320),
      type = LocalNotificationScheduled.NetworkError.ParseError()
    ).build(),
    CompiledField.Builder(
      name = _u6e8u6e6u6e4.`_۟ۦۥ`(9321),
      type = com.netflix.nfgsdk.internal.graphql.data.b.EventSender.AuthFailureError.NoConnectionError()
    ).build()
    )
}
