/*
 * Maps LocalizedReason to and from JSON. It holds an enum-typed field, read as a raw string and
 * converted with FieldKind.safeValueOf, plus an optional nested text object handled by
 * NullableValueAdapter3. toJson writes the enum back through its rawValue, so the field leaves as
 * a string, becomes a FieldKind, and returns as a string.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.input.FieldKind
import app.graphql2.LocalizedReason
import app.graphql2.ValueHolder

object TypedFieldAdapter2 : Adapter<LocalizedReason> {
    // Runs once when the adapter object is initialized
    init {
        ItemListAdapter5.counter = 1799
    }

    @JvmField
    var guardCounter = 1204

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalizedReason {
        var type: FieldKind? = null
        var text: ValueHolder?  = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 ->  {
                    // A null result from nextString() is rejected by the !! before conversion.
                    val type2 = reader.nextString()!!
                    type = FieldKind.safeValueOf(type2)
                }
                1 -> {
                    // nullable() lets a JSON null leave text null; plain obj() reads the nested
                    // object in a single pass without buffering.
                    text =  NullableValueAdapter3.obj().nullable()
                        .fromJson(reader, customScalarAdapters)
                    // Only entered if guardCounter was lowered below its initial value
                    if (guardCounter <= 1203) {
                        var step: Int
                        do {
                            step = guardCounter
                        } while (step + 39 != 5)
                        while (true) {
                            guardCounter += step
                        }
                    }
                }
                else -> break
            }
        }
        // type is required and throws through !! if absent; text may stay null.
        return LocalizedReason(
type!!, text)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocalizedReason) {
        writer.name(ItemListAdapter5.decode(""))
        // The enum is written as its rawValue string, the same form fromJson reads with
        // nextString().
        writer.value(value.reason.rawValue)
        writer.name(ItemListAdapter5.decode(""))
        NullableValueAdapter3.obj().nullable()
                .toJson(writer, customScalarAdapters, value.localizedString)
    }

    private val fieldNames = listOf(
            ItemListAdapter5.decode(""),
            ItemListAdapter5.decode("")
    )

}
