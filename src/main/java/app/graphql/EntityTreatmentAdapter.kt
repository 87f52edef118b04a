/*
 * Converts PreviewFragment to and from JSON over four named fields: one required string and three
 * optional objects, each read and written by its own adapter. fromJson collects the fields by
 * their index in SELECTION_NAMES and builds the result as soon as selectName returns anything
 * else. writeEntity writes the four fields back with the same adapters in the same order. After
 * reading the fourth field, fromJson may also run a loop that rewrites the shared flowState.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EntityTreatmentAdapter : Adapter<PreviewFragment> {
    /**
     * The position of each name here decides which branch of fromJson reads it, so reordering this
     * list changes which adapter reads which value.
     */
    private val SELECTION_NAMES = listOf(StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""))

    /**
     * Public and mutable, and read and rewritten only in the fourth-field branch of fromJson. Its
     * start value 6591 is 0x19bf, so the xor test there gives 0.
     */
    var flowState: Int = 6591

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreviewFragment {
        var studioUsp: String? = null
        var ageModBottomSheetTitleUsp: ArtworkHolder3? = null
        var iconText: PinotNavigationData? = null
        var gameEntityRef: GameEntityRef? = null
        while (true) {
            // Any index outside 0 to 3 ends the loop and returns the result. A field that appears
            // twice keeps its last value.
            when (reader.selectName(SELECTION_NAMES)) {
                // This field is required. If it never appears, studioUsp stays null and the !! in
                // the return throws a NullPointerException.
                0 -> studioUsp = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> ageModBottomSheetTitleUsp = ObjectAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                // RelatedItemAdapter and ConditionalFragmentAdapter go through obj(true), the
                // buffered form, unlike ObjectAdapter above.
                2 -> iconText = RelatedItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

                3 -> {
                    gameEntityRef = ConditionalFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    // State mixing; skipped while flowState keeps its initial value
                    if ((flowState xor 0x19bf) != 0) {
                        while (true) {
                            val state = flowState
                            val nextState = state + 78
                            if (nextState != 88) {
                                if (nextState != 151) {
                                    if (nextState != 213) {
                                        if (nextState != 237) {
                                            continue
                                        }
                                        flowState = (state shr 7) * 1280
                                    }
                                    flowState = ((flowState xor 0x1457) shr 105) * 107
                                    continue
                                }
                                flowState = state xor 0x5e3
                            }
                            flowState = flowState xor 0xa77
                            break
                        }
                    }
                }

                else ->
                    return PreviewFragment(studioUsp!!, ageModBottomSheetTitleUsp, iconText, gameEntityRef)

            }
        }
    }

    /**
     * Writes only name/value pairs, with no beginObject or endObject, so the caller must have an
     * object open. A null optional value is passed through nullable() rather than skipped.
     */
    fun writeEntity(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreviewFragment) {
        writer.name(StringValueAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name(StringValueAdapter.decryptString(""))
        ObjectAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.owner)

        writer.name(StringValueAdapter.decryptString(""))
        RelatedItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.badge)

        writer.name(StringValueAdapter.decryptString(""))
        ConditionalFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.extra)

    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: PreviewFragment) {
        writeEntity(writer = writer, customScalarAdapters = adapters, value = value)
    }
}
