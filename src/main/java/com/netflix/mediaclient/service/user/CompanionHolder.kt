package com.netflix.mediaclient.service.user

import app.account.sync.AccountAgentApi

/**
 * Holds the account agent for the profile gate, and whether the gate has been shown in this
 * session: once shown, the pre-play menu that the account's configuration asks for is skipped.
 */
class CompanionHolder(@JvmField val agent: AccountAgentApi) {
    @JvmField
    var profilesGateShown: Boolean = false
}
