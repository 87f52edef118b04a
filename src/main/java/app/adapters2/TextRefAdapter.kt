/*
 * Reads and writes an AlertRecord made of a required type-name string and an optional alert object
 * handled by NamedAlertAdapter. The two decoded names in FIELD_NAMES give indexes 0 and 1, and
 * toJson writes the pairs in that same order.
 */
package app.adapters2

import app.graphql2.AlertData2
import app.graphql2.AlertRecord
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TextRefAdapter : Adapter<AlertRecord> {
    init {
        StringDecoder5.BUILD_STAMP = 1799
    }

    private val FIELD_NAMES: List<String> =
        listOf(StringDecoder5.decodeString(""), StringDecoder5.decodeString(""))
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): AlertRecord {
        var typename: String? = null
        var alert: AlertData2? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) passes buffered = true, so NamedAlertAdapter receives the full nested
                // object. nullable maps JSON null to null.
                1 ->
                    alert =
                        NamedAlertAdapter
                            .obj(true)
                            .nullable()
                            .fromJson(reader, customScalarAdapters)
                else -> return AlertRecord(typename!!, alert)
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AlertRecord,
    ) {
        writer.name(StringDecoder5.decodeString(""))
        // The __typename property holds the string fromJson read at index 0.
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name(StringDecoder5.decodeString(""))
        NamedAlertAdapter
            .obj(true)
            .nullable()
            .toJson(writer, customScalarAdapters, value.alert)
    }

    const val VERSION: Int = 8
}
