/*
 * Describes one GraphQL operation as a four-level tree of Apollo compiled selections. The tree has
 * the same shape as the outer tree in Request but a different list field. Levels are declared
 * innermost first, and each is passed into the selections() of the one after it, so the textual
 * order is also the build order. NetworkError() returns the finished root.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.NetflixAppPlatform.NetflixAppPlatformImpl
import com.netflix.nfgsdk.internal.graphql.data.b.getLoggingSource
import unnamed._u6e8u6e6u6e4 as StringPool

object ServerError {
  /**
   * Leaf level: a non-null field plus an inline fragment limited to one concrete type, whose
   * selections come from fragment.c.ServerError.NoConnectionError().
   */
  private val fragmentSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = StringPool.`_۟ۦۥ`(8987),
          type = com.netflix.nfgsdk.internal.graphql.data.b.canSendEvent.JSONException.AuthFailureError().notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = StringPool.`_۟ۦۥ`(9124),
          possibleTypes = listOf(StringPool.`_۟ۦۥ`(9124))
      ).selections(com.netflix.nfgsdk.internal.graphql.data.fragment.c.ServerError.NoConnectionError).build()
  )

  /**
   * The list field's type comes from NetflixAppPlatformImpl.NetworkError.JSONException() and is
   * nullable. Its one argument has the same name as the operation variable it reads.
   */
  private val fieldSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = StringPool.`_۟ۦۥ`(802),
          type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.ParseError.AuthFailureError().notNull()
      ).build(),
      CompiledField.Builder(
          name = StringPool.`_۟ۦۥ`(9130),
          type = NetflixAppPlatformImpl.NetworkError.JSONException()
      ).arguments(listOf(
          CompiledArgument(StringPool.`_۟ۦۥ`(9129), CompiledVariable(StringPool.`_۟ۦۥ`(9129)))
      )).selections(fragmentSelections).build()
  )

  /**
   * Applies fieldSelections only when the object's concrete type matches the single type named in
   * the fragment.
   */
  private val networkSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = StringPool.`_۟ۦۥ`(8987),
          type = com.netflix.nfgsdk.internal.graphql.data.b.canSendEvent.JSONException.AuthFailureError().notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = StringPool.`_۟ۦۥ`(9120),
          possibleTypes = listOf(StringPool.`_۟ۦۥ`(9120))
      ).selections(fieldSelections).build()
  )

  /**
   * Root field, nullable, with one argument read from the variable of the same name.
   */
  private val errorSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = StringPool.`_۟ۦۥ`(9121),
          type = getLoggingSource.ParseError.ParseError()
      ).arguments(listOf(
          CompiledArgument(StringPool.`_۟ۦۥ`(6944), CompiledVariable(StringPool.`_۟ۦۥ`(6944)))
      )).selections(networkSelections).build()
  )

  // Root selection set of this operation.
  @JvmStatic
  fun NetworkError(): List<CompiledSelection> = errorSelections
}
