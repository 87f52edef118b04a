package games.result

import com.netflix.mediaclient.android.app.Status

/**
 * The outcome of an access check: its status, the renewed tokens and the time they expire, and
 * the reason or the action that the server gives when access is limited or denied.
 */
class StatusResult(
    @JvmField val status: Status?,
    @JvmField val accessToken: String?,
    @JvmField val renewalTime: Double?,
    @JvmField val gamerAccessToken: String?,
    @JvmField val reasonMessage: ReasonMessage?,
    @JvmField val actionMessage: ActionMessage?,
)
