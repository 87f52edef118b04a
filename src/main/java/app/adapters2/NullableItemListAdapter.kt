/*
 * Reads and writes SyntheticTestsData, an object with one decoded field holding an optional list
 * of TestCell objects. IntPairAdapter handles each element. fromJson stores the list in
 * allocateSyntheticTests, write emits the name and the list, and toJson forwards to write.
 */
package app.adapters2

import app.graphql2.SyntheticTestsData
import app.graphql2.TestCell
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NullableItemListAdapter : Adapter<SyntheticTestsData> {
    init {
        // Decoder state must be set before any field name is decoded
        StringDecoder5.key = 1799
    }

    private val NAMES = listOf(StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SyntheticTestsData {
        var tests: List<TestCell>? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                // nullable() turns an explicit JSON null into a null list. obj() without buffering
                // reads each element directly, with no rewind support.
                0 -> tests = IntPairAdapter.obj().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // There is no !! here, so a missing field simply gives a null list instead of an
        // exception.
        return SyntheticTestsData(
            allocateSyntheticTests = tests
        )
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SyntheticTestsData
    ) {
        writer.name(StringDecoder5.decodeString(""))
        // A null list is written as JSON null under the same name and is not skipped.
        IntPairAdapter.obj().list().nullable().toJson(writer,
            customScalarAdapters, value.allocateSyntheticTests)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SyntheticTestsData
    ) {
        write(writer, customScalarAdapters, value)
    }
}
