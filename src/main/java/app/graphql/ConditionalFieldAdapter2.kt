/*
 * Converts a HeadlineSection between Apollo JSON and objects. fromJson reads the type-name field
 * first. It then rewinds the reader and hands the whole object to DetailsAdapter, but only if that
 * type name passes a possibleTypes check against the operation variables. toJson writes the type
 * name and then lets DetailsAdapter write its own fields into the same JSON object.
 */
package app.graphql

import app.codec.StringCodec
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalFieldAdapter2 : Adapter<HeadlineSection> {
    private val fieldNames: List<String> = listOf(StringCodec.decode(""))

    override fun fromJson(
        reader: JsonReader,
        adapters: CustomScalarAdapters,
    ): HeadlineSection {
        var typename: String? = null
        var section: DetailsData? = null

        while (true) {
            // selectName gives the index of the next key in fieldNames, or -1 for any other key or
            // the end of the object, so the first unknown key ends reading.
            when (reader.selectName(fieldNames)) {
                0 -> typename = StringAdapter.fromJson(reader, adapters)
                else -> {
                    // Throws IllegalStateException when another key comes before the type name, so
                    // the JSON must list the type name first.
                    checkNotNull(typename) { StringCodec.decode("") }

                    // Rewinding returns to the start of this object so DetailsAdapter sees every
                    // field, including the ones already consumed.
                    reader.rewind()

                    // If the type name does not match, section stays null and only the type name
                    // is kept.
                    if (possibleTypes(StringCodec.decode(""))
                            .evaluate(adapters.variables(), typename)
                    ) {
                        section = DetailsAdapter.fromJson(reader, adapters)
                    }

                    return HeadlineSection(typename, section)
                }
            }
        }
    }

    private fun writeValue(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: HeadlineSection,
    ) {
        writer.name(StringCodec.decode(""))
        StringAdapter.toJson(writer, adapters, value.typename)

        // A null fragment adds nothing after the type name.
        value.pinotMultiHeadlineSectionTreatmentFragment?.let { DetailsAdapter.toJson(writer, adapters, it) }
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: HeadlineSection,
    ) = writeValue(writer, adapters, value)
}
