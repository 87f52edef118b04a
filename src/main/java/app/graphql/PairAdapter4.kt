/*
 * Maps a ResourceId to and from a JSON object with a required id and an optional packageName.
 * Fields are matched by their index in fieldNames, and the result is built once selectName returns
 * -1.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PairAdapter4 : Adapter<ResourceId> {
    private val fieldNames = listOf(
        StringDecoder2.decryptString(
            "",
        ),
        StringDecoder2.decryptString(
            "",
        ),
    )

    final override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceId {
        var id: String? = null
        var packageName: String? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                // id uses the non-null StringAdapter, so a JSON null fails inside that adapter,
                // and an object with no id fails with a NullPointerException at id!!.
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> packageName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return ResourceId(
                    id = id!!,
                    packageName = packageName
                )
            }
        }
    }

    /**
     * Writes id first and packageName second, the same order as fieldNames; a null packageName is
     * written as JSON null.
     */
    final override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ResourceId
    ) {
        writer.name(
            StringDecoder2.decryptString(
                "",
            )
        )
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name(
            StringDecoder2.decryptString(
                "",
            )
        )
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.packageName)
    }
}
