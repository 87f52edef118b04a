/*
 * Splits one object into two inline fragments keyed by type ids 9274 and 9275, after a shared
 * non-null field with id 8987. ParseError's secondNestedSelections places this root under a
 * fragment whose possibleTypes are exactly these two ids. The conditions here then decide which of
 * the two lists applies.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.canSendEvent
import com.netflix.nfgsdk.internal.graphql.data.b.eventAdded
import unnamed._u6e8u6e6u6e4

/**
 * Compiled selections of a GraphQL fragment.
 */
object JSONException {
  /**
   * Applied only for type 9274; the second field lacks notNull() while the first has it, though
   * both use the same type.
   */
  private val firstTypeSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(9047),
    type = com.netflix.nfgsdk.internal.graphql.data.b.EventSender.AuthFailureError.NoConnectionError().notNull()
  ).build(),
  CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(9352),
    type = com.netflix.nfgsdk.internal.graphql.data.b.EventSender.AuthFailureError.NoConnectionError()
  ).build()
    )

  /**
   * Applied only for type 9275 and holds one non-null field.
   */
  private val secondTypeSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(9351),
    type = eventAdded.NetworkError.AuthFailureError().notNull()
  ).build()
    )

  /**
   * Built after both per-type lists so they are already set when referenced here.
   */
  val root: List<CompiledSelection> = listOf(
  CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(8987),
    type = canSendEvent.JSONException.AuthFailureError().notNull()
  ).build(), CompiledFragment.Builder(
    typeCondition = _u6e8u6e6u6e4.`_۟ۦۥ`(9274),
    possibleTypes = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(9274))
  ).selections(
   firstTypeSelections
  ).build(), CompiledFragment.Builder(
    typeCondition = _u6e8u6e6u6e4.`_۟ۦۥ`(9275),
    possibleTypes = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(9275))
  ).selections(
   secondTypeSelections
  ).build()
    )
}
