/*
 * Decodes and encodes SunsetInfo, a pair of optional values. The first field is read as an untyped
 * value through NullableAnyAdapter. The second is read as a nullable Boolean. Neither field is
 * required, so an empty object yields SunsetInfo(null, null), and writeValue always writes both
 * names, even when their values are null.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.SunsetInfo
import unnamed.StringTable

object NullableValueAdapter5 : Adapter<SunsetInfo> {
    /**
     * Index 0 is the name looked up from StringTable and then decoded, and index 1 is the Boolean
     * field. writeValue repeats this same order.
     */
    private val RESPONSE_NAMES = listOf(StringDecoder5.decodeString(StringTable.getString(9990)), StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SunsetInfo {
        var sunsetDate: Any? = null
        var displaySunsetWarning: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableAnyAdapter keeps whatever JSON value is present, such as a string,
                // number, map or list, with no date parsing.
                0    -> sunsetDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                1    -> displaySunsetWarning = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing name and an explicit JSON null both end up as null here, so the two cases
        // cannot be told apart afterward.
        return SunsetInfo(sunsetDate, displaySunsetWarning)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SunsetInfo, ) {
        writer.name(StringDecoder5.decodeString(StringTable.getString(9990)))
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.sunsetDate)
        writer.name(StringDecoder5.decodeString(""))
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.displaySunsetWarning)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SunsetInfo) {
        writeValue(writer, customScalarAdapters, value)
    }
}
