/*
 * Builds, as Apollo compiled selections, the shape of one fragment: a non-null field that every
 * type gets, then three inline fragments that add fields only when the object's type matches their
 * condition. The three per-type lists are built first and nested into root.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.canSendEvent
import com.netflix.nfgsdk.internal.graphql.data.b.removeIfExclusiveContext
import unnamed._u6e8u6e6u6e4

/**
 * Compiled selections of a GraphQL fragment.
 */
object AuthFailureError {
  /**
   * Applied only when the type matches id 9114; both fields are wrapped in notNull(), so neither
   * may be null.
   */
  private val firstTypeSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(9117),
    type = Logger.ParseError.AuthFailureError().notNull()
  ).build(),
  CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(9325),
    type = removeIfExclusiveContext.NoConnectionError.AuthFailureError().notNull()
  ).build()
    )

  /**
   * Holds the same single field as thirdTypeSelections, but as a separate list object, one per
   * type condition.
   */
  private val secondTypeSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(8987),
    type = canSendEvent.JSONException.AuthFailureError().notNull()
  ).build()
    )

  private val thirdTypeSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(8987),
    type = canSendEvent.JSONException.AuthFailureError().notNull()
  ).build()
    )

  /**
   * Declared last because object properties initialize top to bottom, and the three lists above
   * must already exist when these fragments are built. Each fragment's possibleTypes holds only
   * its own typeCondition id, so each one matches exactly one type.
   */
  val root: List<CompiledSelection> = listOf(
  CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(8987),
    type = canSendEvent.JSONException.AuthFailureError().notNull()
  ).build(), CompiledFragment.Builder(
    typeCondition = _u6e8u6e6u6e4.`_۟ۦۥ`(9114),
    possibleTypes = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(9114))
  ).selections(
   firstTypeSelections
  ).build(), CompiledFragment.Builder(
    typeCondition = _u6e8u6e6u6e4.`_۟ۦۥ`(9112),
    possibleTypes = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(9112))
  ).selections(
   secondTypeSelections
  ).build(), CompiledFragment.Builder(
    typeCondition = _u6e8u6e6u6e4.`_۟ۦۥ`(9113),
    possibleTypes = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(9113))
  ).selections(
   thirdTypeSelections
  ).build()
    )
}
