/*
 * Converts an UnlockState to and from the fields of one JSON object, using Apollo's JsonReader and
 * JsonWriter. fromJson reads the two fields in whatever order they arrive and keeps them in locals
 * until the object ends, then builds the result. toJson and writeValue write both fields back in a
 * fixed order. No method here opens or closes the object, so the reader or writer must already be
 * positioned inside it.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AnyPairAdapter : Adapter<UnlockState> {
    private val NAME_KEYS = listOf(StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""))

    const val SIZE = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockState {
        var unlockTime: Any? = null
        var readTime: Any? = null

        // selectName returns the index of the next listed name in NAME_KEYS and skips names not in
        // the list. It returns -1 when the object has no more names, which ends the loop.
        while (true) {
            when (reader.selectName(NAME_KEYS)) {
                0 -> unlockTime = AnyAdapter.fromJson(reader, customScalarAdapters)

                1 -> readTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // The first field is required: if it never appeared, unlockTime is still null and the !!
        // throws NullPointerException. markedReadAt may stay null.
        return UnlockState(unlockedAt = unlockTime!!, markedReadAt = readTime)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockState) {
        writer.name(StringValueAdapter.decryptString(""))
        AnyAdapter.toJson(writer, customScalarAdapters, value.unlockedAt)
        writer.name(StringValueAdapter.decryptString(""))
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.markedReadAt)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockState) {
        writer.name(StringValueAdapter.decryptString(""))
        AnyAdapter.toJson(writer, customScalarAdapters, value.unlockedAt)
        writer.name(StringValueAdapter.decryptString(""))
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.markedReadAt)
    }
}
