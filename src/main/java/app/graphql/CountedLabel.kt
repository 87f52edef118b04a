/*
 * Maps TrackFeature to and from a JSON object with two optional fields, an integer trackId and a
 * string feature. fromJson fills local variables until selectName reports no further match, then
 * builds the object, and toJson emits the same two names in the same order.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object CountedLabel : Adapter<TrackFeature> {
  private val FIELD_NAMES: List<String> = listOf(StringValueAdapter.decryptString(""),
      StringValueAdapter.decryptString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TrackFeature {
    var trackId: Int? = null
    var feature: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // The nullable int adapter accepts JSON null, so trackId ends up null whether the field
        // holds null or is missing.
        0 -> trackId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> feature = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    
    // Both properties may be null here, so an empty object still parses without error.
    return TrackFeature(
        trackId = trackId,
        feature = feature
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TrackFeature
  ) {
    writer.name(StringValueAdapter.decryptString(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.trackId)
    writer.name(StringValueAdapter.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.feature)
  }
}
