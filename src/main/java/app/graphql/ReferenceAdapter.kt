/*
 * Reads a JSON object into TypedImage by collecting the type name first. It then rewinds the
 * reader so NamedValuesAdapter can parse the whole object as basicImage. toJson writes the type
 * name, then lets NamedValuesAdapter write its fields into the same object. It adds no nesting.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ReferenceAdapter: Adapter<TypedImage> {
    private val RESPONSE_NAMES = listOf(
        StringDecoder2.decryptString(""),
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypedImage {
        var __typename: String? = null
        // Only the type name is read here. The loop stops at the first result from selectName that
        // is not 0.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The fragment is read again from the start of the same object
        val basicImage = check(__typename != null) { StringDecoder2.decryptString("") }.let {
            // check throws IllegalStateException if no type name was found. rewind returns to the
            // object's start so NamedValuesAdapter reads every field, and the reader in use has to
            // support rewinding.
            reader.rewind()
            NamedValuesAdapter.fromJson(reader, customScalarAdapters)
        }

        // __typename is known to be non-null at this point because of the check.
        return TypedImage(
            typename = __typename,
            basicImage = basicImage
        )
    }

    /**
     * Both writes go into an object the caller has already begun.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypedImage) {
        writer.name(StringDecoder2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        NamedValuesAdapter.toJson(writer, customScalarAdapters, value.basicImage)
    }

    const val SIZE = 8
}
