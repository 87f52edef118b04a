/*
 * Decodes ProgressResult, which can carry up to three type-conditioned fragments, each parsed from
 * the same JSON object. After reading the typename, fromJson rewinds and tests a possibleTypes
 * condition before each of ContainerWrapperAdapter, StringPairAdapter4 and OptionalStringAdapter.
 * A fragment whose condition fails is left null. toJson writes the typename and then the fields of
 * each non-null fragment into the same object, in that same order.
 */
package app.adapters2

import app.graphql2.ProgressResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object MultiConditionalAdapter : Adapter<ProgressResult> {
    init {
        // decoder key, set before the field names below are decoded
        StringDecoder5.key = 1799
    }

    private val FIELD_NAMES = listOf(StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgressResult {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Without a typename none of the three conditions can be evaluated, so a missing one
        // throws IllegalStateException.
        check(__typename != null) {
            StringDecoder5.decodeString("")
        }

        // Each fragment adapter consumes the object, so a rewind comes before every condition.
        // Without the later rewinds, the second and third adapters would start past the fields
        // they need.
        reader.rewind()
        // The three checks are independent. If a typename satisfies more than one condition, more
        // than one fragment is filled. If it satisfies none, all three stay null.
        val slotConflictError = if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(), __typename)) {
            ContainerWrapperAdapter.fromJson(reader, customScalarAdapters)
        } else {
          null
        }
        reader.rewind()
        val deleteSlotSuccess = if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(), __typename)) {
          StringPairAdapter4.fromJson(reader, customScalarAdapters)
        } else {
          null
        }
        reader.rewind()
        val validationError = if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(), __typename)) {
          OptionalStringAdapter.fromJson(reader, customScalarAdapters)
        } else {
          null
        }
        return ProgressResult(__typename, slotConflictError, deleteSlotSuccess, validationError)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ProgressResult
    ) {
        writer.name(StringDecoder5.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // A null fragment writes nothing, so the written object holds only the typename plus the
        // fields of the fragments that were set.
        val __slotConflictError = value.slotConflictError
        if (__slotConflictError != null) {
            ContainerWrapperAdapter.toJson(writer, customScalarAdapters, __slotConflictError)
        }
        val __deleteSlotSuccess = value.deleteSlotSuccess
        if (__deleteSlotSuccess != null) {
            StringPairAdapter4.toJson(writer, customScalarAdapters, __deleteSlotSuccess)
        }
        val __validationError = value.validationError
        if (__validationError != null) {
            OptionalStringAdapter.toJson(writer, customScalarAdapters, __validationError)
        }
    }

    const val VERSION = 8
}
