package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.imageloader.ImageLoader
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.CurrentGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler.Event
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.DiscoverySections
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.PageText
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.observedState
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.StateFlow

/*
 * The discovery home page before and after play: the games logo, the current game with its play or resume
 * button, the profile with its game handle and achievements, then the page's sections. Landscape puts the
 * game and profile beside the sections; portrait puts them above.
 */

@Composable
fun DiscoveryHomeLandscape(
    internetState: StateFlow<InternetState>,
    viewState: StateFlow<DiscoveryViewState>,
    currentGameState: StateFlow<CurrentGame>,
    gamesLogoState: StateFlow<String?>,
    playStringId: Int,
    achievementsEnabled: Boolean,
    currentProfileState: StateFlow<UserProfile?>,
    achievementCount: LiveData<AchievementCount>,
    aboutGame: LiveData<MenuAboutGame>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
) {
    Row(Modifier.fillMaxSize().background(colorResource(R.color.placeholder_background)).padding(16.dp)) {
        Column(Modifier.width(280.dp).verticalScroll(rememberScrollState())) {
            HomeHeader(gamesLogoState, currentGameState, null, playStringId, eventHandler)
            ProfileBlock(currentProfileState, achievementsEnabled, achievementCount, aboutGame, eventHandler)
        }
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            HomeSections(internetState, viewState, eventHandler)
        }
    }
}

@Composable
fun DiscoveryHomePortrait(
    internetState: StateFlow<InternetState>,
    viewState: StateFlow<DiscoveryViewState>,
    currentGameState: StateFlow<CurrentGame>,
    gamesLogoState: StateFlow<String?>,
    playStringId: Int,
    titleStringId: Int,
    achievementsEnabled: Boolean,
    achievementCount: LiveData<AchievementCount>,
    currentProfileState: StateFlow<UserProfile?>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    aboutGame: LiveData<MenuAboutGame>,
    backgroundGradient: List<Color>? = null,
) {
    val background = if (backgroundGradient != null) {
        Modifier.background(Brush.verticalGradient(backgroundGradient))
    } else {
        Modifier.background(colorResource(R.color.placeholder_background))
    }
    Column(Modifier.fillMaxSize().then(background).verticalScroll(rememberScrollState()).padding(vertical = 16.dp)) {
        Column(Modifier.padding(horizontal = 16.dp)) {
            HomeHeader(gamesLogoState, currentGameState, titleStringId, playStringId, eventHandler)
            ProfileBlock(currentProfileState, achievementsEnabled, achievementCount, aboutGame, eventHandler)
        }
        HomeSections(internetState, viewState, eventHandler)
    }
}

@Composable
private fun HomeHeader(
    gamesLogoState: StateFlow<String?>,
    currentGameState: StateFlow<CurrentGame>,
    titleStringId: Int?,
    playStringId: Int,
    eventHandler: DiscoveryMenuFragmentEventHandler,
) {
    val gamesLogo by gamesLogoState.collectAsState()
    val currentGame by currentGameState.collectAsState()
    gamesLogo?.takeIf { it.isNotBlank() }?.let { logo ->
        ImageLoader(logo, null, Modifier.size(width = 120.dp, height = 32.dp)) {}
    }
    titleStringId?.let { PageText(stringResource(it), Modifier.padding(top = 8.dp)) }
    PageText(currentGame.title, Modifier.padding(vertical = 8.dp))
    LaunchedEffect(Unit) { eventHandler.handleEvent(Event.OpenContinueToPlayImpression) }
    Button(onClick = { eventHandler.handleEvent(Event.OpenContinueToPlay(true)) }, Modifier.fillMaxWidth()) {
        Text(stringResource(playStringId))
    }
}

@Composable
private fun ProfileBlock(
    currentProfileState: StateFlow<UserProfile?>,
    achievementsEnabled: Boolean,
    achievementCount: LiveData<AchievementCount>,
    aboutGame: LiveData<MenuAboutGame>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
) {
    val profile by currentProfileState.collectAsState()
    val count by achievementCount.observedState()
    val about by aboutGame.observedState()
    Column(Modifier.padding(vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        PageText(profile?.profileName, Modifier.clickable { eventHandler.handleEvent(Event.OpenProfileSelector) })
        val handleText = if (profile?.fullHandle.isNullOrEmpty()) R.string.menu_create_game_handle_button else R.string.menu_manage_game_handle_button
        PageText(profile?.fullHandle?.takeIf { it.isNotEmpty() } ?: stringResource(handleText), Modifier.clickable { eventHandler.handleEvent(Event.OpenGameHandle) })
        if (achievementsEnabled) {
            count?.let {
                PageText(
                    stringResource(R.string.achievement_count_unlock_over_total, it.unlocked, it.total),
                    Modifier.clickable { eventHandler.handleEvent(Event.OpenAchievements) }
                )
            }
        }
        about?.let {
            PageText(stringResource(R.string.label_help_sdk_version, it.sdkVersion))
            PageText(stringResource(R.string.label_help_game_app_version, it.gameVersion))
        }
    }
}

@Composable
private fun HomeSections(
    internetState: StateFlow<InternetState>,
    viewState: StateFlow<DiscoveryViewState>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
) {
    val internet by internetState.collectAsState()
    val state by viewState.collectAsState()
    if (internet == InternetState.OFFLINE) {
        PageText(stringResource(R.string.error_try_again), Modifier.padding(16.dp))
    } else {
        Spacer(Modifier.height(8.dp))
        DiscoverySections(state, eventHandler)
    }
}
