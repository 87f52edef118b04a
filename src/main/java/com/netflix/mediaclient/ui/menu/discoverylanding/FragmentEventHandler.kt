/*
 * Turns UI events from the discovery composables into calls on the owning fragment's two view
 * models. Menu and account events go to menuSettingsViewModel, and game-catalog events go to
 * discoveryViewModel. Each instance is bound to one fragment and a resume flag, and the fragment
 * passes true only for the post-play home layouts. That flag decides which button view and command
 * are reported for continue-to-play clicks and impressions.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.Presented

/**
 * The fragment's lateinit view models are read when each event arrives, so events must come after
 * its onCreateView.
 */
internal class FragmentEventHandler(
    private val fragment: DiscoveryMenuFragment,
    private val isResume: Boolean
) : DiscoveryMenuFragmentEventHandler {
    override fun handleEvent(event: DiscoveryMenuFragmentEventHandler.Event) {
        when (event) {
            is DiscoveryMenuFragmentEventHandler.Event.OpenGameHandle -> fragment.menuSettingsViewModel.openGameHandle()
            is DiscoveryMenuFragmentEventHandler.Event.OpenProfileSelector -> fragment.menuSettingsViewModel.openProfileSelector()
            is DiscoveryMenuFragmentEventHandler.Event.OpenAccountSetting -> fragment.menuSettingsViewModel.openAccountSetting()
            is DiscoveryMenuFragmentEventHandler.Event.OpenCommunityGuidelines -> fragment.menuSettingsViewModel.openCommunityGuidelines()
            is DiscoveryMenuFragmentEventHandler.Event.OpenHelp -> fragment.menuSettingsViewModel.openHelp()
            is DiscoveryMenuFragmentEventHandler.Event.OpenSignOut -> fragment.menuSettingsViewModel.openSignOut()
            is DiscoveryMenuFragmentEventHandler.Event.OpenAchievements -> fragment.menuSettingsViewModel.onAchievements()
            is DiscoveryMenuFragmentEventHandler.Event.EntityClicked -> fragment.discoveryViewModel.onEntityClicked(event.game, event.context)
            is DiscoveryMenuFragmentEventHandler.Event.EntityImpression -> fragment.discoveryViewModel.onEntityImpression(event.game)
            is DiscoveryMenuFragmentEventHandler.Event.FetchMoreGamesForSection -> fragment.discoveryViewModel.fetchMoreGamesForSection(event.data)
            is DiscoveryMenuFragmentEventHandler.Event.FetchMoreSection -> fragment.discoveryViewModel.fetchMoreSection(event.data)
            is DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlay -> {
                val appView: AppView
                val commandValue: CommandValue
                // For example, with isResume true and expanded false, the call gets
                // resumeGameButtonMinimized and ResumeGameCommand. With isResume false and
                // expanded true, it gets playGameButton and PlayGameCommand.
                if (isResume) {
                    appView = if (event.expanded) AppView.resumeGameButton else AppView.resumeGameButtonMinimized
                    commandValue = CommandValue.ResumeGameCommand
                } else {
                    appView = if (event.expanded) AppView.playGameButton else AppView.playGameButtonMinimized
                    commandValue = CommandValue.PlayGameCommand
                }
                fragment.menuSettingsViewModel.onContinueToPlay(appView, commandValue)
            }
            is DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlayImpression -> {
                // Unlike the click branch above, the impression always reports the non-minimized
                // button view.
                val view = if (isResume) AppView.resumeGameButton else AppView.playGameButton
                val discoveryCl = fragment.discoveryCl
                // The presented event is logged only once
                if (!discoveryCl.continueToPlayPresented.get()) {
                    discoveryCl.continueToPlayPresented.set(true)
                    Logger.INSTANCE.logEvent(Presented(view, false, null))
                }
            }
        }
    }
}
