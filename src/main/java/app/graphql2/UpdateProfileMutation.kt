/*
 * Apollo mutation carrying three optional string variables and decoding its response into
 * CheckAccessData through an object adapter. Its operation id, name, variable names and root field
 * name all come from decoded strings. Equality and hash are hand-written over the three variables
 * in declaration order. The property id and the function id() are distinct members: the property
 * is a variable, and the function returns the operation id.
 */
package app.graphql2

import app.adapters2.WrapperAdapter2
import app.codec.StringCodec
import app.graphql.input.MutationRootType
import app.graphql.selections2.UnionFragmentSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class UpdateProfileMutation(
	@JvmField val id: String?,
	@JvmField val nickname: String?,
	@JvmField val avatarUrl: String?
) : Mutation<CheckAccessData> {
	override fun id(): String = StringDecoder3.decode("")

	override fun name(): String = StringDecoder3.decode("")

	override fun document(): String = error(StringDecoder3.decode(""))

	/**
	 * Writes three name/value pairs in the order id, nickname, avatarUrl; a null variable is
	 * written as JSON null rather than skipped.
	 */
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		writer.name(StringDecoder3.decode(""))
		NullableStringAdapter.toJson(writer, customScalarAdapters, id)
		writer.name(StringDecoder3.decode(""))
		NullableStringAdapter.toJson(writer, customScalarAdapters, nickname)
		writer.name(StringDecoder3.decode(""))
		NullableStringAdapter.toJson(writer, customScalarAdapters, avatarUrl)
	}

	override fun adapter(): Adapter<CheckAccessData> = WrapperAdapter2.obj()

	override fun rootField(): CompiledField = CompiledField.Builder(StringDecoder3.decode(""), MutationRootType.type).selections(UnionFragmentSelections.unionSelections).build()

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is UpdateProfileMutation) return false
		if (!id.equals(other.id)) return false
		if (!nickname.equals(other.nickname)) return false
		if (!avatarUrl.equals(other.avatarUrl)) return false
		return true
	}

	override fun hashCode(): Int {
		// A null field hashes to 0, so id null, nickname 3 and avatarUrl 4 give (0*31+3)*31+4 =
		// 97.
		var result = id.hashCode()
		result = ((result * 31) + nickname.hashCode())
		result = ((result * 31) + avatarUrl.hashCode())
		return result
	}

	override fun toString(): String {
		return StringCodec.appendChar(
			StringBuilder(StringDecoder3.decode(""))
				.append(id)
				.append(StringDecoder3.decode(""))
				.append(nickname)
				.append(StringDecoder3.decode("")),
			avatarUrl,
			')'
		)
	}

	companion object
}
