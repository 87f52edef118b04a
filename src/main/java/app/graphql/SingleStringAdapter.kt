/*
 * Converts between JSON and NodeId, which wraps one required id string; toJson writes only that
 * field.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SingleStringAdapter : Adapter<NodeId> {
    private val RESPONSE_NAMES: List<String> = listOf(StringDecoder2.decryptString(""))
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NodeId {
        var id: String? = null
        while(true) {
            // Only index 0 is read; any other selectName result ends the loop, and a repeated id
            // keeps its last value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        NodeId.toStringPrefix
        // If the object has no id field, id stays null and the !! throws a NullPointerException.
        return NodeId(id!!)
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NodeId) {
        writer.name(StringDecoder2.decryptString("")).let { 
            StringAdapter.toJson(writer, customScalarAdapters, value.id) }
    }
}
