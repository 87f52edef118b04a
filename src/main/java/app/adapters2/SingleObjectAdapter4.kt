/*
 * Reads and writes PreviousOccurrenceData, whose only field is a nullable LeaderboardResult2 that
 * TypedNodeAdapter parses inside a buffered object adapter.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.LeaderboardResult2
import app.graphql2.PreviousOccurrenceData

public object SingleObjectAdapter4 : Adapter<PreviousOccurrenceData> {
  init {
    Strings.seed = 1799
  }

  /**
   * The single entry is matched as index 0, and any other selectName result ends the loop.
   */
  private val RESPONSE_NAMES: List<String> = listOf(Strings.decode(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PreviousOccurrenceData {
    var previousOccurrence: LeaderboardResult2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the object before TypedNodeAdapter sees it. fromJson and toJson use
        // the same wrapped adapter, so the JSON shape is the same on read and on write.
        0 -> previousOccurrence = TypedNodeAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return PreviousOccurrenceData(
      previousOccurrence = previousOccurrence,
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PreviousOccurrenceData,
  ) {
    writer.name(Strings.decode(""))
    TypedNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.previousOccurrence)
  }
}
