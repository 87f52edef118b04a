/*
 * Converts an Edge to and from a JSON object with two keys: a required cursor string and an
 * optional node. The node is handled by IdOnlyAdapter wrapped with obj(true) and nullable().
 * Reading loops over selectName until it returns an index outside the list, then builds the Edge.
 * Writing emits both keys in the same order.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NamedItemAdapter : Adapter<Edge> {
    private val fieldNames: List<String> = listOf(
        m0_2.kqA(""),
        m0_2.kqA("")
    )
    val bufferSize: Int = 8

    /**
     * Either key may arrive in any order or not at all. The loop ends when selectName no longer
     * matches a listed name.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge {
        var cursor: String? = null
        var node: UIEntityHolder? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> {
                    // Index 0 matches the first entry of fieldNames, so the list order and these
                    // branch numbers must stay aligned.
                    cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                    node = IdOnlyAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                }
                else -> {
                    val ignored: String = Edge.nodeLabel
                    // If the cursor key is missing, cursor!! throws a NullPointerException; a
                    // missing node just leaves node null.
                    return Edge(cursor!!, node)
                }
            }
            
        }
        
    }

    /**
     * Writes only the key/value pairs; the caller's writer is expected to have the enclosing
     * object open.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Edge) {
        writer.name(m0_2.kqA(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        writer.name(m0_2.kqA(""))
        IdOnlyAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Edge) {
        writeValue(writer, customScalarAdapters, value)
    }
}
