/*
 * Converts TrackFeature2, which holds an optional integer trackId and an optional string feature,
 * to and from JSON. fromJson matches names against the two-entry FIELD_NAMES. Fields it does not
 * see stay null, so an empty object yields both values null. toJson always writes both names and
 * emits JSON null for a missing value.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableFieldsAdapter : Adapter<TrackFeature2> {


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TrackFeature2 {
    var trackId: Int? = null
    var feature: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // NullableIntAdapter accepts an explicit JSON null as well as a number.
        0 -> trackId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> feature = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return TrackFeature2(
      trackId = trackId,
      feature = feature,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TrackFeature2) {
    writer.name(StringDecoder2.decryptString(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.trackId)
    writer.name(StringDecoder2.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.feature)
  }

  private val FIELD_NAMES: List<String> = listOf(StringDecoder2.decryptString(""), StringDecoder2.decryptString(""))
}
