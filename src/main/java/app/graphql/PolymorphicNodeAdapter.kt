/*
 * Reads and writes an object whose contents depend on a type name. fromJson first reads that name,
 * then rewinds the reader and lets each of three fragment adapters read the same object, but only
 * when its type condition matches the name. toJson writes the type name and then the fields of
 * every fragment that is present, all into one object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object PolymorphicNodeAdapter : Adapter<PolymorphicNode> {
    const val SIZE = 8
    private val NAMES: List<String> = listOf(StringValueAdapter.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PolymorphicNode {
        var typename: String? = null

        // The loop keeps reading while selectName reports the type-name key. The check below
        // throws IllegalStateException, with its message from StringValueAdapter, when no type
        // name was read.
        while (reader.selectName(NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        check(typename != null) { StringValueAdapter.decryptString("") }

        // Each inline fragment is read again from the start of the object when its type matches
        reader.rewind()
        // evaluate tests the type name against this condition using the operation's variables. For
        // example, a name that matches only the second condition gives null, non-null and null for
        // the three fragment fields.
        val firstTypeFields = if (possibleTypes(StringValueAdapter.decryptString(""))
                .evaluate(customScalarAdapters.variables(), typename)) {
            FirstTypeFieldsAdapter.fromJson(reader, customScalarAdapters)
        } else null

        reader.rewind()
        val secondTypeFields = if (possibleTypes(StringValueAdapter.decryptString(""))
                .evaluate(customScalarAdapters.variables(), typename)) {
            SecondTypeFieldsAdapter.fromJson(reader, customScalarAdapters)
        } else null

        reader.rewind()
        val thirdTypeFields = if (possibleTypes(StringValueAdapter.decryptString(""))
                .evaluate(customScalarAdapters.variables(), typename)) {
            ThirdTypeFieldsAdapter.fromJson(reader, customScalarAdapters)
        } else null

        return PolymorphicNode(typename, firstTypeFields, secondTypeFields, thirdTypeFields)
    }

    /**
     * The fragments share one JSON object, so each non-null fragment adapter writes its fields
     * straight after the type name, not under a key of its own.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PolymorphicNode) {
        writer.name(StringValueAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        val firstTypeFields = value.firstTypeFields
        if (firstTypeFields != null) {
            FirstTypeFieldsAdapter.toJson(writer, customScalarAdapters, firstTypeFields)
        }
        val secondTypeFields = value.secondTypeFields
        if (secondTypeFields != null) {
            SecondTypeFieldsAdapter.toJson(writer, customScalarAdapters, secondTypeFields)
        }
        val thirdTypeFields = value.thirdTypeFields
        if (thirdTypeFields != null) {
            ThirdTypeFieldsAdapter.toJson(writer, customScalarAdapters, thirdTypeFields)
        }
    }
}
