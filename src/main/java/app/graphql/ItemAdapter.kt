/*
 * Converts a node between JSON and ProfileNode. It first finds the type name, then rewinds so that
 * ShowDetailsAdapter reads the details from the same object. Writing emits the type name and then
 * the details fields.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ItemAdapter : Adapter<ProfileNode> {
    private val FIELD_NAMES = listOf(StringDecryptor.s(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileNode {
        var typename: String? = null

        // The loop ends at the first selectName result other than 0, and typename stays null if
        // that field never appeared.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        if (typename == null) {
            throw IllegalStateException(StringDecryptor.s(""))
        }

        // Rewinding returns to the object's start, so ShowDetailsAdapter also sees fields that
        // came before the type name.
        reader.rewind()
        val showDetails = ShowDetailsAdapter.fromJson(reader, customScalarAdapters)

        return ProfileNode(
            typename = typename!!,
            profileFields = showDetails
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileNode) {
        writeItem(writer, customScalarAdapters, value)
    }

    /**
     * Nothing here opens or closes an object, so the caller's writer must already be inside the
     * object that the type name and details go into.
     */
    fun writeItem(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileNode) {
        writer.name(StringDecryptor.s(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        ShowDetailsAdapter.writeShowDetails(writer, customScalarAdapters, value.profileFields)
    }

    const val SIZE = 8
}
