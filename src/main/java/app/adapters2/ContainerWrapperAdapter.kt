/*
 * Converts SnapshotHolder to and from JSON with a single optional currentSnapshot field whose
 * contents are handled by NamedRequiredFragmentAdapter. The same obj(true).nullable() wrapping is
 * used for reading and writing, so both directions treat a null snapshot alike.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.SnapshotFragment
import app.graphql2.SnapshotHolder

object ContainerWrapperAdapter: Adapter<SnapshotHolder> {
    private val FIELD_NAMES: List<String> = listOf(
        decodeString("")
    )

    const val VERSION: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnapshotHolder {
        var currentSnapshot: SnapshotFragment? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // The nested object is buffered so the fragment adapter can re-read it; a JSON
                // null yields a null currentSnapshot rather than an error.
                0 -> currentSnapshot = NamedRequiredFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SnapshotHolder(
            currentSnapshot = currentSnapshot
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnapshotHolder) {
        writer.name(decodeString(""))
        // Writes a JSON null when currentSnapshot is null, otherwise the object through the
        // fragment adapter.
        NamedRequiredFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentSnapshot)
    }
}
