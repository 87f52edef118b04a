/*
 * Builds a fixed tree of Apollo compiled selections and exposes its root as NoConnectionError. The
 * root selects two non-null fields. The first nests parseErrorSelections. The second is a non-null
 * list of non-null elements, and each element nests noConnectionErrorSelections, which in turn
 * nests authFailureErrorSelections. Both leaf sets select the same non-null field and then add a
 * type-conditioned fragment that pulls in selections held by another object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.Platform
import com.netflix.nfgsdk.internal.graphql.data.b.UserInput
import com.netflix.nfgsdk.internal.graphql.data.b.canSendEvent
import com.netflix.nfgsdk.internal.graphql.data.b.setImp
import unnamed._u6e8u6e6u6e4

// Compiled GraphQL selection sets; each set is declared before the sets that nest it.
public object ServerError {
  /**
   * The nested Request.NetworkError selections apply only when the object's type matches the
   * single listed possible type; the shared field is always selected.
   */
  private val parseErrorSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = _u6e8u6e6u6e4.`_۟ۦۥ`(8987),
        type = canSendEvent.JSONException.AuthFailureError().notNull()
      ).build(), 
      CompiledFragment.Builder(
        typeCondition = _u6e8u6e6u6e4.`_۟ۦۥ`(9264),
        possibleTypes = listOf(
          _u6e8u6e6u6e4.`_۟ۦۥ`(9264)
        )
      ).selections(Request.root).build()
  )

  /**
   * This set has the same shape as parseErrorSelections but uses its own type condition and nests
   * valueOf.AuthFailureError.
   */
  private val authFailureErrorSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = _u6e8u6e6u6e4.`_۟ۦۥ`(8987),
        type = canSendEvent.JSONException.AuthFailureError().notNull()
      ).build(), 
      CompiledFragment.Builder(
        typeCondition = _u6e8u6e6u6e4.`_۟ۦۥ`(9118),
        possibleTypes = listOf(
          _u6e8u6e6u6e4.`_۟ۦۥ`(9118)
        )
      ).selections(valueOf.AuthFailureError).build()
  )

  private val noConnectionErrorSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = _u6e8u6e6u6e4.`_۟ۦۥ`(9330),
        type = Platform.type.notNull()
      ).selections(authFailureErrorSelections).build()
  )

  /**
   * This is the root set; the second field's type is wrapped notNull, then list, then notNull, so
   * both the list and every element must be present.
   */
  private val networkErrorSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = _u6e8u6e6u6e4.`_۟ۦۥ`(9327),
        type = UserInput.ParseError().notNull()
      ).selections(parseErrorSelections).build(), 
      CompiledField.Builder(
        name = _u6e8u6e6u6e4.`_۟ۦۥ`(9328),
        type = setImp.JSONException.ParseError().notNull().list().notNull()
      ).selections(noConnectionErrorSelections).build()
  )

  /**
   * Object initializers run top to bottom, so this alias is assigned only after every nested set
   * already exists.
   */
  public val NoConnectionError: List<CompiledSelection> = networkErrorSelections
}
