/*
 * Converts a MultiFieldData to and from a JSON object with four fields: two integers, one value of
 * any JSON type and a nested object handled by NodeRefAdapter. fromJson collects the fields in any
 * order and builds the result once the names run out. toJson writes them back in NAMES order.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import unnamed.StringTable

object DetailAdapter : Adapter<MultiFieldData> {
    const val SIZE = 8
    /**
     * Slot order fixes the when branches in fromJson: index 0 is code, 1 is count, 2 is value and
     * 3 is node. The fourth name uses the same StringTable.lookup(12) argument that toJson uses
     * for the detail field.
     */
    private val NAMES: List<String> = listOf(StringValueAdapter.decryptString(""),
            StringValueAdapter.decryptString(""),
            StringValueAdapter.decryptString(""),
            StringValueAdapter.decryptString(StringTable.lookup(12)))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MultiFieldData {
        var code: Int? = null
        var count: Int? = null
        var value: Any? = null
        var node: PublicUserNode? = null

        // Each pass reads one known field, and a repeated name overwrites the earlier value. Every
        // field is required: if any is still null when the loop ends, the !! in the return throws
        // NullPointerException.
        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> code = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
                3 -> node = NodeRefAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> return MultiFieldData(code!!, count!!, value!!, node!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MultiFieldData) {
        writer.name(StringValueAdapter.decryptString(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name(StringValueAdapter.decryptString(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.count)
        writer.name(StringValueAdapter.decryptString(""))
        AnyAdapter.toJson(writer, customScalarAdapters, value.`value`)
        writer.name(StringValueAdapter.decryptString(StringTable.lookup(12)))
        NodeRefAdapter.obj(true).toJson(writer, customScalarAdapters, value.detail)
    }
}
