/*
 * Defines a GraphQL mutation that sends a slot id, an optional label, a key and an optional
 * detail, and parses the reply into SaveSlotData with OptionalNestedHolderAdapter.
 * serializeVariables writes the four values as named JSON entries in constructor order. Required
 * values go through StringAdapter and optional ones through NullableStringAdapter. The root field
 * uses MutationRootType with SlotUpdateMutationSelections.
 */
package app.graphql2

import app.adapters2.OptionalNestedHolderAdapter
import app.codec.StringCodec
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.input.MutationRootType
import app.graphql.selections2.SlotUpdateMutationSelections
import unnamed.StringTable
import app.gamesdk.util.HashHelper

class SlotUpdateMutation(
    @JvmField val slotId: String,
    @JvmField val label: String?,
    @JvmField val key: String,
    @JvmField val detail: String?
) : Mutation<SaveSlotData> {
	override fun name() : String = StringDecoder3.decodeString("")

	/**
	 * Always throws, so callers cannot get the mutation text from this object.
	 */
	override fun document(): String {
		error(StringDecoder3.decodeString(""))
	}

	override fun id(): String = StringDecoder3.decodeString("")

    override fun adapter(): Adapter<SaveSlotData> = OptionalNestedHolderAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): kotlin.Unit {
		writer.name(StringDecoder3.decodeString(""))
		val adapter = StringAdapter
		adapter.toJson(writer, customScalarAdapters, slotId)

		// This name and the detail name are first fetched from StringTable by index and then
		// decoded, unlike the other two names.
		writer.name(StringDecoder3.decodeString(StringTable.lookup(9968)))
		val adapter1 = NullableStringAdapter
		// NullableStringAdapter writes a JSON null when label is null, so the named entry is still
		// present.
		adapter1.toJson(writer, customScalarAdapters, label)

		writer.name(StringDecoder3.decodeString(""))
		adapter.toJson(writer, customScalarAdapters, key)

		writer.name(StringDecoder3.decodeString(StringTable.lookup(9969)))
		adapter1.toJson(writer, customScalarAdapters, detail)
	}

	override fun rootField(): CompiledField = CompiledField.Builder(
		name = StringDecoder3.decodeString(""),
        type = MutationRootType.type
    ).selections(SlotUpdateMutationSelections.selections)
					.build()

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SlotUpdateMutation) return false
		if (slotId != other.slotId) return false
		if (label != other.label) return false
		if (key != other.key) return false
		if (detail != other.detail) return false
		return true
	}

	override fun hashCode(): Int {
		var result = slotId.hashCode()
		result = 31 * result + (label?.hashCode() ?: 0)
		// Unlike the other classes, key is folded in through HashHelper.combine with the running
		// total times 31, and detail's hash is then added without a further multiply.
		result = HashHelper.combine(key, 31 * result, 31)
		result += detail?.hashCode() ?: 0
		return result
	}

	/**
	 * StringCodec.appendChar receives the builder, which ends with the detail label, along with
	 * the nullable detail and the closing ')'.
	 */
	override fun toString(): String = StringCodec.appendChar(StringBuilder(StringDecoder3.decodeString(""))
			.append(slotId)
			.append(StringDecoder3.decodeString(""))
			.append(label)
			.append(StringDecoder3.decodeString(""))
			.append(key)
			.append(StringDecoder3.decodeString("")), detail, ')')
}
