/*
 * Maps LoginFlowInput to and from JSON through four keys held in RESPONSE_FIELDS. Their index
 * order matches both the when branches in fromJson and the write order in toJson. Only flowKey is
 * required. The three nested objects go through NamedIntAdapter, NullableFieldsAdapter and
 * PageInfoAdapter, each wrapped with obj() and nullable(), so a JSON null gives a null property
 * and a null property is written as JSON null.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.CaptchaConfig
import app.graphql2.LoginFlowInput
import app.graphql2.TextConstraints
import app.graphql2.TextValidation

object DetailsAdapter : Adapter<LoginFlowInput> {
    init {
        decoderState = 1799
    }

    var guardValue=8871

    /**
     * Each key's position is the index selectName returns, so reordering this list without
     * changing the branches below would put values into the wrong properties.
     */
    private val RESPONSE_FIELDS = listOf(
        decodeString(""),
        decodeString(""),
        decodeString(""),
        decodeString("")
    )
    const val size = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginFlowInput {
        var flowKey: String? = null
        var recaptchaConfiguration: CaptchaConfig? = null
        var userLoginId: TextValidation? = null
        var password: TextConstraints? = null
        // Keys may arrive in any order, and the loop stops once selectName returns an index the
        // branches do not handle.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> flowKey = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> recaptchaConfiguration = NamedIntAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                2 -> {
                    userLoginId = NullableFieldsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    while (guardValue <= 8870) {
                        if (guardValue + 78 == 86) guardValue = (guardValue + guardValue) * 46
                    }
                }
                3 -> password = PageInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // flowKey!! throws a NullPointerException when the key was absent, while the other three
        // properties simply stay null.
        return LoginFlowInput(
            flowKey = flowKey!!,
            recaptchaConfiguration = recaptchaConfiguration,
            userLoginId = userLoginId,
            password = password
        )
    }

    /**
     * No beginObject is written here, so the enclosing object must already be open when this runs;
     * each name goes out just before its value.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginFlowInput) {
        writer.name(decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.flowKey)
        writer.name(decodeString(""))
        NamedIntAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.recaptchaConfiguration)
        writer.name(decodeString(""))
        NullableFieldsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userLoginId)
        writer.name(decodeString(""))
        PageInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.password)
    }
}
