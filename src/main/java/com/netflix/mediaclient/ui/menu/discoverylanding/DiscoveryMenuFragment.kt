/*
 * Hosts a Compose discovery menu screen inside a fragment. It picks one of several home or
 * profile-gate layouts from the menu setting type in the fragment arguments and from the current
 * screen orientation. When the view is created, it gets two activity-scoped view models and starts
 * the profile, game-info, achievement and game-page loads. It then wires the action handler to
 * view-model events before it builds the composition. Each layout reads state holders from both
 * view models and gets a FragmentEventHandler that sends user events back to them, while the
 * lifecycle callbacks reuse the view models for network changes and profile refetches.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import app.achievements.DateFormats
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo as AgentContract
import agent.GetContinuation
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.discovery.cl.DiscoveryClImpl
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.imageloader.ImageRepository
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.menu.MenuActionHandler
import com.netflix.mediaclient.ui.menu.MenuActivityCallbacks
import com.netflix.mediaclient.ui.menu.LoadingState
import com.netflix.mediaclient.ui.menu.MenuCL
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModelFactory
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.DiscoveryHomeLandscape
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.DiscoveryHomePortrait
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate.DiscoveryProfileGateLandscape
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate.DiscoveryProfileGatePortrait
import com.netflix.nfgsdk.R
import provider.ProvideImageRepository as ImageRepositoryProvider
import app.logging.BaseLogger
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo as SessionStore
import app.typography.ThemeLocals
import app.typography.ThemeColors.resolveColor
import app.typography.ThemeColors.resolveComposeColor
import unnamed.BackoffRetry

/**
 * Both view models are lateinit and are assigned only in onCreateView. Any callback the activity
 * makes through MenuActivityCallbacks before then, or any touch of menuActionHandler before then,
 * throws UninitializedPropertyAccessException.
 */
class DiscoveryMenuFragment : NetflixFragment(), MenuActivityCallbacks {

    /**
     * These are internal rather than private because FragmentEventHandler calls into both view
     * models directly.
     */
    internal lateinit var menuSettingsViewModel: MenuSettingsViewModel
    internal lateinit var discoveryViewModel: DiscoveryViewModel
    /**
     * This is set in onPause and never cleared. Every resume after the first pause therefore
     * refetches profiles, while the initial resume does not.
     */
    private var paused = false

    /**
     * The stores are created per fragment instance but reach the view models only through the
     * factories below. An activity-scoped view model that already exists is reused, and its
     * factory and stores are then left unused.
     */
    private val userStore: AgentContract = GetContinuation.create()
    private val sessionStore: SessionStore = BackoffRetry.create()
    private val menuCl = MenuCL(NetflixPlatformProvider.gamePlaySessionId)
    /**
     * This one instance goes to both view-model factories and is also read by FragmentEventHandler
     * for its one-time presentation flag.
     */
    internal val discoveryCl = DiscoveryClImpl()

    /**
     * Both are lazy because requireActivity only works once the fragment is attached. The handler
     * also captures menuSettingsViewModel, so its first access must come after that field is
     * assigned.
     */
    private val imageRepository: ImageRepository by lazy { createImageRepository() }
    private val menuActionHandler: MenuActionHandler by lazy { createMenuActionHandler() }

    private fun createImageRepository(): ImageRepository {
        return ImageRepository.getInstance(requireActivity())
    }

