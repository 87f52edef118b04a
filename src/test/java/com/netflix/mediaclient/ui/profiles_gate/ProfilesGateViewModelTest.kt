package com.netflix.mediaclient.ui.profiles_gate

import android.os.Looper
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.answering
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfilesGateViewModelTest {

    // With no platform the profile agent never gets ready: the gate shows the error instead of loading on.
    @Test
    fun choosingAProfileWhenTheProfileAgentFailsShowsTheError() {
        NetflixPlatformProvider.platform = null
        val viewModel = ProfilesGateViewModel(ProfilesGateRepositoryImpl())

        viewModel.selectProfile(answering<UserProfile>("getProfileGuid" to "profile-1"))
        shadowOf(Looper.getMainLooper()).idle()

        val shown = viewModel.navigateTo.value as ProfilesGateViewModel.Event.ShowError
        assertEquals(StatusCode.AGENT_FAILED, shown.status.statusCode)
    }
}
