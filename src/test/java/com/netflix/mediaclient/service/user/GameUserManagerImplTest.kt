package com.netflix.mediaclient.service.user

import app.agent.AgentManager
import com.netflix.nfgsdk.internal.TestHost
import com.netflix.nfgsdk.internal.answering
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameUserManagerImplTest {

    @Test
    fun anUnregisteredListenerIsNoLongerHeld() {
        val manager = GameUserManagerImpl(TestHost, emptyList())
        manager.environment = AgentManager(TestHost, listOf(answering<UserAgent>("getAgentName" to "")))
        val callback = object : GameUserManager.UserStateCallback {
            override fun onUserStateChanged(isLoggedIn: Boolean) {}
        }

        manager.registerListener(callback)
        manager.unregisterListener(callback)

        assertTrue(manager.listenerMap.isEmpty())
    }
}
