/*
 * Holds two separate flat selections: the outer root with four scalar fields, and a nested
 * object with its own two-field root.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.canSendEvent
import com.netflix.nfgsdk.internal.graphql.data.b.eventAdded
import unnamed._u6e8u6e6u6e4

/**
 * Compiled selections of a GraphQL fragment.
 */
object Request {
  /**
   * The first two fields share one non-null type; the last two share another type and are
   * nullable.
   */
  val root: List<CompiledSelection> = listOf(
  CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(9334),
    type = eventAdded.NetworkError.AuthFailureError().notNull()
  ).build(),
  CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(9335),
    type = eventAdded.NetworkError.AuthFailureError().notNull()
  ).build(),
  CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(9332),
    type = canSendEvent.JSONException.AuthFailureError()
  ).build(),
  CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(9333),
    type = canSendEvent.JSONException.AuthFailureError()
  ).build()
    )

  /**
   * Its root is a separate property from the outer one despite the same name.
   */
  object ResourceLocationType {
    /**
     * Starts with the same non-null field, id 8987, that leads many other lists here; the second
     * field may be null.
     */
    val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = _u6e8u6e6u6e4.`_۟ۦۥ`(8987),
      type = canSendEvent.JSONException.AuthFailureError().notNull()
    ).build(),
    CompiledField.Builder(
      name = _u6e8u6e6u6e4.`_۟ۦۥ`(1103),
      type = canSendEvent.JSONException.AuthFailureError()
    ).build()
      )
  }
}
