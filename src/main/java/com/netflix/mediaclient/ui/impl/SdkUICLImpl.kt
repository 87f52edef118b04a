/*
 * Turns SDK UI interactions with the Netflix access button into CL events sent through Logger, and
 * supplies decodeString, which the UI implementation calls for its log tags, messages, bundle keys
 * and session key names. Each log method builds one event and passes it straight to
 * Logger.logEvent without keeping any state. Only decodeString holds state: a key table that is
 * filled on its first call and reused by every later call.
 */
package com.netflix.mediaclient.ui.impl

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.mobile.NetflixAccessButtonRequest
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.service.NetflixPlatformProvider

/**
 * An implementation of the SdkUICL that logs CL events for and from the SDK UI
 */
object SdkUICLImpl : SdkUICL {
    // Key stream for decodeString, built on first use
    @JvmField
    var keyTable: CharArray? = null

    // Decodes a scrambled string by XOR-ing each char with the generated key stream
    @JvmStatic
    fun decodeString(s: String): String {
        // The cached table is read into a local so the rest of the call works on one reference,
        // and it is built only when no earlier call has stored it.
        var table = keyTable
        if (table == null) {
            table = CharArray(32767)
            var k = 3
            for (i in 0 until 32767) {
                // k always stays in 0..62 because the sum before the modulo is never negative, so
                // every key char is small and changes only the low bits of an input char.
                k = (k + (k xor i) + 52) % 63
                table[i] = k.toChar()
            }
            keyTable = table
        }
        val result = CharArray(s.length)
        val chars = s.toCharArray()
        // Char i of the input is XORed with key i, so the same input always gives the same output,
        // and XORing the result again with the table restores the input.
        for (i in 0 until s.length) {
            result[i] = (chars[i].code xor table[i].code).toChar()
        }
        return String(result)
    }

    override fun logNetflixAccessButtonPresented() {
        Logger.logEvent(
            event = Presented(
                AppView.gameNetflixAccessButton,
                false,
                null
            )
        )
    }

    /**
     * This is logged as a selection carrying ViewAccountMenuCommand, separate from the presented
     * event above.
     */
    override fun logNetflixAccessButtonSelected() {
        Logger.logEvent(
            event = Selected(
                AppView.gameNetflixAccessButton,
                null,
                CommandValue.ViewAccountMenuCommand,
                null
            )
        )
    }

    /**
     * Show and hide requests share one event type, told apart only by the command value, and both
     * read the session id from NetflixPlatformProvider at call time.
     */
    override fun logShowNetflixAccessButtonApi() {
        Logger.logEvent(
            event = NetflixAccessButtonRequest(
                CommandValue.ShowCommand,
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }

    override fun logHideNetflixAccessButtonApi() {
        Logger.logEvent(
            event = NetflixAccessButtonRequest(
                CommandValue.HideCommand,
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }

    /**
     * Unlike the show and hide events, this one takes its session id from the caller, so it may be
     * null. The message is the only detail filled in; the other fields are left null or false.
     */
    override fun logNetflixAccessButtonApiError(message: String, gamePlaySessionId: String?) {
        Logger.logEvent(
            event = ErrorOccurred(
                null,
                ErrorType.netflixAccessButtonApi,
                ErrorDetails(
                    message,
                    null,
                    false,
                    null,
                    null
                ),
                gamePlaySessionId
            )
        )
    }
}
