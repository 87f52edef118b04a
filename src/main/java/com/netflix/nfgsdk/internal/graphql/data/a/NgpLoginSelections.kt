/*
 * Builds a compiled selection tree of nested fields, which selections() returns. Leaf lists are
 * declared first and referenced by the lists above them, because object properties initialize in
 * declaration order and a list used before its declaration would be null. rootFields joins two
 * branches: one object field whose sub-selections are requestFields, and one list field whose
 * items use valueFields. Each field's type comes from an imported helper, with notNull() and
 * list() marking nullability and list wrapping.
 */
package com.netflix.nfgsdk.internal.graphql.`data`.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.`data`.b.JSONException
import com.netflix.nfgsdk.internal.graphql.`data`.b.NetworkError
import com.netflix.nfgsdk.internal.graphql.`data`.b.ParseError
import com.netflix.nfgsdk.internal.graphql.`data`.b.Request
import com.netflix.nfgsdk.internal.graphql.`data`.b.canSendEvent
import com.netflix.nfgsdk.internal.graphql.`data`.b.`init`
import com.netflix.nfgsdk.internal.graphql.`data`.b.reinitForVppa
import com.netflix.nfgsdk.internal.graphql.`data`.b.valueOf

import unnamed._u6e8u6e6u6e4.`_۟ۦۥ`

public object NgpLoginSelections {
  /**
   * Both fields are non-null; this list is the sub-selection of the second requestFields entry.
   */
  private val pairFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = `_۟ۦۥ`(9005),
      type = canSendEvent.AuthFailureError().notNull()
    ).build(),
    CompiledField.Builder(
      name = `_۟ۦۥ`(9094),
      type = reinitForVppa.NoConnectionError().notNull()
    ).build()
  )

  /**
   * itemFields and otherItemFields hold the same names and types but are separate lists, so
   * editing one leaves the field that uses the other unchanged.
   */
  private val itemFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = `_۟ۦۥ`(9095),
      type = reinitForVppa.NoConnectionError()
    ).build(),
    CompiledField.Builder(
      name = `_۟ۦۥ`(9096),
      type = reinitForVppa.NoConnectionError()
    ).build(),
    CompiledField.Builder(
      name = `_۟ۦۥ`(9097),
      type = canSendEvent.AuthFailureError()
    ).build()
  )

  private val otherItemFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = `_۟ۦۥ`(9095),
      type = reinitForVppa.NoConnectionError()
    ).build(),
    CompiledField.Builder(
      name = `_۟ۦۥ`(9096),
      type = reinitForVppa.NoConnectionError()
    ).build(),
    CompiledField.Builder(
      name = `_۟ۦۥ`(9097),
      type = canSendEvent.AuthFailureError()
    ).build()
  )

  private val typenameFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = `_۟ۦۥ`(6832),
      type = canSendEvent.AuthFailureError()
    ).build()
  )

  /**
   * Only the first field is non-null; the other four are nullable object fields, and each has its
   * own sub-selection list.
   */
  private val requestFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = `_۟ۦۥ`(9006),
      type = canSendEvent.AuthFailureError().notNull()
    ).build(),
    CompiledField.Builder(
      name = `_۟ۦۥ`(9098),
      type = JSONException.NetworkError()
    ).selections(
      selections = pairFields
    ).build(),
    CompiledField.Builder(
      name = `_۟ۦۥ`(9099),
      type = ParseError.type
    ).selections(
      selections = itemFields
    ).build(),
    CompiledField.Builder(
      name = `_۟ۦۥ`(2988),
      type = ParseError.type
    ).selections(
      selections = otherItemFields
    ).build(),
    CompiledField.Builder(
      name = `_۟ۦۥ`(9100),
      type = Request.type
    ).selections(
      selections = typenameFields
    ).build()
  )

  private val serverFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = `_۟ۦۥ`(1103),
      type = canSendEvent.AuthFailureError()
    ).build()
  )

  /**
   * Only the middle field is non-null; the last one nests serverFields.
   */
  private val valueFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = `_۟ۦۥ`(9101),
      type = canSendEvent.AuthFailureError()
    ).build(),
    CompiledField.Builder(
      name = `_۟ۦۥ`(3009),
      type = canSendEvent.AuthFailureError().notNull()
    ).build(),
    CompiledField.Builder(
      name = `_۟ۦۥ`(802),
      type = `init`.NetworkError()
    ).selections(
      selections = serverFields
    ).build()
  )

  /**
   * The second field's type is notNull().list(): elements may not be null but the list itself may,
   * unlike the list in AccountSelections.
   */
  private val rootFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = `_۟ۦۥ`(9102),
      type = NetworkError.type
    ).selections(
      selections = requestFields
    ).build(),
    CompiledField.Builder(
      name = `_۟ۦۥ`(7936),
      type = valueOf.NetworkError().notNull().list()
    ).selections(
      selections = valueFields
    ).build()
  )

  /**
   * Returns the same list instance on every call.
   */
  public fun selections(): List<CompiledSelection> = rootFields
}
