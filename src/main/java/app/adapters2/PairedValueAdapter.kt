/*
 * Converts HandleRef to and from JSON with a required type name at index 0 and an optional handle
 * object at index 1, decoded by NullableStringWrapperAdapter. Unlike the buffered wrappers
 * elsewhere, obj() here is unbuffered, so the inner adapter reads the handle object in a single
 * forward pass.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.FullHandle
import app.graphql2.HandleRef

object PairedValueAdapter: Adapter<HandleRef> {
    private val FIELD_NAMES: List<String> = listOf(
        decodeString(""),
        decodeString("")
    )

    const val VERSION: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HandleRef {
        var typename: String? = null
        var handle: FullHandle? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> handle = NullableStringWrapperAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The type name is read as an ordinary field here, not as a rewind point, and its absence
        // makes typename!! throw NullPointerException.
        return HandleRef(
            typename = typename!!,
            handle = handle
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HandleRef) {
        writer.name(decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name(decodeString(""))
        // A null handle is written as JSON null.
        NullableStringWrapperAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.handle)
    }
}
