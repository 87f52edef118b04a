package app.graphql2

import app.adapters2.SingleObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.input.MutationRootType
import selections.ArgumentMutationSelections
import textutil.TextJoin

class ArgumentMutation(
	val argument: String,
) : Mutation<Mutation.Data> {
	override fun adapter(): Adapter<Mutation.Data> {
		return SingleObjectAdapter.obj()
	}
	override fun document(): String {
		throw IllegalStateException(StringCodec.decodeString("").toString())
	}
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is ArgumentMutation) {
			return false
		}
		if (argument != other.argument) {
			return false
		}
		return true
	}
	override fun hashCode(): Int {
		return argument.hashCode()
	}
	override fun id(): String {
		return StringCodec.decodeString("")
	}
	override fun name(): String {
		return StringCodec.decodeString("")
	}
	override fun rootField(): CompiledField {
		return CompiledField.Builder(StringCodec.decodeString(""), MutationRootType.type()).selections(ArgumentMutationSelections.selections).build()
	}
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		writer.name(StringCodec.decodeString(""))
		StringAdapter.toJson(writer, customScalarAdapters, argument)
	}
	override fun toString(): String {
		return TextJoin.appendChar(StringBuilder(StringCodec.decodeString("")), argument, ')').toString()
	}

	companion object
}
