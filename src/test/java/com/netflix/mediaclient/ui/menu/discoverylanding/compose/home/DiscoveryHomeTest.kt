package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.MutableLiveData
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.discoverylanding.CurrentGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.answering
import kotlinx.coroutines.flow.MutableStateFlow
import com.netflix.nfgsdk.internal.shownTexts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DiscoveryHomeTest {

    // A profile whose game handle is empty still gets the entry that creates one.
    @Test
    fun anEmptyGameHandleShowsTheCreateHandleEntry() {
        val profile = answering<UserProfile>("getProfileName" to "Player", "getFullHandle" to "")
        val events = object : DiscoveryMenuFragmentEventHandler {
            override fun handleEvent(event: DiscoveryMenuFragmentEventHandler.Event) {}
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            DiscoveryHomePortrait(MutableStateFlow(InternetState.OFFLINE), MutableStateFlow(DiscoveryViewState()),
                MutableStateFlow(CurrentGame("Game A")), MutableStateFlow(null), R.string.g2g_discovery_play_game_button,
                R.string.g2g_discovery_play, false, MutableLiveData(), MutableStateFlow(profile), events, MutableLiveData())
        }
        shadowOf(Looper.getMainLooper()).idle()

        val shown = shownTexts(activity)
        assertTrue(shown.toString(), activity.getString(R.string.menu_create_game_handle_button) in shown)
    }
}
