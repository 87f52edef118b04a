/*
 * Defines a GraphQL mutation that takes a single tokenScope argument and returns one string token.
 * serializeVariables hands the instance to the variables adapter, which writes tokenScope into the
 * request. adapter() then reads the string result into Data. Because this is a data class, two
 * instances with equal scopes compare equal.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.JSONException as CreateAutoLoginTokenMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.b.add
import com.netflix.nfgsdk.internal.graphql.data.b.getSession
import com.netflix.nfgsdk.internal.graphql.data.e.AuthFailureError.CreateAutoLoginTokenMutation_ResponseAdapter_Data
import com.netflix.nfgsdk.internal.graphql.data.e.CreateAutoLoginTokenMutation_VariablesAdapter
import unnamed.Strings

data class CreateAutoLoginTokenMutation(
  val tokenScope: add
) : Mutation<CreateAutoLoginTokenMutation.Data> {
  override fun adapter(): Adapter<Data> = CreateAutoLoginTokenMutation_ResponseAdapter_Data.obj()

  /**
   * ${'$'} emits a literal dollar sign, because a bare $ would start a Kotlin string template;
   * TokenScope! makes the argument required.
   */
  override fun document(): String = "mutation createAutoLoginToken(${'$'}tokenScope: TokenScope!) { createAutoLoginToken(scope: ${'$'}tokenScope) }"

  override fun id(): String = Strings.get(9011)

  override fun name(): String = Strings.get(9012)

  override fun rootField(): CompiledField = CompiledField.Builder(
  	Strings.get(2574),
  	getSession.ParseError.NoConnectionError()
  )
  	.selections(CreateAutoLoginTokenMutationSelections.AuthFailureError())
  	.build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passing this lets the variables adapter read tokenScope and write it under the variable name
    // the document declares.
    CreateAutoLoginTokenMutation_VariablesAdapter.JSONException(writer, customScalarAdapters, this)
  }

  /**
   * The result is a scalar with no sub-selection, so Data holds the token string directly.
   */
  data class Data(
  	val createAutoLoginToken: String
  ) : Mutation.Data

  companion object
}
