/*
 * Describes a GraphQL mutation that takes no variables and reads its result into
 * ResetLanguageData. The adapter parses the response. rootField gives the compiled root field with
 * the NgpProgressSelections selection set. id and name identify the operation, but the operation
 * text is not available because document throws.
 */
package app.graphql2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import app.adapters2.OptionalObjectAdapter4
import app.graphql.input.MutationRootType
import app.graphql.selections2.NgpProgressSelections

class EmptyMutation2 : Mutation<ResetLanguageData> {
  override fun adapter(): Adapter<ResetLanguageData> {
    return OptionalObjectAdapter4.obj()
  }

  override fun document(): String {
    // Always throws IllegalStateException, whose message is the string that decodeString returns.
    throw IllegalStateException(UserProfile2.decodeString("").toString())
  }

  override fun id(): String {
    return UserProfile2.decodeString("")
  }

  override fun name(): String {
    return UserProfile2.decodeString("")
  }

  override fun rootField(): CompiledField {
    val responseField: CompiledField.Builder = CompiledField
        .Builder(
            UserProfile2.decodeString(""),
            MutationRootType.type)
        .selections(NgpProgressSelections.selections)
    return responseField.build()
  }

  /**
   * Writes nothing, since the mutation has no variables.
   */
  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
  }
}
