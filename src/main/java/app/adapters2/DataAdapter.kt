/*
 * Reads and writes PreviousOccurrenceData2, whose single optional field is a nested object parsed
 * by PossibleTypesAdapter. fromJson scans with selectName until it stops matching, and writeValue
 * emits one name followed by the nested value.
 */
package app.adapters2

import app.graphql2.LeaderboardNode2
import app.graphql2.PreviousOccurrenceData2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DataAdapter : Adapter<PreviousOccurrenceData2> {
  init {
    // Set before any string below is decoded.
    ItemListAdapter5.jhtState = 1799
  }

  /**
   * One entry, so index 0 is the only result that stores a value.
   */
  private val FIELD_NAMES = listOf(ItemListAdapter5.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreviousOccurrenceData2 {
     var previousOccurrence: LeaderboardNode2? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) buffers the nested object so PossibleTypesAdapter may rewind inside it, and
        // nullable() turns a JSON null into a null previousOccurrence.
        0 -> previousOccurrence = PossibleTypesAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return PreviousOccurrenceData2(
        previousOccurrence = previousOccurrence
    )
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreviousOccurrenceData2) {
    writer.name(ItemListAdapter5.decodeString(""))
    // Uses the same wrapper chain as fromJson, so a null value is written as JSON null.
    PossibleTypesAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.previousOccurrence)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreviousOccurrenceData2) {
    writeValue(writer, customScalarAdapters, value)
  }
}
