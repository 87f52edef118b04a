/*
 * Reads a JSON object into PublicUserNode by taking the type name first. It then rewinds and lets
 * NamedRecordAdapter parse the whole object again as the fragment. toJson writes the type name and
 * then the fragment's fields into the same object, so the result is one flat object rather than a
 * nested one.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NodeRefAdapter: Adapter<PublicUserNode> {
    private val RESPONSE_NAMES: List<String> = listOf(
        StringDecoder2.decryptString(""),
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublicUserNode {
        var __typename: String? = null
        // Only the type name is picked up on this pass. Any other result from selectName ends the
        // loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The fragment is read again from the start of the same object
        val publicUser = check(__typename != null) { StringDecoder2.decryptString("") }.let {
            // check throws IllegalStateException when no type name was found. The reader must
            // support rewind so that NamedRecordAdapter sees the fields already passed over.
            reader.rewind()
            NamedRecordAdapter.fromJson(reader, customScalarAdapters)
        }

        // __typename is non-null here because the check above passed.
        return PublicUserNode(
            __typename,
            publicUser
        )
    }

    /**
     * Writes no object start or end, so the caller must have opened the object that both writes go
     * into.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PublicUserNode) {
        writer.name(StringDecoder2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        NamedRecordAdapter.toJson(writer, customScalarAdapters, value.publicUser)
    }

    const val SIZE = 8
}
