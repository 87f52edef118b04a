/*
 * Maps SetHandleData to and from a JSON object with one optional nested object, which
 * FourFragmentAdapter reads and writes. The field name comes from StringTable.lookup passed
 * through decodeString, and both directions compute it the same way.
 */
package app.adapters2

import app.graphql2.SetHandleData
import app.graphql2.UpiHandleResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SingleObjectAdapter3 : Adapter<SetHandleData> {
    init {
        // Set before any field name is decoded.
        ItemListAdapter5.stringKey = 1799
    }

    private val FIELD_NAMES = listOf(
        decodeString(StringTable.lookup(9988))
    )

    const val VERSION = 8

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SetHandleData {
        var setHandle: UpiHandleResult? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj(true) buffers the nested object so that FourFragmentAdapter can rewind
                // within it, and nullable() maps a JSON null to a null setHandle.
                0 -> setHandle = FourFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // There is no check here, so setHandle stays null when the field is missing.
        return SetHandleData(
            setHandle = setHandle
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SetHandleData
    ) {
        writer.name(decodeString(StringTable.lookup(9988)))
        // Writing goes through the same buffered, nullable wrapper as reading, so a null value
        // becomes JSON null.
        FourFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.setHandle)
    }
}
