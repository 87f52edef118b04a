/*
 * Serializes a QueryInput into the body of a GraphQL request's JSON object, with one optional
 * nested object per field. toJson checks the twenty-four fields fieldA through fieldX in a fixed
 * order. For each one that is Optional.Present, it writes a key and then hands the wrapped value
 * to the matching field adapter, chained through obj(), nullable() and optional(). Absent fields
 * leave nothing in the output. fromJson never returns a value, so the type can only be written,
 * and one shared instance is exposed through the companion.
 */
package app.adapters

import app.adapters2.DataReadFailure
import app.graphql.input.QueryInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

class LargeOptionalInputAdapter : Adapter<QueryInput> {
    /**
     * Reading is not supported. Instead of parsing, the method throws whatever
     * DataReadFailure.fail builds from the reader, the adapters and three decoded strings, so any
     * attempt to read a QueryInput from JSON ends in an exception.
     */
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): QueryInput {
        throw DataReadFailure.fail(
            reader,
            StringFieldInputAdapter.decode(""),
            adapters,
            StringFieldInputAdapter.decode(""),
            StringFieldInputAdapter.decode("")
        )
    }

    /**
     * Writes only name/value pairs and never opens or closes an object itself. It must therefore
     * run with the writer already inside an open object, as when it is reached through obj() in a
     * parent adapter. Each block below follows the same rule: skip on Absent, otherwise write the
     * name and then the value.
     */
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: QueryInput) {
        // Optional.Absent skips both the key and the value, while Present(null) still writes the
        // key followed by JSON null. For example, fieldA = Optional.Absent omits the entry, and
        // fieldA = Optional.Present(null) yields the key with a null value.
        if (value.fieldA is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            // Read from the outside in: optional() unwraps the Present, nullable() writes null
            // when the content is null, and obj() surrounds the inner adapter's pairs with begin
            // and end object. A non-null value therefore becomes a nested JSON object.
            ScoreAdapter.instance.obj().nullable().optional().toJson(writer, adapters, value.fieldA)
        }

        if (value.fieldB is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            // HeInputAdapter is used directly as a value rather than through an instance property,
            // but it goes through the same obj/nullable/optional chain as the other fields.
            HeInputAdapter.obj().nullable().optional().toJson(writer, adapters, value.fieldB)
        }

        if (value.fieldC is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            ConditionalPayloadAdapter.instance.obj().nullable().optional().toJson(writer, adapters, value.fieldC)
        }

        if (value.fieldD is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            TeamAdapter.instance.obj().nullable().optional().toJson(writer, adapters, value.fieldD)
        }

        if (value.fieldE is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            AgentInfo.instance.obj().nullable().optional().toJson(writer, adapters, value.fieldE)
        }

        if (value.fieldF is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            ItemAdapter5.instance.obj().nullable().optional().toJson(writer, adapters, value.fieldF)
        }

        if (value.fieldG is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            ConditionalValueAdapterRef.instance.obj().nullable().optional().toJson(writer, adapters, value.fieldG)
        }

        if (value.fieldH is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            // fieldH nests SingleOptionalInputAdapter, whose toJson writes pairs without braces.
            // obj() supplies the braces here, which is why that adapter can rely on an already
            // open object.
            SingleOptionalInputAdapter.instance.obj().nullable().optional().toJson(writer, adapters, value.fieldH)
        }

        if (value.fieldI is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            FragmentAdapterB.instance.obj().nullable().optional().toJson(writer, adapters, value.fieldI)
        }

        if (value.fieldJ is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            RankAdapter.instance.obj().nullable().optional().toJson(writer, adapters, value.fieldJ)
        }

        if (value.fieldK is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            StatsAdapter.instance.obj().nullable().optional().toJson(writer, adapters, value.fieldK)
        }

        if (value.fieldL is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            BadgeAdapter.instance.obj().nullable().optional().toJson(writer, adapters, value.fieldL)
        }

        if (value.fieldM is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            OptionalSingleObjAdapter.obj().nullable().optional().toJson(writer, adapters, value.fieldM)
        }

        if (value.fieldN is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            PlayerCentricEntries.instance.obj().nullable().optional().toJson(writer, adapters, value.fieldN)
        }

        if (value.fieldO is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            TimelineAdapter.instance.obj().nullable().optional().toJson(writer, adapters, value.fieldO)
        }

        if (value.fieldP is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            OwnerData.instance.obj().nullable().optional().toJson(writer, adapters, value.fieldP)
        }

        if (value.fieldQ is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            ListPage.instance.obj().nullable().optional().toJson(writer, adapters, value.fieldQ)
        }

        if (value.fieldR is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            Category.instance.obj().nullable().optional().toJson(writer, adapters, value.fieldR)
        }

        if (value.fieldS is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            OnNgpLeaderboard2.instance.obj().nullable().optional().toJson(writer, adapters, value.fieldS)
        }

        if (value.fieldT is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            OnNgpLeaderboard.instance.obj().nullable().optional().toJson(writer, adapters, value.fieldT)
        }

        if (value.fieldU is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            ProfileAdapter.instance.obj().nullable().optional().toJson(writer, adapters, value.fieldU)
        }

        if (value.fieldV is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            OwnerAdapter.instance.obj().nullable().optional().toJson(writer, adapters, value.fieldV)
        }

        if (value.fieldW is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            IconData.instance.obj().nullable().optional().toJson(writer, adapters, value.fieldW)
        }

        // The order of these blocks fixes the order of keys in the output, with fieldA first and
        // fieldX last. Reordering them changes the sequence written but not which keys appear.
        if (value.fieldX is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            PreferenceStore.instance.obj().nullable().optional().toJson(writer, adapters, value.fieldX)
        }
    }

    companion object {
        /**
         * Shared instance. The adapter keeps no fields, so one object can serve every call.
         */
        val instance = LargeOptionalInputAdapter()
    }
}
