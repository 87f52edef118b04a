package app.profile

import app.access.SystemClock2
import app.account.sync.AccountAgentApi
import app.auth.GamePlayerSession
import app.profilesync.ConfigHolder

/**
 * The gamer credentials of the current profile, with what they were read through.
 */
class ItemAdapter(
    val gamerProfileId: String?,
    val gamerAccessToken: String?,
    val profileTracker: ConfigHolder,
    val gameClient: GamePlayerSession,
    val accessor: AccountAgentApi,
    val clock: SystemClock2,
)
