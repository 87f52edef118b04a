/*
 * Serializes an OptionalFieldsInput as the contents of a JSON object. Each of its five fields is
 * written only when it is Optional.Present, and its value goes through an obj/nullable/optional
 * chain so it appears as a nested object or as null. Reading is refused by throwing from fromJson,
 * and a single shared instance is exposed.
 */
package app.adapters

import app.adapters2.DataReadFailure
import app.graphql.input.OptionalFieldsInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import app.graphql.input.OptionalPayloadInput
import app.graphql.input.SingleOptionalWrapper

class MultiOptionalInputAdapter : Adapter<OptionalFieldsInput> {
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): OptionalFieldsInput {
        throw DataReadFailure.fail(
            reader,
            StringFieldInputAdapter.decode(""),
            adapters,
            StringFieldInputAdapter.decode(""),
            StringFieldInputAdapter.decode("")
        )
    }

    /**
     * Writes pairs only. The object itself is opened and closed by whoever wraps this adapter with
     * obj().
     */
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: OptionalFieldsInput) {
        if (value.fieldA is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            // The cast adds the element type that the OptionalObjAdapter chain expects. It cannot
            // fail, because this branch runs only after the is-check has matched Optional.Present.
            OptionalObjAdapter.obj().nullable().optional().toJson(writer, adapters, value.fieldA as Optional.Present<SingleOptionalWrapper?>)
        }

        if (value.fieldB is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            Leaderboard2.instance.obj().nullable().optional().toJson(writer, adapters, value.fieldB)
        }

        if (value.fieldC is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            ReactionAdapter.instance.obj().nullable().optional().toJson(writer, adapters, value.fieldC)
        }

        if (value.fieldD is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            YeInputAdapter.obj().nullable().optional().toJson(writer, adapters, value.fieldD)
        }

        if (value.fieldE is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            // Same cast pattern as fieldA, here typed for OptionalPayloadInput. The other three
            // fields are passed without a cast.
            OptionalPayloadInputAdapter.obj().nullable().optional().toJson(writer, adapters, value.fieldE as Optional.Present<OptionalPayloadInput?>)
        }
    }

    companion object {
        val instance = MultiOptionalInputAdapter()
    }
}
