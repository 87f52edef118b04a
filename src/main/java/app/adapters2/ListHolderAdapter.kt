/*
 * Reads and writes MarkAsReadData, whose one decoded field is a required list of MarkAsReadResult
 * objects. ConditionalNodeAdapter handles the list element by element. fromJson collects the list
 * from the object's names, write emits the name followed by the list, and toJson only forwards to
 * write.
 */
package app.adapters2

import app.graphql2.MarkAsReadData
import app.graphql2.MarkAsReadResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ListHolderAdapter : Adapter<MarkAsReadData> {
    init {
        // Decoder state must be set before any field name is decoded
        StringDecoder5.key = 1799
    }

    /**
     * Placed after init so that the key is already set when the name is decoded, since
     * initializers run in declaration order.
     */
    private val NAMES = listOf(StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MarkAsReadData {
        var markAsReadAchievements: List<MarkAsReadResult>? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                // A repeated field name replaces the earlier list. obj(true) buffers each element
                // so that ConditionalNodeAdapter can rewind inside it.
                0 -> markAsReadAchievements = ConditionalNodeAdapter.obj(true).list()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // An absent field leaves the list null, and the !! then throws NullPointerException rather
        // than building a partial result.
        return MarkAsReadData(
            markAsReadAchievements = markAsReadAchievements!!
        )
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MarkAsReadData
    ) {
        writer.name(StringDecoder5.decodeString(""))
        // An empty list is written as an empty JSON array under the name.
        ConditionalNodeAdapter.obj(true).list()
            .toJson(writer, customScalarAdapters, value.markAsReadAchievements)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MarkAsReadData
    ) {
        write(writer, customScalarAdapters, value)
    }
}
