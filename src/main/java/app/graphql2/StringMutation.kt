/*
 * Mutation taking one String input, sent as a single variable, with the response decoded by
 * NodeAdapter wrapped through obj(). rootField builds the mutation root field from
 * MutationRootType and StringMutationSelections. Two operations with the same input are equal and
 * hash alike.
 */
package app.graphql2

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import app.graphql.input.MutationRootType
import app.graphql.selections2.StringMutationSelections
import app.graphql2.NodeAdapter

import unnamed._u6e8u6e6u6e4

class StringMutation(val input: String) : Mutation<Mutation.Data> {
	override fun id() = r5_2.kgI("")
	/**
	 * Throws IllegalStateException through error, so only id() and name() identify the operation.
	 */
	override fun document(): String = error(r5_2.kgI(""))
	override fun name() = r5_2.kgI("")
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		// The variable name is written first and input second, as a JSON string through
		// StringAdapter, so the writer pairs the key with its value.
		writer.name(r5_2.kgI(_u6e8u6e6u6e4.`_۟ۦۥ`(9966))); StringAdapter.toJson(writer, customScalarAdapters, input)
	}
	override fun adapter() = NodeAdapter.obj()
	override fun rootField(): CompiledField {
		val fieldBuilder = CompiledField.Builder(r5_2.kgI(""), MutationRootType.type())
		fieldBuilder.selections(StringMutationSelections.root)
		return fieldBuilder.build()
	}
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		return other is StringMutation &&
				input == other.input
	}
	override fun hashCode() =
		input.hashCode()
	override fun toString() = buildString {
		append(r5_2.kgI(""))
		append(input)
		append(')')
	}
	companion object
}
