/*
 * Converts a RequiredFragmentData to and from one JSON object with three required fields: a
 * string, an untyped value handled by AnyAdapter, and a nested object handled by
 * StringValueAdapter3. fromJson collects the fields in any order and builds the result only after
 * the object ends. toJson and writeValue write the three fields in a fixed order.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ObjectTripleAdapter : Adapter<RequiredFragmentData> {
    /**
     * The position of each name in this list decides which branch of the when below handles that
     * field. The list order and the branch numbers must change together.
     */
    private val NAME_KEYS = listOf(StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""))

    const val SIZE = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequiredFragmentData {
        var value: String? = null
        var extra: Any? = null
        var owner: EncodedData? = null

        while (true) {
            when (reader.selectName(NAME_KEYS)) {
                0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)

                1 -> extra = AnyAdapter.fromJson(reader, customScalarAdapters)

                // obj() wraps StringValueAdapter3 so that the nested JSON object is opened and
                // closed around its fields.
                2 -> owner = StringValueAdapter3.obj().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // All three fields are mandatory: if any one is missing, its local stays null and its !!
        // throws NullPointerException before an object is built.
        return RequiredFragmentData(value = value!!, extra = extra!!, owner = owner!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequiredFragmentData) {
        writer.name(StringValueAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
        writer.name(StringValueAdapter.decryptString(""))
        AnyAdapter.toJson(writer, customScalarAdapters, value.extra)
        writer.name(StringValueAdapter.decryptString(""))
        StringValueAdapter3.obj().toJson(writer, customScalarAdapters, value.owner)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequiredFragmentData) {
        writer.name(StringValueAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
        writer.name(StringValueAdapter.decryptString(""))
        AnyAdapter.toJson(writer, customScalarAdapters, value.extra)
        writer.name(StringValueAdapter.decryptString(""))
        StringValueAdapter3.obj().toJson(writer, customScalarAdapters, value.owner)
    }
}
