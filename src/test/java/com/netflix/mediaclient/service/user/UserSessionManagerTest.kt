package com.netflix.mediaclient.service.user

import app.agent.AgentEnvironment
import com.netflix.mediaclient.servicemgr.interface_.user.User
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.TestHost
import com.netflix.nfgsdk.internal.answering
import java.lang.reflect.Proxy
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserSessionManagerTest {

    private fun profile(guid: String, pinLocked: Boolean): UserProfile = answering(
        "getProfileGuid" to guid,
        "isProfilePinLocked" to pinLocked,
        "getGamerProfileId" to "gamer-$guid",
        "getGamerAccessToken" to "token-$guid",
    )

    @Test
    fun aPinLockedProfileSetForThePinCheckIsNotReadyAfterAnUnlockedOne() {
        val store = UserSessionManager(TestHost, null, answering<AgentEnvironment>())
        store.profiles = mutableListOf(profile("open", false), profile("locked", true))

        store.setCurrentProfile("open", ProfileSwitchReason.PIN_CHECK)
        store.setCurrentProfile("locked", ProfileSwitchReason.PIN_CHECK)

        assertEquals(UserAgent.UserState.NOT_READY, store.getUserState())
    }

    @Test
    fun aSignedInUserWhoseProfileIsFoundIsNotSentToTheProfileGate() {
        val calls = Collections.synchronizedList(mutableListOf<String>())
        val ui = Proxy.newProxyInstance(SdkUiApi::class.java.classLoader, arrayOf(SdkUiApi::class.java)) { _, method, _ ->
            calls.add(method.name)
        } as SdkUiApi
        val store = UserSessionManager(object : PlatformClientContext by TestHost {
            override fun values(): SdkUiApi = ui
        }, null, answering<AgentEnvironment>())
        store.profiles = mutableListOf(profile("open", false))
        store.currentUser = answering<User>("getUserGuid" to "open")

        store.ensureLoggedIn()
        Thread.sleep(500)

        assertEquals(emptyList<String>(), calls)
    }
}
