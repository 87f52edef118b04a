/*
 * Declares a three-level Apollo compiled selection tree and exposes it as NetworkError. The root
 * selects a non-null field and a nullable field that nests networkErrorSelections. That set
 * selects a non-null field and a nullable field that nests jsonExceptionSelections. Unlike
 * ServerError it has no type-conditioned fragments, so every field is selected whatever the
 * concrete type.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.GameAppVersion
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.SimpleOperation
import com.netflix.nfgsdk.internal.graphql.data.b.canSendEvent
import unnamed._u6e8u6e6u6e4

// Compiled GraphQL selection sets; each set is declared before the sets that nest it.
public object VolleyError {
  /**
   * This is the leaf set; its single field has no notNull wrapper, so a missing value is accepted.
   */
  private val jsonExceptionSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = _u6e8u6e6u6e4.`_۟ۦۥ`(9106),
        type = canSendEvent.JSONException.AuthFailureError()
      ).build()
  )

  private val networkErrorSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = _u6e8u6e6u6e4.`_۟ۦۥ`(8987),
        type = canSendEvent.JSONException.AuthFailureError().notNull()
      ).build(), 
      CompiledField.Builder(
        name = _u6e8u6e6u6e4.`_۟ۦۥ`(7968),
        type = SimpleOperation.type
      ).selections(jsonExceptionSelections).build()
  )

  private val parseErrorSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = _u6e8u6e6u6e4.`_۟ۦۥ`(510),
        type = Logger.ParseError.AuthFailureError().notNull()
      ).build(), 
      CompiledField.Builder(
        name = _u6e8u6e6u6e4.`_۟ۦۥ`(9107),
        type = GameAppVersion.ParseError.ParseError()
      ).selections(networkErrorSelections).build()
  )

  /**
   * The root must stay below the sets it nests, because object initializers run in declaration
   * order.
   */
  public val NetworkError: List<CompiledSelection> = parseErrorSelections
}
