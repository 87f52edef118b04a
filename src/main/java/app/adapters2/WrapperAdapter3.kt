/*
 * Reads and writes DeleteSlotData, an object with one optional field parsed by
 * MultiConditionalAdapter. Both directions route that field through obj(true).nullable(), so the
 * nested object is buffered for rewinding and a JSON null maps to a null progressDeleteSlot.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.DeleteSlotData
import app.graphql2.ProgressResult

object WrapperAdapter3 : Adapter<DeleteSlotData> {
    // Runs once when the adapter object is initialized
    init {
        ItemListAdapter5.counter = 1799
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteSlotData {
        var progressDeleteSlot: ProgressResult?  = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                // No field is required, so an absent field also leaves progressDeleteSlot null and
                // fromJson does not throw for it.
                0 -> progressDeleteSlot =  MultiConditionalAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return DeleteSlotData(
progressDeleteSlot)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteSlotData) {
        // The output always contains this one field, written as JSON null when progressDeleteSlot
        // is null.
        writer.name(ItemListAdapter5.decode(""))
        MultiConditionalAdapter.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.progressDeleteSlot)
    }

    private val fieldNames = listOf(
            ItemListAdapter5.decode("")
    )

}
