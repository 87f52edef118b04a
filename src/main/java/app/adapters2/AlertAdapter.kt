/*
 * Converts between JSON and AlertData, whose content comes from a fragment read from the same JSON
 * object. fromJson scans the object for the typename field, then rewinds and hands the whole
 * object to AlertFieldsAdapter. toJson writes the typename first and lets AlertFieldsAdapter add
 * its fields to the same object. The init block stores a key on the shared StringDecoder5, and
 * every adapter object in this package sets the same value.
 */
package app.adapters2

import app.graphql2.AlertData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFieldsAdapter

object AlertAdapter : Adapter<AlertData> {
    init {
        // decoder key, set before the field names below are decoded
        StringDecoder5.key = 1799
    }

    private val FIELD_NAMES = listOf(StringDecoder5.decodeString(""))

    /**
     * Reading the typename first and then rewinding lets the fragment adapter see every field,
     * including the ones this loop skipped.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertData {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing typename throws IllegalStateException, using the decoded message, before any
        // fragment parsing starts.
        check(__typename != null) {
            StringDecoder5.decodeString("")
        }

        // Rewinding returns the reader to the start of this object, so AlertFieldsAdapter begins
        // at the first field rather than where the loop stopped.
        reader.rewind()
        val alertFields = AlertFieldsAdapter.fromJson(reader, customScalarAdapters)

        return AlertData(__typename, alertFields)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AlertData
    ) {
        writer.name(StringDecoder5.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // The fragment fields are written into the object already open on writer, after the
        // typename.
        AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.alertFields)
    }

    const val VERSION = 8
}
