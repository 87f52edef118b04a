/*
 * Apollo mutation without variables whose response is read into CreateSsoTokenData by
 * StringValueAdapter3, wrapped as an object adapter. The operation name, id and root field name
 * are decoded strings, and the selection set comes from NullaryMutationSelections.root under the
 * mutation root type.
 */
package app.graphql2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import app.adapters2.StringValueAdapter3
import app.graphql.input.MutationRootType
import app.graphql.selections2.NullaryMutationSelections

@Suppress("CanBeVal", "LocalVariableName", "OverridingDeprecatedMember", "DEPRECATION",
    "SpellCheckingInspection", "KDocUnresolvedReference", "LocalVariableName", "RedundantVisibilityModifier")
public class NullaryMutation : Mutation<CreateSsoTokenData> {
  override fun adapter(): Adapter<CreateSsoTokenData> = StringValueAdapter3.obj()

  /**
   * Throws IllegalStateException on every call, so this object never returns the text of the
   * mutation.
   */
  override fun document(): String = error(UserProfile2.decodeString(""))

  override fun name(): String = UserProfile2.decodeString("")

  override fun id(): String = UserProfile2.decodeString("")

  /**
   * Empty body: with no arguments, nothing is written for variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = UserProfile2.decodeString(""),
      type = MutationRootType.type
  ).selections(NullaryMutationSelections.root).build()


  public companion object
}
