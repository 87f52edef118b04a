/*
 * Converts a NodeHolder to and from JSON through Apollo's Adapter interface, as an object with one
 * field whose value ItemAdapter6 reads and writes in object mode. fromJson loops while selectName
 * matches that field, keeping the last entry read, and returns once any other result comes back.
 * toJson writes the field name and then the nested entry.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ObjectWrapperAdapter : Adapter<NodeHolder> {

    private val fieldNames: List<String> = listOf(StringValueAdapter.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NodeHolder {
        var entry: TypedLeaderboardEntry? = null

        while (true) {
            // A repeated field overwrites the earlier entry, so the last occurrence wins.
            if (reader.selectName(fieldNames) == 0) {
                entry = ItemAdapter6.obj(true)
                    .fromJson(reader, customScalarAdapters)
                continue
            }
            val nodeKey: String = NodeHolder.nodeParamName
            // If the field never appeared, entry is still null and this throws
            // NullPointerException instead of returning a holder.
            val resolved: TypedLeaderboardEntry = entry!!
            return NodeHolder(resolved)
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NodeHolder) {
        writer.name(StringValueAdapter.decryptString(""))
        ItemAdapter6.obj(true)
            .toJson(writer, customScalarAdapters, value.node)
    }
}
