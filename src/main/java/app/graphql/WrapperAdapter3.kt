/*
 * Reads and writes an ArtworkHolder whose only field is an optional nested object handled by
 * PairAdapter3, matched by the single name in fieldNames.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WrapperAdapter3 : Adapter<ArtworkHolder> {
    private val fieldNames = listOf(
        StringDecoder2.decryptString(
            "",
        ),
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ArtworkHolder {
        var artwork: KeyUrl? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                // obj() opens and closes the nested JSON object around PairAdapter3, and
                // nullable() accepts a JSON null and leaves artwork null; an absent field also
                // leaves it null.
                0 -> artwork =
                    PairAdapter3.obj().nullable().fromJson(
                        reader,
                        customScalarAdapters,
                    )

                else -> return ArtworkHolder(
                    artwork = artwork,
                )
            }
        }
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ArtworkHolder,
    ) {
        writer.name(
            StringDecoder2.decryptString(
                "",
            ),
        )
        // A null artwork is written as JSON null under the field name, so the name always appears
        // in the output.
        PairAdapter3.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.artwork,
        )
    }
}