    private fun createMenuActionHandler(): MenuActionHandler {
        return MenuActionHandler(menuSettingsViewModel, requireActivity() as NetflixActivity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        menuSettingsViewModel = ViewModelProvider(
            requireActivity(),
            MenuSettingsViewModelFactory(userStore, sessionStore, discoveryCl)
        ).get(MenuSettingsViewModel::class.java)

        // On API 33 and later the typed getSerializable overload is used, and older versions use
        // the untyped call with a safe cast. In either case, a missing argument or one of the
        // wrong type falls back to DISCOVERY_HOME_POST_PLAY.
        val menuSettingsType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(typeArgumentKey, MenuSettingType::class.java) ?: MenuSettingType.DISCOVERY_HOME_POST_PLAY
        } else {
            arguments?.getSerializable(typeArgumentKey) as? MenuSettingType ?: MenuSettingType.DISCOVERY_HOME_POST_PLAY
        }
        // menuSettingsType is passed through the factory, but the provider is scoped to the
        // activity. If a DiscoveryViewModel already exists there, it keeps whatever type it was
        // first built with, even though the when blocks below use this fragment's own value.
        discoveryViewModel = ViewModelProvider(
            requireActivity(),
            DiscoveryViewModelFactory(sessionStore, discoveryCl, menuSettingsType)
        ).get(DiscoveryViewModel::class.java)

        // The connectivity check runs before the first composition, so internetState is already
        // current when the layouts first read it.
        discoveryViewModel.onNetworkChange(requireContext())

        fetchProfilesList()
        menuSettingsViewModel.refreshProfilesListAsync()
        menuSettingsViewModel.fetchAboutGameInfo(requireContext())
        menuSettingsViewModel.fetchAchievementCount()

        // The page is fetched only from the INITIAL state. Recreating the view against the same
        // activity-scoped view model then does not reload a page that is already loading or
        // loaded.
        if (discoveryViewModel.discoveryViewState.value.pageLoadingState == LoadingState.INITIAL) {
            discoveryViewModel.fetchGamePage()
        }

        // This is the first access of menuActionHandler, so it creates the handler here, after
        // menuSettingsViewModel has been assigned above. The two lambdas let the handler trigger
        // profile refreshes and fetches back through this fragment.
        menuActionHandler.observeMenuSettingsViewModelEvents(this, menuCl, { refreshProfilesList() }, { fetchProfilesList() })

        return ComposeView(requireContext()).apply {
            // The composition is disposed with the lifecycle of the fragment's view tree, so it is
            // torn down each time the view is destroyed, even if the fragment survives.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ImageRepositoryProvider(imageRepository) {
                    // Reading LocalConfiguration inside the composition makes the orientation
                    // choice recompose when the configuration changes.
                    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
                    if (isLandscape) {
                        // Pre-play uses the play label with a handler whose isResume is false, and
                        // post-play uses the resume label with true. Any other type only logs an
                        // error and renders nothing.
                        when (menuSettingsType) {
                            MenuSettingType.DISCOVERY_HOME_PRE_PLAY -> DiscoveryHomeLandscape(
                                discoveryViewModel.internetState,
                                discoveryViewModel.discoveryViewState,
                                discoveryViewModel.currentGameState,
                                gamesLogoState = discoveryViewModel.gamesLogoState,
                                playStringId = R.string.g2g_discovery_play_game_button,
                                DateFormats.isEnabled(),
                                currentProfileState = menuSettingsViewModel.currentProfileState,
                                achievementCount = menuSettingsViewModel.achievementCount,
                                aboutGame = menuSettingsViewModel.aboutGame,
                                eventHandler = FragmentEventHandler(this@DiscoveryMenuFragment, false),
                            )
                            MenuSettingType.DISCOVERY_HOME_POST_PLAY -> DiscoveryHomeLandscape(
                                discoveryViewModel.internetState,
                                discoveryViewModel.discoveryViewState,
                                discoveryViewModel.currentGameState,
                                gamesLogoState = discoveryViewModel.gamesLogoState,
                                playStringId = R.string.g2g_discovery_resume_button,
                                DateFormats.isEnabled(),
                                currentProfileState = menuSettingsViewModel.currentProfileState,
                                achievementCount = menuSettingsViewModel.achievementCount,
                                aboutGame = menuSettingsViewModel.aboutGame,
                                eventHandler = FragmentEventHandler(this@DiscoveryMenuFragment, true),
                            )
                            // The landscape profile gate gets no aboutGame state, unlike its
                            // portrait counterpart below.
                            MenuSettingType.DISCOVERY_PROFILE_GATE_PRE_PLAY -> DiscoveryProfileGateLandscape(
                                discoveryViewModel.discoveryViewState,
                                menuSettingsViewModel.currentProfileState,
                                FragmentEventHandler(this@DiscoveryMenuFragment, false),
                            )
                            else -> Log.error(DiscoveryMenuFragment.logTag, CurrentGame.KN("") + menuSettingsType)
                        }
                    } else {
                        when (menuSettingsType) {
                            MenuSettingType.DISCOVERY_HOME_PRE_PLAY -> DiscoveryHomePortrait(
                                discoveryViewModel.internetState,
                                discoveryViewModel.discoveryViewState,
                                discoveryViewModel.currentGameState,
                                gamesLogoState = discoveryViewModel.gamesLogoState,
                                playStringId = R.string.g2g_discovery_play_game_button,
                                titleStringId = R.string.g2g_discovery_play,
                                DateFormats.isEnabled(),
                                achievementCount = menuSettingsViewModel.achievementCount,
                                currentProfileState = menuSettingsViewModel.currentProfileState,
                                eventHandler = FragmentEventHandler(this@DiscoveryMenuFragment, false),
                                aboutGame = menuSettingsViewModel.aboutGame
                            )
                            // Only post-play portrait passes a background gradient. It has four
                            // stops: the first color at full opacity, then the second color at
                            // alpha 0.4, 0.6 and 0.7.
                            MenuSettingType.DISCOVERY_HOME_POST_PLAY -> DiscoveryHomePortrait(
                                discoveryViewModel.internetState,
                                discoveryViewModel.discoveryViewState,
                                discoveryViewModel.currentGameState,
                                gamesLogoState = discoveryViewModel.gamesLogoState,
                                playStringId = R.string.g2g_discovery_resume_button,
                                titleStringId = R.string.g2g_discovery_resume,
                                DateFormats.isEnabled(),
                                achievementCount = menuSettingsViewModel.achievementCount,
                                currentProfileState = menuSettingsViewModel.currentProfileState,
                                eventHandler = FragmentEventHandler(this@DiscoveryMenuFragment, true),
                                aboutGame = menuSettingsViewModel.aboutGame,
                                backgroundGradient = listOf(
                                    resolveComposeColor(Token.Color.y1),
                                    resolveComposeColor(Token.Color.r1).copy(alpha = 0.4f),
                                    resolveColor(ThemeLocals.current, Token.Color.r1).copy(alpha = 0.6f),
                                    resolveColor(ThemeLocals.current, Token.Color.r1).copy(alpha = 0.7f),
                                ),
                            )
                            MenuSettingType.DISCOVERY_PROFILE_GATE_PRE_PLAY -> DiscoveryProfileGatePortrait(
                                discoveryViewModel.discoveryViewState,
                                menuSettingsViewModel.currentProfileState,
                                menuSettingsViewModel.aboutGame,
                                FragmentEventHandler(this@DiscoveryMenuFragment, false),
                            )
                            else -> Log.error(DiscoveryMenuFragment.logTag, CurrentGame.KN("") + menuSettingsType)
                        }
                    }
                }
            }
        }
    }

    override fun fetchProfilesList() {
        menuSettingsViewModel.fetchProfilesList()
    }

    override fun refreshProfilesList() {
        menuSettingsViewModel.refreshProfilesList()
    }

    /**
     * This is a no-op, so loading-screen requests from the activity have no effect on this screen.
     */
    override fun showLoadingScreen() {
    }

    override fun hideLoadingScreen() {
    }

    /**
     * The activity asks here whether handle creation will start, and the answer is the result of
     * the action handler's check.
     */
    override fun willStartHandleCreationFlow(): Boolean {
        return menuActionHandler.checkForceHandleCreation()
    }

    /**
     * This uses requireContext, so it throws if the activity calls it while the fragment is
     * detached.
     */
    override fun onNetworkChange() {
        discoveryViewModel.onNetworkChange(requireContext())
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    /**
     * Profiles are refetched only when returning from a pause, because onCreateView already
     * fetched them for the first display.
     */
    override fun onResume() {
        super.onResume()
        if (paused) {
            fetchProfilesList()
        }
    }

    /**
     * The companion extends BaseLogger, which is where the logTag used in the error branches above
     * comes from.
     */
    companion object : BaseLogger(CurrentGame.KN("")) {
        const val TAG: String = ""
        /**
         * The same key is written by newInstance and read in onCreateView, so both sides must keep
         * using this single value.
         */
        private val typeArgumentKey: String = CurrentGame.KN("")

        /**
         * The stage stored here is the type that onCreateView reads back to choose a layout.
         * Fragments created without this factory fall back to post-play.
         */
        fun newInstance(stage: MenuSettingType) = DiscoveryMenuFragment().also {
            Bundle().also { bundle ->
                bundle.putSerializable(typeArgumentKey, stage)
                it.arguments = bundle
            }
        }
    }
}
