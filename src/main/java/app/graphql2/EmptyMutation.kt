/*
 * Describes a mutation with no variables whose result is decoded into LogoutData. The Apollo
 * runtime reads its id, name, adapter and rootField to send it and parse the reply.
 */
package app.graphql2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import app.graphql.input.MutationRootType
import app.graphql.selections2.FragmentSelections
import app.adapters2.OptionalObjectAdapter3

class EmptyMutation : Mutation<LogoutData> {
	override fun id() = r5_2.kgI("")
	/**
	 * error throws IllegalStateException, so asking this operation for its document text always
	 * fails.
	 */
	override fun document(): String = error(r5_2.kgI(""))
	override fun name() = r5_2.kgI("")
	/**
	 * Left empty because the operation takes no variables.
	 */
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}
	override fun adapter(): Adapter<LogoutData> = OptionalObjectAdapter3.obj()
	override fun rootField(): CompiledField {
		val fieldBuilder = CompiledField.Builder(r5_2.kgI(""), MutationRootType.type())
		fieldBuilder.selections(FragmentSelections.selections)
		return fieldBuilder.build()
	}
	companion object
}
