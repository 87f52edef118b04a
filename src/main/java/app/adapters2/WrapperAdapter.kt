/*
 * Maps AggregatedStatData to and from a JSON object with one optional field, whose nested object
 * is read and written by KeyedValueAdapter.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.AggregatedOutcomeRef
import app.graphql2.AggregatedStatData

object WrapperAdapter : Adapter<AggregatedStatData> {
  const val STABLE = 8

  init {
    // has to be set before the response names below are decoded
    StringDecoder5.seed = 1799
  }

  private val RESPONSE_NAMES: List<String> = listOf(StringDecoder5.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AggregatedStatData {
    var p_aggregatedStatValue: AggregatedOutcomeRef? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) opens the nested object and buffers it for the inner adapter, and nullable()
        // lets a JSON null through as a null property without calling KeyedValueAdapter.
        0 -> p_aggregatedStatValue = KeyedValueAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the field never appears, the property is also null rather than an error.
    return AggregatedStatData(
        aggregatedStatValue = p_aggregatedStatValue
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AggregatedStatData): Unit {
    writer.name(StringDecoder5.decode(""))
    // The field name is always written, with a JSON null as its value when the property is null.
    KeyedValueAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.aggregatedStatValue)
  }
}
