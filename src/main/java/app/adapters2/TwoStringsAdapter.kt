/*
 * Converts ReasonNode, an object with a required __typename and a required reason string, between
 * JSON and Kotlin. fromJson accepts the two fields in any order and builds the node once no listed
 * name remains. toJson writes them with the type name first.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.ReasonNode

object TwoStringsAdapter : Adapter<ReasonNode> {
    // The decoder is set up before any response name is decoded.
    init {
        StringDecoder.seed = 1799
    }

    /**
     * Index 0 holds the type name and index 1 the reason, and the when branches below depend on
     * this order.
     */
    private val RESPONSE_NAMES: List<String> = listOf(StringDecoder.decode(""), StringDecoder.decode(""))
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReasonNode {
        var typename: String? = null
        var reason: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> reason = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // Both non-null assertions throw NullPointerException when their field was
                    // absent, so a response missing either name fails here rather than producing a
                    // partial node.
                    return ReasonNode(
                        __typename = typename!!,
                        reason = reason!!
                    )
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReasonNode) {
        writer.name(StringDecoder.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name(StringDecoder.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.reason)
    }
}
