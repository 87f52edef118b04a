/*
 * Turns leaderboard call outcomes into analytics events sent through Logger.logEvent. Each event
 * is tagged with gameSession?.sendPriority(), which is null when no session was given. Start and
 * completion events carry the service and title, and completion also carries the error message.
 * Failures become an ErrorOccurred event built from the status and the throwable. The companion
 * adds a Context extension that takes the locale from LocalPushPayload.localizedContext and may
 * force Latin digits.
 */
package com.netflix.mediaclient.util.l10n

import android.content.Context
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.LeaderboardEventCompleted
import com.netflix.cl.model.event.discrete.game.LeaderboardEventStarted
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.i.NetworkError
import java.util.Locale
import unnamed._u6e8u6e6u6e4

class LeaderboardEventLogger(private val gameSession: NetworkError?) : com.netflix.nfgsdk.internal.leaderboard.d.ParseError {

    override fun ParseError(service: LeaderboardService, title: String) {
        val event = LeaderboardEventStarted(title, service, gameSession?.sendPriority())
        Logger.logEvent(event)
    }

    override fun NoConnectionError(service: LeaderboardService,
                                   title: String,
                                   errorMessage: String) {
        val event = LeaderboardEventCompleted(title, service, errorMessage, gameSession?.sendPriority())
        Logger.logEvent(event)
    }

    override fun NoConnectionError(status: LeaderboardStatus,
                                   e: Throwable) {
        // The status name and its numeric value as a string fill the first two detail slots, and
        // the two null slots stay empty.
        val event = ErrorOccurred(ErrorType.leaderboardApi, ErrorDetails(
                status.name, status.value.toString(), null,
                Log.stackTraceToString(e), null), gameSession?.sendPriority())
        Logger.logEvent(event)
    }

    companion object {
        // Locale of the user-localized context; languages matching the configured prefix
        // get Latin digits forced via the "nu" locale extension.
        @JvmStatic
        val Context.userLocale: Locale
            get() {
                val loctx = LocalPushPayload.localizedContext(this)

                // Only the first locale in the list is considered.
                val loc = loctx.resources.configuration.locales[0]
                // The prefix comparison ignores case.
                val mightNeedFix = loc.language.startsWith(_u6e8u6e6u6e4.`_۟ۦۥ`(1098), true)

                return if (!mightNeedFix) {
                    loc

                } else {
                    // For example, a tag "xx-YY" whose language matches becomes "xx-YY-u-nu-latn",
                    // which selects Latin numerals while keeping the language and region.
                    Locale.forLanguageTag(loc.toLanguageTag() + "-u-nu-latn")
                }
            }
    }
}
