/*
 * Builds a SnapshotData2 from a JSON object in two passes. First the required typename field is
 * found, then the reader is rewound and ObjectTripleAdapter reads the same object into snapshot.
 * write emits the typename and then passes the same writer to ObjectTripleAdapter. toJson only
 * forwards to write. All names and the error text are decoded by StringDecoder5 after init has set
 * its shared key.
 */
package app.adapters2

import app.graphql.ObjectTripleAdapter
import app.graphql.RequiredFragmentData
import app.graphql2.SnapshotData2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringAndRefAdapter : Adapter<SnapshotData2> {
    init {
        // Decoder state must be set before any field name is decoded
        StringDecoder5.key = 1799
    }

    /**
     * Initialized after init because Kotlin runs initializers in declaration order, so the key is
     * already set here.
     */
    private val NAMES = listOf(StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SnapshotData2 {
        var typename: String? = null
        var snapshot: RequiredFragmentData? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        if(typename == null){
            // Without a typename, no SnapshotData2 is built and IllegalStateException is thrown
            // instead.
            throw IllegalStateException(StringDecoder5.decodeString("").toString())
        }

        reader.rewind()
        // The rewind lets ObjectTripleAdapter start again from the first field of the same object.
        // The snapshot is read whatever the typename is.
        snapshot = ObjectTripleAdapter.fromJson(reader, customScalarAdapters)

        return SnapshotData2(typename, snapshot)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SnapshotData2
    ) {
        writer.name(StringDecoder5.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // No nested object is opened here, so the snapshot's output is written after the typename
        // in the current object.
        ObjectTripleAdapter.toJson(writer, customScalarAdapters, value.snapshot)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SnapshotData2
    ) {
        write(writer, customScalarAdapters, value)
    }
}
