package com.netflix.mediaclient.ui.identity

import app.agent.AchievementAgent
import app.agent.BaseAgent
import app.profilesync.HandleResultCode
import app.profilesync.ResultStatus
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.TestHost
import java.lang.reflect.Proxy
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IdentityRepositoryImplTest {
    // A user agent that is ready at once; every other call returns nothing
    private val userAgent = Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { self, method, args ->
        @Suppress("UNCHECKED_CAST")
        if (method.name == "addListener") (args[0] as AgentReadyListener<Agent>).onReady(self as Agent) else null
    } as UserAgent

    private fun platformWith(vararg agents: BaseAgent) {
        NetflixPlatformProvider.platform = NetflixPlatformImpl(TestHost, agents.toList(), emptyList())
            .apply { agentManager.agentsByName["user"] = userAgent }
    }

    // The call's result, or null when none comes within five seconds
    @OptIn(DelicateCoroutinesApi::class)
    private fun <T> resultOf(call: suspend () -> T): T? = runBlocking {
        withTimeoutOrNull(5000) { GlobalScope.async { call() }.await() }
    }

    @After
    fun stop() {
        NetflixPlatformProvider.platform = null
    }

    // The auto-handle manager is not started yet, so its fetch throws
    @Test
    fun aThrowingHandleFetchEndsFailed() {
        platformWith(AchievementAgent(TestHost, emptyList()))
        assertEquals(ResultStatus.FAILED, resultOf { IdentityRepositoryImpl().fetchSuggestedHandle() }?.status)
    }

    // The save call answers no result at all
    @Test
    fun aSaveWithoutAResultEndsFailed() {
        platformWith()
        assertEquals(HandleResultCode.FAILED, resultOf { IdentityRepositoryImpl().setHandle("name") }?.status)
    }
}
