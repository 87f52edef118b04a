/*
 * Converts an alert object between GraphQL JSON and AlertData3 in two passes: the type name is
 * read first, then the reader is rewound and the whole object goes to AlertFieldsAdapter for the
 * fragment fields. Writing mirrors this, emitting the type name and then handing the rest to the
 * same fragment adapter.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFieldsAdapter
import app.graphql2.AlertData2 as AlertData3

object AlertItemAdapter: Adapter<AlertData3> {
    private val FIELD_NAMES: List<String> = listOf(
        decodeString("")
    )

    const val VERSION: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertData3 {
        var typename: String? = null
        // Only one name is listed, so the loop keeps reading while that name matches and stops on
        // any other result; a repeated key overwrites the earlier value.
        while (reader.selectName(FIELD_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        if (typename == null) {
            throw IllegalStateException(decodeString("").toString())
        }

        // Rewinding returns to the start of the object so the fragment adapter sees every field
        // again, including the type name already consumed.
        reader.rewind()
        val alertFields = AlertFieldsAdapter.fromJson(reader, customScalarAdapters)
        return AlertData3(typename = typename, alertFields = alertFields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertData3) {
        writer.name(decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.alertFields)
    }
}
