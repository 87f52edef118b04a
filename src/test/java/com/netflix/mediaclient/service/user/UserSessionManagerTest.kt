package com.netflix.mediaclient.service.user

import app.agent.AgentEnvironment
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.TestHost
import com.netflix.nfgsdk.internal.answering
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
}
