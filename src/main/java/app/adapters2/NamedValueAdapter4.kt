/*
 * Decodes and encodes a SlotSnapshot2, made of a client id string and a required nested object
 * parsed by NameOnlyAdapter3. Both fields must be present: fromJson fails on either one missing.
 * writeValue repeats the same name lookups in the same order, so what it writes matches what
 * fromJson expects.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql2.IdWrapper
import app.graphql2.SlotSnapshot2
import unnamed.StringTable

object NamedValueAdapter4 : Adapter<SlotSnapshot2> {
    /**
     * The first name comes from StringTable before it is decoded, and writeValue must use the same
     * lookup for the names to agree.
     */
    private val RESPONSE_NAMES = listOf(StringDecoder5.decodeString(StringTable.getString(9978)), StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SlotSnapshot2 {
        var slotClientId: String? = null
        var currentSnapshot: IdWrapper? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0    -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
                // The nested object uses obj() without buffering, so NameOnlyAdapter3 reads it in
                // a single forward pass.
                1    -> currentSnapshot = NameOnlyAdapter3.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Either field missing from the JSON throws NullPointerException here, so a partially
        // filled SlotSnapshot2 is never returned.
        return SlotSnapshot2(slotClientId = slotClientId!!, currentSnapshot = currentSnapshot!!)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SlotSnapshot2, ) {
        writer.name(StringDecoder5.decodeString(StringTable.getString(9978)))
        StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)
        writer.name(StringDecoder5.decodeString(""))
        NameOnlyAdapter3.obj().toJson(writer, customScalarAdapters, value.currentSnapshot)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SlotSnapshot2) {
        writeValue(writer, customScalarAdapters, value)
    }
}
