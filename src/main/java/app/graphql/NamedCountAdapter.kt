/*
 * Maps a two-field JSON object, a stat name string and an integer value, to AggregatedStat2 and
 * back, with both fields required.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedCountAdapter : Adapter<AggregatedStat2> {
  /**
   * Index 0 is the name and index 1 is the value, matching both fromJson branches and the order
   * that write emits.
   */
  private val fieldNames: List<String> = listOf(StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AggregatedStat2 {
    var statValue: Int? = null
    var statName: String? = null
    while(true) {
      when(reader.selectName(fieldNames)) {
        0 -> statName = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> statValue = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If either field is missing, its !! throws NullPointerException, so a partly filled object is
    // never built.
    return AggregatedStat2(
      statDefinitionName = statName!!, aggregatedStatValueAsInt = statValue!!
    )
  }

  /**
   * Output order is always the name first and then the value, whatever order the fields were read
   * in.
   */
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AggregatedStat2) {
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.statDefinitionName)
    writer.name(StringValueAdapter.decryptString(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.aggregatedStatValueAsInt)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AggregatedStat2) = write(writer, customScalarAdapters, value)
}
