/*
 * Converts an object of six integer percentages to TrackingSampleRates and back. fromJson fills
 * six locals in whatever order the keys arrive and then requires all six. toJson writes them in
 * one fixed order, one name and value per field, into an object the caller opens.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.TrackingSampleRates

internal object SixIntsAdapter : Adapter<TrackingSampleRates> {
  // Set before the field names below are decoded
  init {
    decodeKey = 1799
  }

  /**
   * The position of each name here fixes the index matched in fromJson, so 0 is the first entry
   * and 5 the last; the writer.name calls in toJson follow the same order.
   */
  private val selectionNames: List<String> = listOf(
    decodeString(""),
    decodeString(""),
    decodeString(""),
    decodeString(""),
    decodeString(""),
    decodeString("")
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TrackingSampleRates {
    var navigationLevelSamplePercent: Int? = null
    var cpuSamplePercent: Int? = null
    var batterySamplePercent: Int? = null
    var memorySamplePercent: Int? = null
    var fpsSamplePercent: Int? = null
    var networkSamplePercent: Int? = null
    // Keys may arrive in any order, and each index routes to its own local; a repeated key
    // overwrites the earlier value.
    while(true) {
      when (reader.selectName(selectionNames)) {
        // IntAdapter reads the JSON number as an Int, and the value is stored exactly as read.
        0 -> navigationLevelSamplePercent = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> cpuSamplePercent = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> batterySamplePercent = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> memorySamplePercent = IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> fpsSamplePercent = IntAdapter.fromJson(reader, customScalarAdapters)
        5 -> networkSamplePercent = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each !! throws NullPointerException if its key never appeared; for example, an object
    // carrying only five of the six keys fails here instead of returning a partial
    // TrackingSampleRates.
    return TrackingSampleRates(
      navigationLevelTrackingSamplePercentage = navigationLevelSamplePercent!!,
      cpuTrackingSamplePercentage = cpuSamplePercent!!,
      batteryTrackingSamplePercentage = batterySamplePercent!!,
      memoryTrackingSamplePercentage = memorySamplePercent!!,
      fpsPerfTrackingSamplePercentage = fpsSamplePercent!!,
      networkPerfTrackingSamplePercentage = networkSamplePercent!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TrackingSampleRates
  ) {
    // The write order runs from selectionNames index 0 through 5. fromJson accepts any order, but
    // keeping the two aligned makes the output follow the field list.
    writer.name(decodeString(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.navigationLevelTrackingSamplePercentage)
    writer.name(decodeString(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.cpuTrackingSamplePercentage)
    writer.name(decodeString(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.batteryTrackingSamplePercentage)
    writer.name(decodeString(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.memoryTrackingSamplePercentage)
    writer.name(decodeString(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.fpsPerfTrackingSamplePercentage)
    writer.name(decodeString(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.networkPerfTrackingSamplePercentage)
  }
}
