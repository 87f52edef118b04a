/*
 * Reads and writes GameContent, a value built from one string field plus six sub-values that are
 * all parsed from the same JSON object. fromJson first scans for the single listed field and
 * requires it. It then rewinds the reader before handing it to each of six separate adapters in
 * turn, so every adapter sees the object from its first field. toJson writes the string field and
 * then lets the same six adapters append their fields to the current object, in the same order.
 */
package app.adapters2

import app.graphql.CompositeAdapter
import app.graphql.ConnectionEdgeAdapter
import app.graphql.DetailsAdapter2
import app.graphql.ItemAdapter3
import app.graphql.ResultDataAdapter
import app.graphql.WrapperDataAdapter
import app.graphql2.GameContent
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object MultiFieldAdapter : Adapter<GameContent> {
    /**
     * This runs once, when the object is first touched and before FIELD_NAMES below is built,
     * because Kotlin runs init blocks and property initializers in source order.
     */
    init {
        // Set before any field name is decoded.
        ItemListAdapter5.stringKey = 1799
    }

    /**
     * selectName returns a position in this list, so position 0 maps to the typename branch below.
     */
    private val FIELD_NAMES = listOf(
        decodeString("")
    )

    const val VERSION = 8

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GameContent {
        var typename: String? = null

        // The loop ends as soon as selectName yields anything other than 0, so no other field
        // fills a value here.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing string field stops decoding with IllegalStateException before any sub-adapter
        // runs.
        checkNotNull(typename) {
            decodeString("").toString()
        }

        // Each rewind returns the reader to the start of the object, so the next adapter reads
        // every field again instead of resuming where the previous one stopped.
        reader.rewind()
        val details = DetailsAdapter2.fromJson(reader, customScalarAdapters)

        reader.rewind()
        val summary = ResultDataAdapter.fromJson(reader, customScalarAdapters)

        reader.rewind()
        val billboard = CompositeAdapter.fromJson(reader, customScalarAdapters)

        reader.rewind()
        val trailer = ItemAdapter3.fromJson(reader, customScalarAdapters)

        reader.rewind()
        val installationInfo = ConnectionEdgeAdapter.fromJson(reader, customScalarAdapters)

        reader.rewind()
        val artwork = WrapperDataAdapter.fromJson(reader, customScalarAdapters)

        return GameContent(
            typename = typename,
            details = details,
            summary = summary,
            billboard = billboard,
            trailer = trailer,
            installationInfo = installationInfo,
            artwork = artwork
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GameContent
    ) {
        writer.name(decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        DetailsAdapter2.toJson(writer, customScalarAdapters, value.details)
        ResultDataAdapter.toJson(writer, customScalarAdapters, value.summary)
        CompositeAdapter.toJson(writer, customScalarAdapters, value.billboard)
        ItemAdapter3.toJson(writer, customScalarAdapters, value.trailer)
        ConnectionEdgeAdapter.toJson(writer, customScalarAdapters, value.installationInfo)
        WrapperDataAdapter.toJson(writer, customScalarAdapters, value.artwork)
    }
}
