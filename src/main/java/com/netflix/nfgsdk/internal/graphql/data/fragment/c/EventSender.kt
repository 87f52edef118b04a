/*
 * Declares three fields whose last one is a nullable object with one non-null subfield.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.TimeoutError
import com.netflix.nfgsdk.internal.graphql.data.b.canSendEvent
import unnamed._u6e8u6e6u6e4

/**
 * Compiled selections of a GraphQL fragment.
 */
object EventSender {
  /**
   * Read only beneath root's third field, so nothing here is selected when that field is null.
   */
  private val nestedSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(9061),
    type = canSendEvent.JSONException.AuthFailureError().notNull()
  ).build()
    )

  /**
   * The third field has no notNull(), unlike the first two, so it may be null and then carries no
   * nested values.
   */
  val root: List<CompiledSelection> = listOf(
  CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(510),
    type = Logger.ParseError.AuthFailureError().notNull()
  ).build(),
  CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(9336),
    type = com.netflix.nfgsdk.internal.graphql.data.b.EventSender.AuthFailureError.NoConnectionError().notNull()
  ).build(),
  CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(9350),
    type = TimeoutError.ParseError.ParseError()
  ).selections(
  nestedSelections
  ).build()
    )
}
