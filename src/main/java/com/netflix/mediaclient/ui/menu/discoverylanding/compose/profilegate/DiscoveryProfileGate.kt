package com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler.Event
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.DiscoverySections
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.PageText
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.observedState
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.StateFlow

/*
 * The discovery page shown at the profile gate before play: who is playing, a way to switch profile, the play
 * button, then the page's sections.
 */

@Composable
fun DiscoveryProfileGateLandscape(
    viewState: StateFlow<DiscoveryViewState>,
    currentProfileState: StateFlow<UserProfile?>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
) {
    val state by viewState.collectAsState()
    Row(Modifier.fillMaxSize().background(colorResource(R.color.placeholder_background)).padding(16.dp)) {
        Column(Modifier.width(280.dp)) {
            ProfileGateHeader(currentProfileState, eventHandler)
        }
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            DiscoverySections(state, eventHandler)
        }
    }
}

@Composable
fun DiscoveryProfileGatePortrait(
    viewState: StateFlow<DiscoveryViewState>,
    currentProfileState: StateFlow<UserProfile?>,
    aboutGame: LiveData<MenuAboutGame>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
) {
    val state by viewState.collectAsState()
    val about by aboutGame.observedState()
    Column(Modifier.fillMaxSize().background(colorResource(R.color.placeholder_background)).verticalScroll(rememberScrollState()).padding(vertical = 16.dp)) {
        Column(Modifier.padding(horizontal = 16.dp)) {
            ProfileGateHeader(currentProfileState, eventHandler)
            about?.let { PageText(stringResource(R.string.label_help_sdk_version, it.sdkVersion)) }
        }
        DiscoverySections(state, eventHandler)
    }
}

@Composable
private fun ProfileGateHeader(currentProfileState: StateFlow<UserProfile?>, eventHandler: DiscoveryMenuFragmentEventHandler) {
    val profile by currentProfileState.collectAsState()
    Column(Modifier.padding(vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        PageText(profile?.profileName, Modifier.clickable { eventHandler.handleEvent(Event.OpenProfileSelector) })
        Button(onClick = { eventHandler.handleEvent(Event.OpenContinueToPlay(true)) }, Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.g2g_discovery_play_game_button))
        }
    }
}
