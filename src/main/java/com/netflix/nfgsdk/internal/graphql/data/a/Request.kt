/*
 * Describes the selections of two GraphQL operations as Apollo compiled selections that share one
 * nesting pattern: a root field with one variable-bound argument, an inline fragment, a list field
 * with arguments, then leaf selections from fragment.c.ServerError.NoConnectionError(). Each
 * property is built from the innermost level outward and passed into the next level's
 * selections(), so each tree is assembled once when the object initializes. ParseError() and
 * NetworkError() then return the finished roots unchanged.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.getLoggingSource
import com.netflix.nfgsdk.internal.graphql.data.b.getPlatform
import unnamed._u6e8u6e6u6e4 as StringPool

object Request {
  /**
   * Keeps its own copy of every level because each level embeds the one below it, so changing only
   * fieldSelections forces the levels above it to be rebuilt as well.
   */
  public object ResourceLocationType {
    /**
     * The fragment's typeCondition and its only possibleTypes entry are the same name, so its leaf
     * selections apply only when the object's concrete type is exactly that type.
     */
    private val serverErrorSelections: List<CompiledSelection> = listOf(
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
     * Both arguments are read from operation variables at execution time: the first has the same
     * name as its variable, and the literal argument first reads the variable named by entry 9127;
     * the list field is nullable because its type is not wrapped in notNull().
     */
    private val fieldSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = StringPool.`_۟ۦۥ`(802),
            type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.ParseError.AuthFailureError().notNull()
        ).build(),
        CompiledField.Builder(
            name = StringPool.`_۟ۦۥ`(9125),
            type = getPlatform.AuthFailureError.ParseError()
        ).arguments(listOf(
            CompiledArgument(StringPool.`_۟ۦۥ`(9126), CompiledVariable(StringPool.`_۟ۦۥ`(9126))),
            CompiledArgument("first", CompiledVariable(StringPool.`_۟ۦۥ`(9127)))
        )).selections(serverErrorSelections).build()
    )

    /**
     * Must stay below fieldSelections, since object properties initialize in textual order and
     * each level can only use levels already built above it.
     */
    private val networkErrorSelections: List<CompiledSelection> = listOf(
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
     * Outermost level: a nullable root field whose single argument reads the variable of the same
     * name.
     */
    private val errorSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = StringPool.`_۟ۦۥ`(9121),
            type = getLoggingSource.ParseError.ParseError()
        ).arguments(listOf(
            CompiledArgument(StringPool.`_۟ۦۥ`(6944), CompiledVariable(StringPool.`_۟ۦۥ`(6944)))
        )).selections(networkErrorSelections).build()
    )

    // Root selection set of this operation.
    @JvmStatic
    fun ParseError(): List<CompiledSelection> = errorSelections
  }

  private val serverErrorSelections: List<CompiledSelection> = listOf(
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
   * Differs from the nested tree: the list field comes from entry 9128 and takes one argument
   * named by entry 9127 but fed from variable 9129.
   */
  private val fieldSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = StringPool.`_۟ۦۥ`(802),
          type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.ParseError.AuthFailureError().notNull()
      ).build(),
      CompiledField.Builder(
          name = StringPool.`_۟ۦۥ`(9128),
          type = getPlatform.AuthFailureError.ParseError()
      ).arguments(listOf(
          CompiledArgument(StringPool.`_۟ۦۥ`(9127), CompiledVariable(StringPool.`_۟ۦۥ`(9129)))
      )).selections(serverErrorSelections).build()
  )

  private val networkErrorSelections: List<CompiledSelection> = listOf(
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
   * Root returned by NetworkError(); apart from the list field it matches ResourceLocationType's
   * root.
   */
  private val noConnectionSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = StringPool.`_۟ۦۥ`(9121),
          type = getLoggingSource.ParseError.ParseError()
      ).arguments(listOf(
          CompiledArgument(StringPool.`_۟ۦۥ`(6944), CompiledVariable(StringPool.`_۟ۦۥ`(6944)))
      )).selections(networkErrorSelections).build()
  )

  // Root selection set of this operation.
  @JvmStatic
  fun NetworkError(): List<CompiledSelection> = noConnectionSelections
}
