/*
 * Reads DefaultPageFragmentData by capturing __typename, then rewinding so that
 * ComplexObjectAdapter reads the page fragment from the start of the same object. Writing emits
 * the type name followed by ComplexObjectAdapter's fields. The shared seed is set before NAMES
 * decodes its entry.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.ComplexObjectAdapter
import app.graphql2.DefaultPageFragmentData

object TaggedAdapter: Adapter<DefaultPageFragmentData> {
	init {
		ItemListAdapter5.seed = 1799
	}

	private val NAMES: List<String> = listOf(ItemListAdapter5.decodeString(""))

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DefaultPageFragmentData {
		var __typename: String? = null
		// Stops at the first result other than 0, leaving the remaining fields for
		// ComplexObjectAdapter.
		while (reader.selectName(NAMES) == 0) {
			__typename = StringAdapter.fromJson(reader, customScalarAdapters)
		}
		// An absent typename throws IllegalStateException before the fragment is read.
		checkNotNull(__typename) { ItemListAdapter5.decodeString("") }

		// The rewind lets the fragment adapter see the object from its first field, including any
		// fields already passed over here.
		reader.rewind()
		val pinotDefaultGamesSdkPageFragment = ComplexObjectAdapter.fromJson(reader, customScalarAdapters)
		return DefaultPageFragmentData(
			__typename = __typename,
			pinotDefaultGamesSdkPageFragment = pinotDefaultGamesSdkPageFragment
		)
	}

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: DefaultPageFragmentData
	) {
		writer.name(ItemListAdapter5.decodeString(""))
		StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

		ComplexObjectAdapter.toJson(writer, customScalarAdapters, value.pinotDefaultGamesSdkPageFragment)
	}
}
