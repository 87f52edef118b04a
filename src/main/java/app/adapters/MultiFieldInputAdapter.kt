/*
 * Writes an OptionalArgsInput as the fields of a JSON object, one optional field at a time in a
 * fixed order that sets the key order of the output. Each field is checked for Optional.Present:
 * an Absent field produces neither name nor value, while Present(null) produces the name followed
 * by null. Boolean fields go through NullableBooleanAdapter, and the rest go through their own
 * adapters wrapped with nullable and optional. Every key passes through
 * StringFieldInputAdapter.decode, and reading is not supported.
 */
package app.adapters

import app.adapters2.DataReadFailure
import app.graphql.input.OptionalArgsInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import unnamed.StringTable

object MultiFieldInputAdapter : Adapter<OptionalArgsInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalArgsInput {
        // Any attempt to read this type throws the exception built by DataReadFailure.create, so
        // this adapter can only serialize.
        throw DataReadFailure.create(reader, StringFieldInputAdapter.decode(""), customScalarAdapters, StringFieldInputAdapter.decode(""), StringFieldInputAdapter.decode(""))
    }

    /**
     * Names are written without opening an object, so the caller must already have begun the
     * enclosing JSON object and must close it afterwards.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalArgsInput) {
        value.let {
            // Example: firstFlag = Present(true) writes this key and then true, while firstFlag =
            // Absent skips both lines and leaves the key out of the payload entirely.
            if (it.firstFlag is Optional.Present) {
                // This key and the one for seventhOption come from StringTable.lookup before
                // decoding; the other keys are decoded directly.
                writer.name(StringFieldInputAdapter.decode(StringTable.lookup(8022)))
                // The optional wrapper unwraps the Present and hands its inner Boolean or null to
                // NullableBooleanAdapter.
                NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, it.firstFlag)
            }
            if (it.secondFlag is Optional.Present) {
                writer.name(StringFieldInputAdapter.decode(""))
                NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, it.secondFlag)
            }
            if (it.firstOption is Optional.Present) {
                writer.name(StringFieldInputAdapter.decode(""))
                // The option adapters, like SixthOptionAdapter, take only non-null values, so
                // nullable() writes the null itself when the Present holds null.
                FirstOptionAdapter.nullable().optional().toJson(writer, customScalarAdapters, it.firstOption)
            }
            if (it.secondOption is Optional.Present) {
                writer.name(StringFieldInputAdapter.decode(""))
                // SixthOptionAdapter writes the enum's rawValue as a plain string.
                SecondOptionAdapter.nullable().optional().toJson(writer, customScalarAdapters, it.secondOption)
            }
            if (it.scalarValue is Optional.Present) {
                writer.name(StringFieldInputAdapter.decode(""))
                ScalarValueAdapter.nullable().optional().toJson(writer, customScalarAdapters, it.scalarValue)
            }
            if (it.thirdOption is Optional.Present) {
                writer.name(StringFieldInputAdapter.decode(""))
                ThirdOptionAdapter.nullable().optional().toJson(writer, customScalarAdapters, it.thirdOption)
            }
            if (it.fourthOption is Optional.Present) {
                writer.name(StringFieldInputAdapter.decode(""))
                FourthOptionAdapter.nullable().optional().toJson(writer, customScalarAdapters, it.fourthOption)
            }
            if (it.thirdFlag is Optional.Present) {
                writer.name(StringFieldInputAdapter.decode(""))
                NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, it.thirdFlag)
            }
            if (it.fifthOption is Optional.Present) {
                writer.name(StringFieldInputAdapter.decode(""))
                FifthOptionAdapter.nullable().optional().toJson(writer, customScalarAdapters, it.fifthOption)
            }
            if (it.sixthOption is Optional.Present) {
                writer.name(StringFieldInputAdapter.decode(""))
                SixthOptionAdapter.nullable().optional().toJson(writer, customScalarAdapters, it.sixthOption)
            }
            // The flag fields are independent, so any mix of Present and Absent flags is allowed.
            if (it.fourthFlag is Optional.Present) {
                writer.name(StringFieldInputAdapter.decode(""))
                NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, it.fourthFlag)
            }
            if (it.fifthFlag is Optional.Present) {
                writer.name(StringFieldInputAdapter.decode(""))
                NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, it.fifthFlag)
            }
            if (it.sixthFlag is Optional.Present) {
                writer.name(StringFieldInputAdapter.decode(""))
                NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, it.sixthFlag)
            }
            if (it.seventhFlag is Optional.Present) {
                writer.name(StringFieldInputAdapter.decode(""))
                NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, it.seventhFlag)
            }
            if (it.multiField is Optional.Present) {
                writer.name(StringFieldInputAdapter.decode(""))
                // obj() wraps MultiFieldAdapter so that its fields are written inside their own
                // nested JSON object, unlike the scalar-valued fields around it.
                MultiFieldAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, it.multiField)
            }
            if (it.eighthFlag is Optional.Present) {
                writer.name(StringFieldInputAdapter.decode(""))
                NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, it.eighthFlag)
            }
            if (it.wrappedString is Optional.Present) {
                writer.name(StringFieldInputAdapter.decode(""))
                // WrappedStringScalarAdapter follows the same nullable-then-optional chain, so
                // Present(null) still produces the key with a null value.
                WrappedStringScalarAdapter.nullable().optional().toJson(writer, customScalarAdapters, it.wrappedString)
            }
            if (it.seventhOption is Optional.Present) {
                writer.name(StringFieldInputAdapter.decode(StringTable.lookup(8023)))
                SeventhOptionAdapter.nullable().optional().toJson(writer, customScalarAdapters, it.seventhOption)
            }
            if (it.ninthFlag is Optional.Present) {
                writer.name(StringFieldInputAdapter.decode(""))
                NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, it.ninthFlag)
            }
            if (it.eighthOption is Optional.Present) {
                writer.name(StringFieldInputAdapter.decode(""))
                EighthOptionAdapter.nullable().optional().toJson(writer, customScalarAdapters, it.eighthOption)
            }
            if (it.tenthFlag is Optional.Present) {
                writer.name(StringFieldInputAdapter.decode(""))
                NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, it.tenthFlag)
            }
            if (it.eleventhFlag is Optional.Present) {
                writer.name(StringFieldInputAdapter.decode(""))
                NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, it.eleventhFlag)
            }
            // This is the last field written; a new field needs its own Present check placed where
            // its key should appear in the output.
            if (it.twelfthFlag is Optional.Present) {
                writer.name(StringFieldInputAdapter.decode(""))
                NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, it.twelfthFlag)
            }
        }
    }
}
