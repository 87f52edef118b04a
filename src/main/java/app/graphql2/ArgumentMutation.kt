/*
 * Describes a mutation that takes one string variable and reads its response into
 * RevokePushConsentData through SingleObjectAdapter. id() and name() identify the operation, and
 * the root field uses the mutation root type with ArgumentMutationSelections. serializeVariables
 * writes only the argument.
 */
package app.graphql2

import app.codec.StringCodec
import app.adapters2.SingleObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.input.MutationRootType
import app.graphql.selections2.ArgumentMutationSelections
import app.codec.StringCodec as TextJoin

class ArgumentMutation(
	val argument: String,
) : Mutation<RevokePushConsentData> {
	override fun adapter(): Adapter<RevokePushConsentData> {
		return SingleObjectAdapter.obj()
	}
	override fun document(): String {
		// document() never returns text; it always throws, so callers must not ask this operation
		// for its document.
		throw IllegalStateException(StringCodec.decode("").toString())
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
		return StringCodec.decode("")
	}
	override fun name(): String {
		return StringCodec.decode("")
	}
	override fun rootField(): CompiledField {
		return CompiledField.Builder(StringCodec.decode(""), MutationRootType.type()).selections(ArgumentMutationSelections.selections).build()
	}
	/**
	 * Writes a single name/value pair. The argument is non-null, so StringAdapter is used rather
	 * than a nullable adapter.
	 */
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		writer.name(StringCodec.decode(""))
		StringAdapter.toJson(writer, customScalarAdapters, argument)
	}
	override fun toString(): String {
		return TextJoin.appendChar(StringBuilder(StringCodec.decode("")), argument, ')').toString()
	}

	companion object
}
