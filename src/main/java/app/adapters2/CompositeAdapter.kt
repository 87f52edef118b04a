/*
 * Maps a JSON object to AuthSession and back, with each of its three listed fields handled by
 * another adapter. obj() makes each nested adapter read or write its own JSON object. The third
 * field is also wrapped in nullable(), so JSON null maps to a null property. fromJson loops on
 * selectName until no listed name remains, then insists on the first two values. toJson writes the
 * three names in list order.
 */
package app.adapters2

import app.graphql2.AuthSession
import app.graphql2.GameId
import app.graphql2.GameId2
import app.graphql2.Token
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CompositeAdapter : Adapter<AuthSession> {
    init {
        // decoder key, set before the field names below are decoded
        StringDecoder5.key = 1799
    }

    private val FIELD_NAMES = listOf(StringDecoder5.decodeString(""), StringDecoder5.decodeString(""), StringDecoder5.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthSession {
        var accessToken: Token? = null
        var profile: GameId2? = null
        var authenticatedUser: GameId? = null
        // selectName returns the index of the next key found in FIELD_NAMES and skips keys that
        // are not listed. It returns -1 at the end of the object, which ends the loop. For
        // example, a key matching the second name yields 1 and fills profile.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> accessToken = IdAdapter.obj().fromJson(reader, customScalarAdapters)
                1 -> profile = TextWrapperAdapter.obj().fromJson(reader, customScalarAdapters)
                2 -> authenticatedUser = SingleStringAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing accessToken or profile throws NullPointerException here, while a missing
        // authenticatedUser just stays null. If a key appears twice, the later value wins.
        return AuthSession(accessToken!!, profile!!, authenticatedUser)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AuthSession
    ) {
        writer.name(StringDecoder5.decodeString(""))
        IdAdapter.obj().toJson(writer, customScalarAdapters, value.accessToken)
        writer.name(StringDecoder5.decodeString(""))
        TextWrapperAdapter.obj().toJson(writer, customScalarAdapters, value.profile)
        writer.name(StringDecoder5.decodeString(""))
        // When authenticatedUser is null, nullable writes a JSON null, so the name written just
        // above always gets a value.
        SingleStringAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.authenticatedUser)
    }

    const val VERSION = 8
}
