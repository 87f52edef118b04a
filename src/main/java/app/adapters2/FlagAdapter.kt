/*
 * Converts a BooleanResult to and from JSON as a single nullable boolean field, read through the
 * one name in NAMES and written back under a name decoded the same way.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.BooleanResult

object FlagAdapter: Adapter<BooleanResult> {
	/**
	 * Sets the shared seed before NAMES is built, because Kotlin runs initializers in the order
	 * written.
	 */
	init {
		ItemListAdapter5.seed = 1799
	}

	private val NAMES: List<String> = listOf(ItemListAdapter5.decodeString(""))

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BooleanResult {
		var success: Boolean? = null
		// The loop repeats while the matched index is 0, so a repeated field keeps its last value
		// and a missing one leaves success null.
		while (reader.selectName(NAMES) == 0) {
			success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
		}
		return BooleanResult(
			success = success
		)
	}

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: BooleanResult
	) {
		writer.name(ItemListAdapter5.decodeString(""))
		NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
	}
}
