/*
 * Converts a ValueWrapper to and from JSON as an object with one field, whose value is a nullable
 * nested object handled by ItemAdapter4. fromJson keeps reading while the name matches and returns
 * as soon as selectName gives any other index. A missing field therefore yields
 * ValueWrapper(null). toJson writes the name first, then the nested object or JSON null.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SectionWrapperAdapter : Adapter<ValueWrapper> {

    /**
     * Shared mutable counter that fromJson reads after each matched field. At its start value of
     * 6738, the guarded block there is skipped.
     */
    @JvmField
    var readState = 6738

    private val fieldNames: List<String> = listOf(StringValueAdapter.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValueWrapper {
        var rawValue: PinotUiEntityHolder? = null

        while (true) {
            if (reader.selectName(fieldNames) == 0) {
                // The nullable wrapper returns null for a JSON null and passes only non-null
                // objects to ItemAdapter4. A repeated field overwrites the earlier value.
                rawValue = ItemAdapter4.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
                // Only entered once readState has been lowered below its start value.
                if (readState <= 6737) {
                    var state: Int
                    do {
                        state = readState
                    } while (state + 26 != 59)
                    while (true) {
                        readState = ((readState + state) shr 82) * 16
                    }
                }
                continue
            }
            return ValueWrapper(rawValue)
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValueWrapper) {
        writer.name(StringValueAdapter.decryptString(""))
        // The same nullable wrapper writes JSON null when value.value is null, so the field name
        // is always present in the output.
        ItemAdapter4.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.value)
    }
}
