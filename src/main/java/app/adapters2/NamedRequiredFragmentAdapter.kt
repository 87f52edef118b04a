/*
 * Reads and writes a snapshot fragment that always carries both a typename and a required data
 * object. There is no typename test here: after the typename scan the reader is rewound, and
 * ObjectTripleAdapter always parses the same object into snapshot.
 */
package app.adapters2

import app.graphql.ObjectTripleAdapter
import app.graphql.RequiredFragmentData
import app.graphql2.SnapshotFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// contains a named field and a data object
object NamedRequiredFragmentAdapter: Adapter<SnapshotFragment> {
    init {
        StringDecoder5.decodeKey = 1799
    }

    private val RESPONSE_NAMES = listOf(StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnapshotFragment {
        var typeName: String? = null
        var snapshot: RequiredFragmentData? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        check(typeName != null) {
            StringDecoder5.decodeString("")
        }

        reader.rewind()
        // snapshot is never left null here; a failure inside ObjectTripleAdapter propagates to the
        // caller.
        snapshot = ObjectTripleAdapter.fromJson(reader, customScalarAdapters)

        return SnapshotFragment(
            __typename = typeName,
            snapshot = snapshot
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnapshotFragment) {
        writer.name(StringDecoder5.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // snapshot is written unconditionally, so its fields follow the typename in the same open
        // object.
        ObjectTripleAdapter.toJson(writer, customScalarAdapters, value.snapshot)
    }

    const val VERSION = 8
}
