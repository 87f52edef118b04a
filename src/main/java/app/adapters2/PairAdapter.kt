/*
 * Converts an AlertNode to and from a JSON object with a typename and a nullable nested alert
 * object, and hands the alert to AlertAdapter.
 */
package app.adapters2

import app.graphql2.AlertData
import app.graphql2.AlertNode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PairAdapter : Adapter<AlertNode> {
    init {
        // Prepares the string decoder before the response names below are decoded
        decoderState = 1799
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertNode {
        var __typename: String? = null
        var __alert: AlertData? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the alert object before AlertAdapter reads it, and nullable()
                // maps a JSON null to null.
                1 -> __alert = AlertAdapter.obj(true).nullable().fromJson(reader,
                        customScalarAdapters)
                else -> break
            }
        }

        // The typename is required: if it never appeared, the !! throws NullPointerException. A
        // missing alert just stays null.
        return AlertNode(__typename!!, __alert)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
            AlertNode) {
        writer.name(decodeString(""))
                .let { StringAdapter.toJson(writer, customScalarAdapters, value.__typename) }
        // The alert key is always written, with JSON null when the alert is null.
        writer.name(decodeString(""))
                .let { AlertAdapter.obj(true).nullable().toJson(writer,
                        customScalarAdapters, value.alert) }
    }

    /**
     * The entry order must match the when branches in fromJson: index 0 is the typename and index
     * 1 is the alert.
     */
    private val RESPONSE_NAMES: List<String>  =
            listOf<String>(
            decodeString(""),
            decodeString("")
            )
}
