/*
 * Converts between JSON and GradientOptions, which holds an orientation enum and a showGradient
 * flag. fromJson fills both fields in whatever order they arrive, and toJson writes them back in a
 * fixed order, orientation first.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.adapters2.JsonStrings
import app.graphql.input.EnumValue
import unnamed.StringTable

object EnumFlagAdapter : Adapter<GradientOptions> {
    private val RESPONSE_NAMES: List<String> = listOf(StringDecoder2.decryptString(""),
        StringDecoder2.decryptString(""))
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GradientOptions {
        var orientation: EnumValue? = null
        var showGradient: Boolean? = null
        
        while (true) {
            // Index 0 reads the orientation text and passes it to EnumValue.safeValueOf; index 1
            // reads a non-null Boolean; any other selectName result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> orientation = EnumValue.safeValueOf(JsonStrings.readString(reader,
                    StringDecoder2.decryptString(StringTable.get(8)), customScalarAdapters,
                    StringDecoder2.decryptString("")))
                1 -> showGradient = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required: if either was never read, its !! throws a
        // NullPointerException.
        return GradientOptions(orientation!!, showGradient!!)
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GradientOptions) {
        writer.name(StringDecoder2.decryptString("")).let { 
            // The enum's rawValue is written directly as a JSON value rather than through an
            // adapter.
            writer.value(value.orientation.rawValue) }
        writer.name(StringDecoder2.decryptString("")).let { 
            BooleanAdapter.toJson(writer, customScalarAdapters, value.showGradient) }
    }
}
