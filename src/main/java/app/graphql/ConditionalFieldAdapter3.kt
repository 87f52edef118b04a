/*
 * Reads and writes a PageTrackingWrapper whose optional pageTrackingInfo is decoded from the same
 * JSON object, but only when the object's type name meets a type condition. fromJson makes two
 * passes. The first collects the type name and a request id. The reader is then rewound to the
 * object's start so that FieldPairAdapter can read its own fields from the beginning. toJson
 * writes the two strings and, when pageTrackingInfo is present, lets FieldPairAdapter append its
 * fields into the same object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalFieldAdapter3 : Adapter<PageTrackingWrapper> {
    private val NAME_KEYS = listOf(StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""))
    const val SIZE: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageTrackingWrapper {
        var typeName: String? = null
        var logPageInfo: String? = null
        var pageTrackingInfo: GameEntityKey? = null

        while (true) {
            when (reader.selectName(NAME_KEYS)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)

                1 -> logPageInfo = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // The type name is mandatory because the condition below is evaluated against it. Without
        // it, check throws IllegalStateException.
        check(typeName != null) { StringValueAdapter.decryptString("") }

        val availableCallbackTypes = possibleTypes(StringValueAdapter.decryptString(""))
        // The first pass consumed the object up to its last name, so the reader must go back
        // before FieldPairAdapter can see those fields again.
        reader.rewind()

        // If the type name does not satisfy the condition under the operation's current variables,
        // pageTrackingInfo stays null.
        if (availableCallbackTypes.evaluate(customScalarAdapters.variables(), typeName)) {
            pageTrackingInfo = FieldPairAdapter.fromJson(reader, customScalarAdapters)
        }

        // requestId is required, so the !! throws if that field was absent.
        return PageTrackingWrapper(typename = typeName, requestId = logPageInfo!!, pageTrackingInfo = pageTrackingInfo)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageTrackingWrapper) {
        writer.name(StringValueAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name(StringValueAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.requestId)

        if (value.pageTrackingInfo != null) {
            FieldPairAdapter.toJson(writer, customScalarAdapters, value.pageTrackingInfo)
        }
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageTrackingWrapper) {
        writer.name(StringValueAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name(StringValueAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.requestId)

        if (value.pageTrackingInfo != null) {
            FieldPairAdapter.toJson(writer, customScalarAdapters, value.pageTrackingInfo)
        }
    }
}
