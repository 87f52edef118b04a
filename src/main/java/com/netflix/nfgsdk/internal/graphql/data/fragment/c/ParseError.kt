/*
 * Builds one fragment out of the others. Root's second field nests NetworkError's selections
 * inside a fragment on type 9303, and its third field nests JSONException's selections inside a
 * fragment on type 9272. The first access to this object therefore also initializes NetworkError
 * and JSONException, because their getters run while these lists are built.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.alertSender
import com.netflix.nfgsdk.internal.graphql.data.b.canSendEvent
import com.netflix.nfgsdk.internal.graphql.data.b.reportOnStartSession
import unnamed._u6e8u6e6u6e4

/**
 * Compiled selections of a GraphQL fragment.
 */
object ParseError {
  /**
   * Sits under root's nullable second field, so this whole block may be absent.
   */
  private val firstNestedSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(8987),
    type = canSendEvent.JSONException.AuthFailureError().notNull()
  ).build(), CompiledFragment.Builder(
    typeCondition = _u6e8u6e6u6e4.`_۟ۦۥ`(9303),
    possibleTypes = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(9303))
  ).selections(
   NetworkError.root
  ).build()
    )

  /**
   * possibleTypes lists 9274 and 9275 rather than the condition id 9272. Those are the two types
   * JSONException branches on, so an object of either type matches here and then takes its own
   * branch.
   */
  private val secondNestedSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(8987),
    type = canSendEvent.JSONException.AuthFailureError().notNull()
  ).build(), CompiledFragment.Builder(
    typeCondition = _u6e8u6e6u6e4.`_۟ۦۥ`(9272),
    possibleTypes = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(9274), _u6e8u6e6u6e4.`_۟ۦۥ`(9275))
  ).selections(
   JSONException.root
  ).build()
    )

  /**
   * Declared after both nested lists it references, because properties initialize in source order.
   */
  val root: List<CompiledSelection> = listOf(
  CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(802),
    type = Logger.ParseError.AuthFailureError().notNull()
  ).build(),
  CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(9324),
    type = reportOnStartSession.ParseError.AuthFailureError()
  ).selections(
  firstNestedSelections
  ).build(),
  CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(2323),
    type = alertSender.ParseError.NoConnectionError().notNull()
  ).selections(
  secondNestedSelections
  ).build()
    )
}
