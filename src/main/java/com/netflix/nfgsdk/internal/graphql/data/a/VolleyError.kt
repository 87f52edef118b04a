/*
 * Builds a fixed tree of Apollo compiled GraphQL selections and hands out its root through
 * AuthFailureError(). Three leaf lists name scalar fields. noConnectionSelections places each leaf
 * list inside an inline fragment for one concrete type. serverErrorSelections wraps all of that
 * under a single list-valued root field that takes one argument. Object properties initialize in
 * declaration order, so each list must stay declared after the lists it embeds, or it would pick
 * up an uninitialized reference. Some field names come from the private decrypt helper at the end,
 * which runs during that same initialization.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import android.os.SystemClock
import android.view.KeyEvent
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.b.d.ServerError
import com.netflix.nfgsdk.internal.graphql.data.b.endSession
import unnamed._u6e8u6e6u6e4

object VolleyError {

    // Key used to decode the obfuscated field names below.
    private const val STRING_KEY = -2749446770156978734L

    /**
     * Every field here is marked non-null, so a response missing any of them fails to parse.
     */
    private val authFailureSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = _u6e8u6e6u6e4.`_۟ۦۥ`(6993),
                type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.ParseError.AuthFailureError().notNull()
            ).build(),
            CompiledField.Builder(
                name = _u6e8u6e6u6e4.`_۟ۦۥ`(9027),
                type = com.netflix.nfgsdk.internal.graphql.data.b.canSendEvent.JSONException.AuthFailureError().notNull()
            ).build(),
            CompiledField.Builder(
                name = _u6e8u6e6u6e4.`_۟ۦۥ`(9028),
                type = com.netflix.nfgsdk.internal.graphql.data.b.EventSender.AuthFailureError.NoConnectionError().notNull()
            ).build()
        )
    /**
     * Unlike the first list, the second field has no notNull() wrapper, so a null value for it is
     * accepted.
     */
    private val parseSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = _u6e8u6e6u6e4.`_۟ۦۥ`(6993),
                type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.ParseError.AuthFailureError().notNull()
            ).build(),
            CompiledField.Builder(
                name = (decrypt("", KeyEvent.normalizeMetaState(0)) as java.lang.String).intern(),
                type = com.netflix.nfgsdk.internal.graphql.data.b.canSendEvent.JSONException.AuthFailureError()
            ).build()
        )
    /**
     * Built the same way as parseSelections, but it uses its own decrypted name for the second
     * field.
     */
    private val jsonSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = _u6e8u6e6u6e4.`_۟ۦۥ`(6993),
                type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.ParseError.AuthFailureError().notNull()
            ).build(),
            CompiledField.Builder(
                name = (decrypt("", java.lang.Long.signum(SystemClock.uptimeMillis()) - 1) as java.lang.String).intern(),
                type = com.netflix.nfgsdk.internal.graphql.data.b.canSendEvent.JSONException.AuthFailureError()
            ).build()
        )
    /**
     * Each inline fragment lists only its own type condition as a possible type, so its selections
     * apply only when the returned typename matches. The leading field is read for every object.
     */
    private val noConnectionSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = _u6e8u6e6u6e4.`_۟ۦۥ`(8987),
                type = com.netflix.nfgsdk.internal.graphql.data.b.canSendEvent.JSONException.AuthFailureError().notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = _u6e8u6e6u6e4.`_۟ۦۥ`(9103),
                possibleTypes = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(9103))
            ).selections(authFailureSelections).build(),
            CompiledFragment.Builder(
                typeCondition = _u6e8u6e6u6e4.`_۟ۦۥ`(9104),
                possibleTypes = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(9104))
            ).selections(parseSelections).build(),
            CompiledFragment.Builder(
                typeCondition = _u6e8u6e6u6e4.`_۟ۦۥ`(9105),
                possibleTypes = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(9105))
            ).selections(jsonSelections).build()
        )
    /**
     * Declared a list of non-null items inside a non-null list. The argument is bound to an
     * operation variable of the same name, so its value comes from the operation's variables at
     * execution time.
     */
    private val serverErrorSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = _u6e8u6e6u6e4.`_۟ۦۥ`(9026),
                type = endSession.JSONException.JSONException().notNull().list().notNull()
            ).arguments(
                listOf(
                    CompiledArgument(
                        name = _u6e8u6e6u6e4.`_۟ۦۥ`(207),
                        value = CompiledVariable(_u6e8u6e6u6e4.`_۟ۦۥ`(207))
                    )
                )
            ).selections(noConnectionSelections).build()
        )

    /**
     * Returns the same prebuilt list on every call. Nothing is rebuilt.
     */
    @JvmStatic
    fun AuthFailureError(): List<CompiledSelection> = serverErrorSelections

    // Decodes an obfuscated string, dropping the first four chars of the decoded buffer.
    private fun decrypt(s: String, offset: Int): String {
        // The decoding routine keeps its loop index and a derived value in shared static fields on
        // ServerError. The lock keeps concurrent callers from overwriting each other's counters.
        val chars = s.toCharArray()
        synchronized(ServerError.NetworkError()) {
            val decoded = ServerError.AuthFailureError(STRING_KEY, chars, offset)
            ServerError.AuthFailureError = 4
            // The first four chars act as the per-position mask. Each later char is XORed with the
            // mask char at index % 4 and with (index - 4) * STRING_KEY, cut to its low 16 bits by
            // toInt().toChar().
            while (ServerError.AuthFailureError < decoded.size) {
                ServerError.ParseError = ServerError.AuthFailureError - 4
                decoded[ServerError.AuthFailureError] =
                    ((decoded[ServerError.AuthFailureError].code xor decoded[ServerError.AuthFailureError % 4].code).toLong()
                        xor (ServerError.ParseError * STRING_KEY)).toInt().toChar()
                ServerError.AuthFailureError++
            }
            // Drops the four mask chars. The decoded buffer must hold at least four chars, or the
            // length argument is negative and the String constructor throws.
            return String(decoded, 4, decoded.size - 4)
        }
    }
}
