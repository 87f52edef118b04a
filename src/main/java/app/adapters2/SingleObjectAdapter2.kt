/*
 * Reads and writes a holder whose only field is a nested alert object that may be null. Both
 * directions route that field through AlertContainerAdapter wrapped by obj(true) and nullable(),
 * so a JSON null becomes a null alert and back again.
 */
package app.adapters2

import app.graphql2.AlertHolder
import app.graphql2.AlertItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

// contains a single nested object which may be null
object SingleObjectAdapter2: Adapter<AlertHolder> {
    init {
        StringDecoder5.decodeKey = 1799
    }

    private val RESPONSE_NAMES = listOf(StringDecoder5.decodeString(""))
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertHolder {
        var alert: AlertItem? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object so the inner adapter can rewind within it;
                // if the field never appears, alert stays null.
                0 -> alert = AlertContainerAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return AlertHolder(
            alert = alert
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertHolder) {
        writer.name(StringDecoder5.decodeString(""))
        AlertContainerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.alert)
    }

    const val VERSION = 8
}
