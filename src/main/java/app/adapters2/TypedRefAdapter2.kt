/*
 * Converts ActionWithText to and from JSON: an Action enum carried as a string and an optional
 * localized text object handled by NullableNameAdapter2.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.input.Action
import app.graphql2.ActionWithText
import app.graphql2.StringValue4

object TypedRefAdapter2 : Adapter<ActionWithText> {
    // Runs once when the adapter object is initialized
    init {
        ItemListAdapter5.counter = 1799
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionWithText {
        var type: Action? = null
        var text: StringValue4?  = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 ->  {
                    // The raw string goes through Action.safeValueOf; a null result from
                    // nextString() is rejected by the !!.
                    val type2 = reader.nextString()!!
                    type = Action.safeValueOf(type2)
                }
                1 -> text =  NullableNameAdapter2.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing type throws via !!. The parsed type becomes the action that toJson later
        // writes, and text becomes localizedString.
        return ActionWithText(
type!!, text)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActionWithText) {
        writer.name(ItemListAdapter5.decode(""))
        // rawValue turns the enum back into the string form that fromJson reads.
        writer.value(value.action.rawValue)
        writer.name(ItemListAdapter5.decode(""))
        NullableNameAdapter2.obj().nullable()
                .toJson(writer, customScalarAdapters, value.localizedString)
    }

    private val fieldNames = listOf(
            ItemListAdapter5.decode(""),
            ItemListAdapter5.decode("")
    )

}
