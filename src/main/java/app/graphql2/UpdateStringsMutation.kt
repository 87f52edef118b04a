package app.graphql2

import app.codec.StringCodec
import app.adapters2.ObjectWrapperAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.input.MutationRootType
import app.graphql.selections2.UpdateStringsMutationSelections

class UpdateStringsMutation(
	val sessionId: String,
	val deviceId: String,
) : Mutation<RegisterPushConsentData> {
	override fun adapter(): Adapter<RegisterPushConsentData> {
		return ObjectWrapperAdapter2.obj()
	}
	override fun document(): String {
		throw IllegalStateException(StringCodec.decode("").toString())
	}
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is UpdateStringsMutation) {
			return false
		}
		if (sessionId != other.sessionId) {
			return false
		}
		if (deviceId != other.deviceId) {
			return false
		}
		return true
	}
	override fun hashCode(): Int {
		return 31 * sessionId.hashCode() + deviceId.hashCode()
	}
	override fun id(): String {
		return StringCodec.decode("")
	}
	override fun name(): String {
		return StringCodec.decode("")
	}
	override fun rootField(): CompiledField {
		return CompiledField.Builder(StringCodec.decode(""), MutationRootType.type()).selections(UpdateStringsMutationSelections.selections).build()
	}
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		writer.name(StringCodec.decode(""))
		StringAdapter.toJson(writer, customScalarAdapters, sessionId)
		writer.name(StringCodec.decode(""))
		StringAdapter.toJson(writer, customScalarAdapters, deviceId)
	}
	override fun toString(): String {
		return StringBuilder(StringCodec.decode("")).append(sessionId).append(StringCodec.decode("")).append(deviceId).append(')').toString()
	}

	companion object
}
