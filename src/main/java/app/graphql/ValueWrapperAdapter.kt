/*
 * Reads a JSON object into PageTrackingInfoFragment in two passes. The first pass takes only the
 * type name. After a rewind, StringValueAdapter4 parses the same object again as the fragment.
 * toJson writes the type name and hands the fragment to StringValueAdapter4.writeValue, so all
 * fields end up in one flat object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ValueWrapperAdapter: Adapter<PageTrackingInfoFragment> {
    private val RESPONSE_NAMES = listOf(
        StringDecoder2.decryptString(""),
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageTrackingInfoFragment {
        var __typename: String? = null
        // The labelled break leaves the while loop when selectName gives anything but 0.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The fragment is read again from the start of the same object
        val fragment = check(__typename != null) { StringDecoder2.decryptString("") }.let {
            // A missing type name makes check throw IllegalStateException. rewind is needed
            // because the first pass has already consumed fields the fragment adapter must read.
            reader.rewind()
            StringValueAdapter4.fromJson(reader, customScalarAdapters)
        }

        // __typename is smart-cast to non-null after the check.
        return PageTrackingInfoFragment(
            __typename = __typename,
            fragment = fragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageTrackingInfoFragment) {
        writer.name(StringDecoder2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Writes the fragment's fields after the type name, inside the object the caller opened.
        StringValueAdapter4.writeValue(writer, customScalarAdapters, value.fragment)
    }

    const val SIZE = 8
}
