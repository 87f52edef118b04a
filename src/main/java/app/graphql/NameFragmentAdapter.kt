/*
 * Maps SingleValueData to a JSON object with one required string field. fromJson reads the field
 * and writeName writes it back.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameFragmentAdapter : Adapter<SingleValueData> {
	private val NAMES = listOf(StringValueAdapter.decryptString(""))

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SingleValueData {
		var statusTextUsp: String? = null
		while (true) {
			// Any index other than 0 ends the read. If the field was never seen, the !! throws a
			// NullPointerException.
			when (reader.selectName(NAMES)) {
				0 -> statusTextUsp = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> return SingleValueData(statusTextUsp!!)
			}
		}
	}

	/**
	 * Writes only the name/value pair and not the enclosing object braces.
	 */
	fun writeName(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SingleValueData) {
		writer.name(StringValueAdapter.decryptString(""))
		StringAdapter.toJson(writer, customScalarAdapters, value.value)
	}

	override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SingleValueData) {
		writeName(writer = writer, customScalarAdapters = adapters, value = value)
	}
}
