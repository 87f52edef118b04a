/*
 * Reads a HandleSuggestionResult by first taking __typename, then rewinding so that up to three
 * nested adapters can each read the same object when the type name matches their possibleTypes
 * list. Writing reverses this: the type name goes first, then each non-null part is written
 * through its own adapter into the same object. The reader must support rewind, and the shared
 * seed is set before any name is decoded.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.graphql2.HandleSuggestionResult

object ItemAdapter: Adapter<HandleSuggestionResult> {
	init {
		ItemListAdapter5.seed = 1799
	}

	private val NAMES: List<String> = listOf(ItemListAdapter5.decodeString(""))

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HandleSuggestionResult {
		var __typename: String? = null
		// The loop stops at the first result other than 0 and collects only the typename, leaving
		// every other field for the nested adapters after the rewind.
		while (reader.selectName(NAMES) == 0) {
			__typename = StringAdapter.fromJson(reader, customScalarAdapters)
		}
		// A missing typename throws IllegalStateException, because every branch below tests it.
		checkNotNull(__typename) { ItemListAdapter5.decodeString("") }

		// Each rewind puts the reader back at the start of the object, so every nested adapter
		// reads from the first field no matter where the previous one stopped.
		reader.rewind()
		// If __typename is in this possibleTypes list, the first part is read; otherwise it stays
		// null. The three checks are independent of each other, so more than one part can be
		// filled.
		val rateLimitInfo = if (possibleTypes(ItemListAdapter5.decodeString("")).evaluate(
				customScalarAdapters.variables(), __typename)) NamedCountAdapter.fromJson(reader, customScalarAdapters) else null
		reader.rewind()
		val messageValue = if (possibleTypes(ItemListAdapter5.decodeString("")).evaluate(
				customScalarAdapters.variables(), __typename)) LabelAdapter.fromJson(reader, customScalarAdapters) else null
		reader.rewind()
		val errorMessage = if (possibleTypes(ItemListAdapter5.decodeString("")).evaluate(
				customScalarAdapters.variables(), __typename)) NameAdapter.fromJson(reader, customScalarAdapters) else null
		return HandleSuggestionResult(
			__typename = __typename,
			onNGPPlayer_SuggestedHandle = rateLimitInfo,
			onNGPPlayer_HandleSuggestionsPoolExhaustedError = messageValue,
			onNGPPlayer_SuggestHandleThottledError = errorMessage
		)
	}

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: HandleSuggestionResult
	) {
		writer.name(ItemListAdapter5.decodeString(""))
		StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

		// A null part writes nothing, and a non-null part adds its fields to the same object as
		// __typename.
		if (value.onNGPPlayer_SuggestedHandle != null) {
			NamedCountAdapter.toJson(writer, customScalarAdapters, value.onNGPPlayer_SuggestedHandle)
		}
		if (value.onNGPPlayer_HandleSuggestionsPoolExhaustedError != null) {
			LabelAdapter.toJson(writer, customScalarAdapters, value.onNGPPlayer_HandleSuggestionsPoolExhaustedError)
		}
		if (value.onNGPPlayer_SuggestHandleThottledError != null) {
			NameAdapter.toJson(writer, customScalarAdapters, value.onNGPPlayer_SuggestHandleThottledError)
		}
	}
}
