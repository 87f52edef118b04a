/*
 * Builds the compiled selection tree for an account: a single non-null list field whose items hold
 * one non-null field plus a fragment. Apollo walks this tree when normalizing response data.
 */
package com.netflix.nfgsdk.internal.graphql.`data`.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.`data`.b.canSendEvent
import com.netflix.nfgsdk.internal.graphql.`data`.b.dumpEvent
import com.netflix.nfgsdk.internal.graphql.`data`.fragment.c.ParseError

import unnamed._u6e8u6e6u6e4.`_۟ۦۥ`

public object AccountSelections {
  /**
   * accountSelections must be declared above fieldSelections, since object properties initialize
   * top to bottom and a forward reference would still be null. The fragment's typeCondition equals
   * its only possible type.
   */
  private val accountSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = `_۟ۦۥ`(8987),
      type = canSendEvent.AuthFailureError().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = `_۟ۦۥ`(9093),
      possibleTypes = listOf(
        `_۟ۦۥ`(9093)
      )
    ).selections(
      selections = ParseError.root
    ).build()
  )

  /**
   * The type is notNull().list().notNull(), so neither the list nor its elements may be null.
   */
  private val fieldSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = `_۟ۦۥ`(9015),
      type = dumpEvent.NoConnectionError().notNull().list().notNull()
    ).selections(
      selections = accountSelections
    ).build()
  )

  public fun selections(): List<CompiledSelection> = fieldSelections
}
