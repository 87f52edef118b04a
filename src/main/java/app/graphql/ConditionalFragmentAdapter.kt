/*
 * Reads and writes GameEntityRef as Apollo JSON. fromJson scans the object for a type name and an
 * entity id and fails when the type name is absent. It then rewinds the reader and, only when the
 * type name meets the possible-type condition, lets NestedStringAdapter parse the same object
 * again into onGame. writeData emits the two fields in the same order and appends the nested
 * fields only when onGame is set.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalFragmentAdapter : Adapter<GameEntityRef> {
    /**
     * Order matters: selectName returns a position in this list, so index 0 feeds __typename and
     * index 1 feeds unifiedEntityId.
     */
    private val FIELD_NAMES: List<String> = listOf(StringValueAdapter.decryptString(""), StringValueAdapter.decryptString(""))
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameEntityRef {
        var __typename: String? = null
        var unifiedEntityId: String? = null
        var onGame: TypedGameSummary? = null
        while (true) {
            // Any result other than 0 or 1, such as the end of the object, ends the scan.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        if (__typename == null) {
            val message = StringValueAdapter.decryptString("").toString()
            throw IllegalStateException(message)
        }
        // The rewind is needed because the fragment adapter reads the object from its first field,
        // and this loop has already consumed it.
        reader.rewind()
        if (possibleTypes(StringValueAdapter.decryptString("")).evaluate(customScalarAdapters
                .variables(), __typename)) {
            onGame = NestedStringAdapter.fromJson(reader, customScalarAdapters)
        }
        val n = GameEntityRef.separatorLabel
        // unifiedEntityId!! throws NullPointerException when the JSON had no id field, while
        // onGame stays null whenever the type condition fails.
        return GameEntityRef(
                typename = __typename,
                unifiedEntityId = unifiedEntityId!!,
                onGame = onGame
        )
    }

    const val VERSION = 8

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameEntityRef) {
        writeData(writer, customScalarAdapters, value)
    }

    fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameEntityRef) {
        writer.name(StringValueAdapter.decryptString(""))
        val stringAdapter = StringAdapter
        stringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name(StringValueAdapter.decryptString(""))
        stringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)
        // A null onGame writes nothing beyond the two plain fields.
        if(value.onGame != null) {
            NestedStringAdapter.writeValue(writer, customScalarAdapters, value.onGame)
        }
    }
}
