/*
 * Reads and writes EntityConnectionFragment, whose JSON object carries a required type name plus
 * fields that CollectionPage handles. fromJson scans the object once for the type name, then
 * rewinds and hands the whole object to CollectionPage.fromJson. writeDetail writes the type name
 * and lets CollectionPage.toJson add its fields to the same open object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DetailAdapter3 : Adapter<EntityConnectionFragment> {
    private val fieldNames = listOf(StringValueAdapter.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntityConnectionFragment {
        var detail: String? = null
        while (true) {
            // Other field names are skipped here because CollectionPage reads them later; the loop
            // stops once selectName finds no further listed field.
            when (reader.selectName(fieldNames)) {
                0 -> detail = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // A missing type name throws IllegalStateException before anything is rewound
                    // or passed on.
                    check(detail != null) { StringValueAdapter.decryptString("") }
                    // the fragment fields are read from the same object again
                    reader.rewind()
                    return EntityConnectionFragment(detail, CollectionPage.fromJson(reader, customScalarAdapters))
                }
            }
        }
    }

    /**
     * Produces only field pairs, so the caller must open and close the object around them, and
     * CollectionPage's fields follow the type name.
     */
    fun writeDetail(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntityConnectionFragment) {
        writer.name(StringValueAdapter.decryptString(""))
        com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        CollectionPage.toJson(writer, customScalarAdapters, value.entityConnection)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntityConnectionFragment) = writeDetail(writer, customScalarAdapters, value)

    const val version = 8
}
