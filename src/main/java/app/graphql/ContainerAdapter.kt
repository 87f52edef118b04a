/*
 * Reads and writes ArtworkData as JSON through a single named field. NullablePairAdapter handles
 * that field's value, wrapped to read an object and to accept null. fromJson fills the ArtworkData
 * from the field, and toJson hands off to writeContainer, which writes the field back.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import unnamed.StringTable

object ContainerAdapter : Adapter<ArtworkData> {
	private val NAMES = listOf(StringValueAdapter.decryptString(StringTable.getString(18)))

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArtworkData {
		var universalLink: UniversalLink? = null
		while (true) {
			// Only index 0 is used, and any other result returns at once. If the field never
			// appears, the value stays null, and if it appears twice the last value wins.
			when (reader.selectName(NAMES)) {
				0 -> universalLink = NullablePairAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
				else -> return ArtworkData(universalLink)
			}
		}
	}

	/**
	 * Writes only the name and value, with no beginObject or endObject, so the caller must already
	 * have an object open.
	 */
	fun writeContainer(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArtworkData) {
		writer.name(StringValueAdapter.decryptString(StringTable.getString(18)))
		NullablePairAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.artwork)
	}

	override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ArtworkData) {
		writeContainer(writer = writer, customScalarAdapters = adapters, value = value)
	}
}
