/*
 * Reads and writes an ArtworkHolder3 that carries one optional artwork object. Both directions
 * hand the nested object to NullableStringPairAdapter3, wrapped with obj() and nullable(), so a
 * JSON null gives a null artwork and the reverse. The object holds one mutable field,
 * stateCounter, which fromJson reads.
 */
package app.graphql

import app.codec.StringCodec
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ObjectAdapter : Adapter<ArtworkHolder3> {

    private val PROPERTY_NAMES_8: List<String> = listOf(StringCodec.decode(""))

    @JvmField
    var stateCounter = 5942

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArtworkHolder3 {
        var artwork: ApiEndpoint? = null

        // Unlike a when-based loop, this keeps going only while selectName returns 0; any other
        // result ends reading. If the field appears more than once, the last value read wins.
        while (reader.selectName(PROPERTY_NAMES_8) == 0) {
            artwork = NullableStringPairAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)

            // Padding state machine; only entered once stateCounter has been lowered below its start value
            if (stateCounter <= 5941) {
                while (true) {
                    val current = stateCounter
                    when (current + 26) {
                        67 -> stateCounter = current * 33 shr 81
                        114 -> {
                            stateCounter = current + current
                            stateCounter += current
                        }
                        227 -> stateCounter += current
                        255 -> {
                            stateCounter = current xor 0x976
                            break
                        }
                    }
                }
            }
        }
        // artwork stays null when the field never appeared in the object.
        return ArtworkHolder3(
            artwork = artwork
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArtworkHolder3) {
        // Writes the single name, then lets the same wrapped adapter write the value, including a
        // JSON null.
        writer.name(StringCodec.decode(""))
        NullableStringPairAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.artwork)
    }
}
