package com.netflix.mediaclient.service.user

import android.os.Looper
import app.account.sync.AccountAgentApi
import app.agent.AgentManager
import app.context3.MslDrmAgent
import app.drm.DrmErrorReporter
import app.tracking2.AuthEventSink
import app.volley.GraphQLServiceLocator
import com.netflix.mediaclient.service.Agent
import com.netflix.nfgsdk.internal.TestHost
import com.netflix.nfgsdk.internal.answering
import com.netflix.nfgsdk.internal.graphql.impl.AnsweringEngine
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SetHandleOperationTest {

    @Test
    fun aNewHandleReplacesTheLatestTrackedEntryOfAnActiveProfile() {
        val repository = AnsweringEngine().repository()
        val network = Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(Agent::class.java, GraphQLServiceLocator::class.java, AccountAgentApi::class.java)) { _, method, _ ->
            if (method.name == "getGraphQLRepository") repository else "network"
        } as Agent
        val msl = MslDrmAgent(TestHost, DrmErrorReporter(RuntimeEnvironment.getApplication(), answering<AuthEventSink>()), emptyList())
        val userAgent = UserAgentImpl(TestHost, emptyList())
        userAgent.environment = AgentManager(TestHost, listOf(network, msl))
        userAgent.userStore.currentProfile = answering("getGamerProfileId" to "gamer-1", "getGamerAccessToken" to "token-1")
        userAgent.userStore.tracker.track("old")

        val done = CoroutineScope(Dispatchers.IO).async { userAgent.setHandle("new") }
        val deadline = System.currentTimeMillis() + 10000
        while (!done.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals("new", userAgent.userStore.tracker.latest())
    }
}
