/*
 * Converts a VerticalArtworkHolder, which has one optional artwork, to and from GraphQL JSON. Both
 * directions go through ReferenceAdapter wrapped by obj(true) and nullable(). The true argument
 * makes Apollo buffer the nested object before reading it, and a JSON null maps to a null artwork.
 */
package app.graphql

import app.codec.StringCodec
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SectionAdapter : Adapter<VerticalArtworkHolder> {

    private val PROPERTY_NAMES_9: List<String> = listOf(StringCodec.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerticalArtworkHolder {
        var artwork: TypedImage? = null

        // Reads the artwork field whenever selectName returns 0 and stops at any other result, so
        // a repeated field keeps the last value.
        while (true) {
            when (reader.selectName(PROPERTY_NAMES_9)) {
                0 -> artwork = ReferenceAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // artwork stays null when the field never appears.
        return VerticalArtworkHolder(
            artwork = artwork
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VerticalArtworkHolder) {
        // Writes the name, then the value through the same wrapped adapter, so reading and writing
        // handle the object in the same way.
        writer.name(StringCodec.decode(""))
        ReferenceAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.artwork)
    }
}
