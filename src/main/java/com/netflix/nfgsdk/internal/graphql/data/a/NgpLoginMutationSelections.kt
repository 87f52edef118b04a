/*
 * Describes one GraphQL operation whose result is polymorphic. Under a root field with two
 * variable-bound arguments, the selection set holds a common non-null field and two inline
 * fragments, each limited to a different concrete type. Only the fragment matching the object's
 * runtime type contributes fields. Levels are declared innermost first because each is embedded in
 * the next, and NoConnectionError() returns the finished root.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import unnamed._u6e8u6e6u6e4 as StringPool

object NgpLoginMutationSelections {
  /**
   * Deepest level: leaf selections come from fragment.c.NoConnectionError.ParseError() and apply
   * only for the one type named in the fragment.
   */
  private val fragmentSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = StringPool.`_۟ۦۥ`(8987),
          type = com.netflix.nfgsdk.internal.graphql.data.b.canSendEvent.JSONException.AuthFailureError().notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = StringPool.`_۟ۦۥ`(9131),
          possibleTypes = listOf(StringPool.`_۟ۦۥ`(9131))
      ).selections(com.netflix.nfgsdk.internal.graphql.data.fragment.c.NoConnectionError.ParseError()).build()
  )

  /**
   * A single non-null object field that descends into fragmentSelections.
   */
  private val fieldSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = StringPool.`_۟ۦۥ`(897),
          type = com.netflix.nfgsdk.internal.graphql.data.b.NoConnectionError.JSONException.NoConnectionError().notNull()
      ).selections(fragmentSelections).build()
  )

  /**
   * Second branch: two non-null fields with no sub-selections, so the object carries no further
   * nesting. Entry 8987 is selected here as well as alongside the fragments in rootSelections.
   */
  private val errorSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = StringPool.`_۟ۦۥ`(2719),
          type = com.netflix.nfgsdk.internal.graphql.data.b.start.JSONException.NoConnectionError().notNull()
      ).build(),
      CompiledField.Builder(
          name = StringPool.`_۟ۦۥ`(8987),
          type = com.netflix.nfgsdk.internal.graphql.data.b.canSendEvent.JSONException.AuthFailureError().notNull()
      ).build()
  )

  /**
   * Holds one field selected whatever the concrete type, plus one fragment per possible type. An
   * object matching neither type name yields only that common field.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = StringPool.`_۟ۦۥ`(8987),
          type = com.netflix.nfgsdk.internal.graphql.data.b.canSendEvent.JSONException.AuthFailureError().notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = StringPool.`_۟ۦۥ`(9132),
          possibleTypes = listOf(StringPool.`_۟ۦۥ`(9132))
      ).selections(fieldSelections).build(),
      CompiledFragment.Builder(
          typeCondition = StringPool.`_۟ۦۥ`(9133),
          possibleTypes = listOf(StringPool.`_۟ۦۥ`(9133))
      ).selections(errorSelections).build()
  )

  /**
   * Nullable root field whose two arguments each read the operation variable of the same name.
   */
  private val timeoutSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = StringPool.`_۟ۦۥ`(9134),
          type = com.netflix.nfgsdk.internal.graphql.data.b.addContext.NoConnectionError.ParseError()
      ).arguments(listOf(
          CompiledArgument(StringPool.`_۟ۦۥ`(9029), CompiledVariable(StringPool.`_۟ۦۥ`(9029))),
          CompiledArgument(StringPool.`_۟ۦۥ`(9135), CompiledVariable(StringPool.`_۟ۦۥ`(9135)))
      )).selections(rootSelections).build()
  )

  // Root selection set of this operation.
  @JvmStatic
  fun NoConnectionError(): List<CompiledSelection> = timeoutSelections
}
