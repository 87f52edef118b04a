/*
 * Reads and writes a polymorphic result made of a type name plus two optional fragments. fromJson
 * first reads only the type name. It then rewinds and, for each fragment, re-parses the same
 * object with WrappedObjectAdapter or SingleObjectAdapter2 if the name is among that fragment's
 * possible types; otherwise that fragment stays null. toJson writes the type name and lets each
 * non-null fragment write its own fields into the same object.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.graphql2.UpiHandleResult2

object ItemWithRefsAdapter : Adapter<UpiHandleResult2> {

    // Runs once when the adapter object is initialized
    init {
        // Every adapter object in this package writes the same value into ItemListAdapter5.counter
        // on first use.
        ItemListAdapter5.counter = 1799
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiHandleResult2 {
        var __typename: String? = null
        while(true) {
            when (reader.selectName(fieldNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        val typename= __typename

        // Without a type name neither fragment check can run, so parsing stops here with
        // IllegalStateException.
        checkNotNull(typename) { ItemListAdapter5.decode("").toString() }
        // Each fragment adapter must start from the object's first field, hence a rewind before
        // each one.
        reader.rewind()
        val upiHandleAvailable =
                if (possibleTypes(ItemListAdapter5.decode("")).evaluate(customScalarAdapters.variables(),typename)) WrappedObjectAdapter.fromJson(reader, customScalarAdapters) else null
        reader.rewind()
        val upiHandleUnavailableError =
                if (possibleTypes(ItemListAdapter5.decode("")).evaluate(customScalarAdapters.variables(),typename)) SingleObjectAdapter2.fromJson(reader, customScalarAdapters) else null

        return UpiHandleResult2(typename, upiHandleAvailable, upiHandleUnavailableError)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiHandleResult2) {
        writer.name(ItemListAdapter5.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        if (value.onUPIHandleAvailable != null) {
            WrappedObjectAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.onUPIHandleAvailable
            )
        }
        if (value.onUPIHandleUnavailableError != null) {
            SingleObjectAdapter2.toJson(
                    writer,
                    customScalarAdapters,
                    value.onUPIHandleUnavailableError
            )
        }

    }

    private val fieldNames = listOf(
            ItemListAdapter5.decode("")
    )

}
