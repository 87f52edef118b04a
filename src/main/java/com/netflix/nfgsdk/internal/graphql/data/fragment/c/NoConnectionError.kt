/*
 * Selects a non-null field and a non-null list of non-null objects. Each list element gets the
 * shared field with id 8987, plus, when its type is 9262, the selections from
 * sendPriority.NoConnectionError(). ParseError() returns the finished root.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.WifiConnection
import com.netflix.nfgsdk.internal.graphql.data.b.canSendEvent
import unnamed._u6e8u6e6u6e4

/**
 * Compiled selections of a GraphQL fragment.
 */
object NoConnectionError {
  /**
   * Applied to every element of the list field. sendPriority.NoConnectionError() runs while this
   * object initializes, so that object is set up first.
   */
  private val itemSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(8987),
    type = canSendEvent.JSONException.AuthFailureError().notNull()
  ).build(), CompiledFragment.Builder(
    typeCondition = _u6e8u6e6u6e4.`_۟ۦۥ`(9262),
    possibleTypes = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(9262))
  ).selections(
   sendPriority.NoConnectionError()
  ).build()
    )

  /**
   * The list type reads inside out: each element is notNull(), then wrapped by list(), then the
   * list itself is notNull(). Neither the list nor any item may be null.
   */
  private val root: List<CompiledSelection> = listOf(
  CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(7789),
    type = Logger.ParseError.AuthFailureError().notNull()
  ).build(),
  CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(7790),
    type = WifiConnection.AuthFailureError().notNull().list().notNull()
  ).selections(
  itemSelections
  ).build()
    )

  @JvmStatic
  fun ParseError(): List<CompiledSelection> = root
}
