/*
 * Reads and writes a ButtonItem whose content is a fragment decoded from the same JSON object as
 * its type name. fromJson scans once for the type name, rewinds the reader to the object's start,
 * and hands the whole object to RequiredStringAndOptionalDetailAdapter. toJson writes the type
 * name, then lets that adapter add its own fields to the same object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedRefAdapter : Adapter<ButtonItem> {
    private val NAME_KEYS = listOf(StringValueAdapter.decryptString(""))

    const val SIZE: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ButtonItem {
        var typeName: String? = null
        while (true) {
            when (
                reader.selectName(NAME_KEYS)
            ) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // A missing type name fails here with IllegalStateException, before the fragment is read.
        check(typeName != null) { StringValueAdapter.decryptString("") }

        reader.rewind()

        // Unlike the conditional fragment in ConditionalFieldAdapter3, this fragment is always
        // read, with no type check.
        val content = RequiredStringAndOptionalDetailAdapter.fromJson(reader, customScalarAdapters)
        return ButtonItem(
            typename = typeName,
            pinotButton = content,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ButtonItem) {
        writer.name(StringValueAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        RequiredStringAndOptionalDetailAdapter.toJson(writer, customScalarAdapters, value.pinotButton)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ButtonItem) {
        writer.name(StringValueAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        RequiredStringAndOptionalDetailAdapter.toJson(writer, customScalarAdapters, value.pinotButton)
    }
}
