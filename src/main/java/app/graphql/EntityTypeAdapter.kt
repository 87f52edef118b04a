/*
 * Reads and writes PaymentOption, an object whose typename decides which of two fragment views get
 * filled. fromJson reads the typename first and rewinds. Then, for each fragment whose type
 * condition matches that typename under the current variables, it lets that fragment's adapter
 * read the whole object again, rewinding in between. writeEntityType writes the typename and then
 * the fields of each present fragment into the same object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object EntityTypeAdapter : Adapter<PaymentOption> {
	private val NAMES = listOf(StringValueAdapter.decryptString(""))
	
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentOption {
		var occupationText: String? = null
		while (true) {
			when (reader.selectName(NAMES)) {
				0 -> occupationText = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}
		// Without a typename no fragment can be chosen, so the read fails here with an
		// IllegalStateException.
		check(occupationText != null) {
			StringValueAdapter.decryptString("")
		}
		// Rewinding to the start of the object lets each fragment adapter see every field, so the
		// reader must support rewind.
		reader.rewind()
		
		var moveWorkspacePayload: HandleConfigHolder? = null
		if (possibleTypes(StringValueAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), occupationText)) {
			moveWorkspacePayload = ItemWrapperAdapter.fromJson(reader, customScalarAdapters)
		}
		// The two conditions are checked separately, so both fragments, only one, or neither may
		// end up filled.
		reader.rewind()
		
		var pathPayload: Reason2? = null
		if (possibleTypes(StringValueAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), occupationText)) {
			pathPayload = PayloadStringAdapter.fromJson(reader, customScalarAdapters)
		}
		return PaymentOption(typename = occupationText, onUPIConfiguration = moveWorkspacePayload, onFeatureUnavailable = pathPayload)
	}
	
	fun writeEntityType(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentOption) {
		writer.name(StringValueAdapter.decryptString(""))
		StringAdapter.toJson(writer, customScalarAdapters, value.typename)
		// A null fragment writes nothing, so its fields are simply left out of the object.
		if (value.onUPIConfiguration != null) {
			ItemWrapperAdapter.toJson(writer, customScalarAdapters, value.onUPIConfiguration)
		}
		if (value.onFeatureUnavailable != null) {
			PayloadStringAdapter.writeValue(writer, customScalarAdapters, value.onFeatureUnavailable)
		}
	}
	
	override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: PaymentOption) {
		writeEntityType(writer = writer, customScalarAdapters = adapters, value = value)
	}
}
