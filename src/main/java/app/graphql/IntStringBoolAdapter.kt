/*
 * Converts between JSON and DisplayInfo, whose id, displayName and isDisplayable are all nullable.
 * fromJson reads the three fields in any order through Apollo's nullable scalar adapters. toJson
 * writes all three in a fixed order and emits null where a value is missing.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IntStringBoolAdapter : Adapter<DisplayInfo> {
    private val RESPONSE_NAMES: List<String> = listOf(StringDecoder2.decryptString(""),
        StringDecoder2.decryptString(""), StringDecoder2.decryptString(""))
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DisplayInfo {
        var id: Int? = null
        var displayName: String? = null
        var isDisplayable: Boolean? = null
        while (true) {
            // Index 0, 1 or 2 picks the field, and any other value ends the loop. A field that is
            // absent or JSON null stays null, and a repeated field keeps its last value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> isDisplayable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No field is checked for presence, so a response that has none of the three fields yields
        // DisplayInfo(null, null, null).
        return DisplayInfo(id, displayName, isDisplayable)
    }
    
    /**
     * Every field name is written even when its value is null, so the output always has all three
     * keys in the order id, displayName, isDisplayable.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DisplayInfo) {
        writer.name(StringDecoder2.decryptString("")).let { 
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.id) }
        writer.name(StringDecoder2.decryptString("")).let { 
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName) }
        writer.name(StringDecoder2.decryptString("")).let { 
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDisplayable) }
    }
}
