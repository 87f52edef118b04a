package com.netflix.mediaclient.service.user

import account.LoginManager
import android.content.Context
import app.agent.BaseAgent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

/**
 * Loads the sign-in configuration (countries, login types) once and keeps it. Callers that ask
 * before it has loaded wait in [callbacks] and are all told when the load ends.
 */
class LoginConfigLoader(
    private val context: Context,
    private val agent: BaseAgent,
) : UserSessionNavigator {
    val lock = Any()
    val callbacks = ArrayList<UserAgent.NgpLoginConfigCallback>()
    var refreshPending = false
    private var cachedData: NgpLoginConfigurationQuery.Data? = null

    fun getCachedData(): NgpLoginConfigurationQuery.Data? = cachedData

    fun load() {
        LoginManager(context, agent.getGraphQLRepository(), this).refresh()
    }

    private fun takeCallbacks(): List<UserAgent.NgpLoginConfigCallback> =
        synchronized(lock) {
            ArrayList(callbacks).also { callbacks.clear() }
        }

    override fun authorized(data: NgpLoginConfigurationQuery.Data) {
        cachedData = data
        takeCallbacks().forEach { it.onLoginConfigSuccess(data) }
    }

    override fun authorizationFailed(status: Status) {
        Log.warn(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + status)
        takeCallbacks().forEach { it.onLoginConfigFail(status) }
    }
}
