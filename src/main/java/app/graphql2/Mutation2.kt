/*
 * Apollo mutation with no variables whose response is read into VendAuthorizationData through
 * SingleItemAdapter2. Its name, id and root field name come from decoded strings, and its root
 * selection set is MutationSelections.root under the mutation root type.
 */
package app.graphql2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import app.adapters2.SingleItemAdapter2
import app.graphql.input.MutationRootType
import app.graphql.selections2.MutationSelections

@Suppress("CanBeVal", "LocalVariableName", "OverridingDeprecatedMember", "DEPRECATION",
    "SpellCheckingInspection", "KDocUnresolvedReference", "LocalVariableName", "RedundantVisibilityModifier")
public class Mutation2 : Mutation<VendAuthorizationData> {
  override fun adapter(): Adapter<VendAuthorizationData> = SingleItemAdapter2.obj()

  /**
   * Always throws IllegalStateException, so the mutation text cannot be read from this object.
   */
  override fun document(): String = error(UserProfile2.decodeString(""))

  override fun name(): String = UserProfile2.decodeString("")

  override fun id(): String = UserProfile2.decodeString("")

  /**
   * Writes nothing because the mutation takes no arguments, so the variables object stays empty.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = UserProfile2.decodeString(""),
      type = MutationRootType.type
  ).selections(MutationSelections.root).build()


  public companion object
}
