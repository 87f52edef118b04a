/*
 * Maps OwnerData to two nullable string fields, matching keys by their position in fieldNames:
 * index 0 fills text and index 1 fills evidenceKey. toJson writes the two keys in that same order.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

object TwoStringDataAdapter : Adapter<OwnerData> {
    private val fieldNames =
        listOf(
            StringValueAdapter.decryptString(StringTable.lookup(23)),
            StringValueAdapter.decryptString("")
        )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OwnerData {
        var annotatedEvidence: String? = null
        var evidenceKey: String? = null

        // The keys may arrive in either order, since each is matched by selectName. The loop stops
        // at the first name outside the list or at the object's end, which leaves any unseen field
        // null.
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> annotatedEvidence = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> evidenceKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return OwnerData(
            text = annotatedEvidence,
            evidenceKey = evidenceKey
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OwnerData) {
        // Each key is decoded from the same input used for the matching fieldNames entry.
        writer.name(StringValueAdapter.decryptString(StringTable.lookup(23)))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name(StringValueAdapter.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.evidenceKey)
    }

}
