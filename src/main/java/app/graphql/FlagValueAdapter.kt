/*
 * Converts a page-info value, hasNextPage plus an optional endCursor, to and from GraphQL JSON
 * through Apollo's Adapter interface. fromJson accepts the two known names in any order and stops
 * at the first selectName result that is neither 0 nor 1. toJson always writes both names in a
 * fixed order.
 */
package app.graphql

import app.codec.StringCodec
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FlagValueAdapter : Adapter<PageInfo3> {

    /**
     * selectName returns a position in this list, so entry 0 must name the boolean field and entry
     * 1 the cursor, matching the when branches below.
     */
    private val PROPERTY_NAMES_1: List<String> = listOf(
        StringCodec.decode(""),
        StringCodec.decode("")
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo3 {
        var hasNextPage: Boolean? = null
        var endCursor: String? = null

        while (true) {
            when (reader.selectName(PROPERTY_NAMES_1)) {
                0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // hasNextPage!! throws NullPointerException if the JSON never supplied that field. An
        // absent endCursor simply stays null.
        return PageInfo3(
            hasNextPage = hasNextPage!!,
            endCursor = endCursor
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageInfo3) {
        // Both names are always written, and a null endCursor comes out as JSON null instead of
        // being left out.
        writer.name(StringCodec.decode(""))
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)

        writer.name(StringCodec.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
}
