/*
 * Maps a JSON object to UserIdentity and back. The object holds an id string and an optional
 * nested object, which goes through PairedValueAdapter wrapped so that it reads an object that may
 * be JSON null.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.HandleRef
import app.graphql2.UserIdentity
import unnamed.StringTable

object NamedRefAdapter3 : Adapter<UserIdentity> {
    // Runs once when the adapter object is initialized
    init {
        ItemListAdapter5.counter = 1799
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserIdentity {
        var id: String? = null
        var publicIdentity: HandleRef?  = null
        // Fields are taken in whatever order they appear, and the loop ends once selectName stops
        // returning one of the listed indexes.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> publicIdentity =  PairedValueAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // id is required: if no matching field was read, the !! throws NullPointerException, while
        // a missing publicIdentity just stays null.
        return UserIdentity(
id!!, publicIdentity)
    }

    /**
     * Writes the two fields under the same names fromJson looks up, in the same order as
     * fieldNames.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserIdentity) {
        writer.name(ItemListAdapter5.decode(StringTable.lookup(9987)))
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name(ItemListAdapter5.decode(""))
        PairedValueAdapter.obj().nullable()
                .toJson(writer, customScalarAdapters, value.publicIdentity)
    }

    private val fieldNames = listOf(
            ItemListAdapter5.decode(StringTable.lookup(9987)),
            ItemListAdapter5.decode("")
    )

}
