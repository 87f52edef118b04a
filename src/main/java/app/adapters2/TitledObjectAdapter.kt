/*
 * Maps SlotSnapshotData to and from JSON. It has two required fields: a slot client id string, and
 * a TypenameSnapshot object that TextWrapperAdapter2 reads and writes through a buffered
 * obj(true). The first key name comes from StringTable entry 9978 and is used for both reading and
 * writing.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql2.SlotSnapshotData
import app.graphql2.TypenameSnapshot
import unnamed.StringTable

object TitledObjectAdapter : Adapter<SlotSnapshotData> {
    init {
        decoderState = 1799
    }

    /**
     * Entry order fixes the indexes: slotClientId is 0 and currentSnapshot is 1 in the when below.
     */
    private val RESPONSE_FIELDS = listOf(
        decodeString(StringTable.stringAt(9978)),
        decodeString("")
    )
    const val size = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SlotSnapshotData {
        var slotClientId: String? = null
        var currentSnapshot: TypenameSnapshot? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> currentSnapshot = TextWrapperAdapter2.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both !! checks throw when their key is missing, so a parsed result never lacks either
        // field.
        return SlotSnapshotData(
            slotClientId = slotClientId!!,
            currentSnapshot = currentSnapshot!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SlotSnapshotData) {
        // Keys are written in the same order as RESPONSE_FIELDS, id first and snapshot second.
        writer.name(decodeString(StringTable.stringAt(9978)))
        StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)
        writer.name(decodeString(""))
        TextWrapperAdapter2.obj(true).toJson(writer, customScalarAdapters, value.currentSnapshot)
    }
}
