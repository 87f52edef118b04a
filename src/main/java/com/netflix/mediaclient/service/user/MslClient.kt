package com.netflix.mediaclient.service.user

import android.content.Context
import app.agent.AgentEnvironment
import app.agent.AgentManager
import app.context3.ComponentKey
import app.context3.MslDrmAgent

/**
 * The user that MSL requests go out as. It is cleared on sign-out, and once a profile is set the
 * MSL agent is made to hold user keys for it.
 */
class MslClient(
    val context: Context,
    private val environment: AgentEnvironment,
) {
    @Volatile
    var currentUser: String? = null

    fun ensureConnected() {
        ((environment as AgentManager).findAgent(ComponentKey::class.java) as MslDrmAgent).ensureUserKeys()
    }
}
