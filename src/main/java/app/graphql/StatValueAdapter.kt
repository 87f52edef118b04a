package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StatValueAdapter : Adapter<StatValue> {
  private val fieldNames: List<String> = listOf(StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatValue {
    var statName: String? = null
    var statValue: Int? = null
    var aggregatedStatValue: Int? = null
    while(true) {
      when(reader.selectName(fieldNames)) {
        0 -> statName = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> statValue = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> aggregatedStatValue = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return StatValue(
      statDefinitionName = statName!!, statValue = statValue!!, aggregatedStatValue = aggregatedStatValue!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatValue) {
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.statDefinitionName)
    writer.name(StringValueAdapter.decryptString(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.statValue)
    writer.name(StringValueAdapter.decryptString(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.aggregatedStatValue)
  }
}
