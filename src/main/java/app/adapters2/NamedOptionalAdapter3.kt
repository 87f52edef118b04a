/*
 * Decodes and encodes a TypedAlert from a type name and an optional nested alert object. The
 * fields are matched by index in any order. The alert is parsed by AlertItemAdapter through a
 * buffered, nullable object adapter. writeValue writes both names with the same decoded strings,
 * so output read back through fromJson yields the same fields.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.AlertData2 as AlertData3
import app.graphql2.TypedAlert

object NamedOptionalAdapter3 : Adapter<TypedAlert> {
    private val RESPONSE_NAMES = listOf(StringDecoder5.decodeString(""), StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypedAlert {
        var typename: String? = null
        var alert: AlertData3? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0    -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // Buffering with obj(true) lets AlertItemAdapter rewind within the alert object,
                // and a JSON null leaves alert null.
                1    -> alert = AlertItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! throws NullPointerException when the type name field is missing, while a missing
        // alert is allowed and stays null.
        return TypedAlert(__typename = typename!!, alert = alert)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypedAlert, ) {
        writer.name(StringDecoder5.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name(StringDecoder5.decodeString(""))
        AlertItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.alert)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypedAlert) {
        writeValue(writer, customScalarAdapters, value)
    }
}
