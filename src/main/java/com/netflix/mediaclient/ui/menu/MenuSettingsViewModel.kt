/*
 * Backs the in-game menu screen: profile list and switching, about-game details, achievement
 * counts, auto-login URLs, logout and a discovery game page with paged sections. One-shot
 * navigation and error signals go through the navigateTo event stream, while longer-lived data
 * goes through LiveData and StateFlow holders. Repository calls report back through callbacks or
 * coroutines, and the handle*Response methods turn each result into posted state or events. Game
 * page state is one StateFlow that is first set to a loading value and then replaced or patched
 * when the network result arrives, with parsing done on dataProcessingDispatcher.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discovery.GameSectionMapper
import app.game.AchievementItem
import app.game.GamePackage
import app.game.MissingPackage
import app.logging.BaseLogger
import app.lifecycle.ErrorCodes2
import app.token.TokenStatus
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.games.discovery.cl.DiscoveryCl
import com.netflix.games.discovery.models.GamePage
import com.netflix.games.discovery.models.GameSection
import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.games.discovery.models.GraphQLGame
import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoveryPageResult
import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoverySectionResult
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * dataProcessingDispatcher is a constructor parameter so the mapping of page and section responses
 * can run on a chosen dispatcher; it defaults to Dispatchers.Default.
 */
class MenuSettingsViewModel(
    private val menuRepository: MenuRepository,
    private val achievementsRepo: AchievementsRepo,
    private val discoveryRepo: DiscoveryRepo,
    private val discoveryCl: DiscoveryCl,
    private val dataProcessingDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel(), GamePageViewModel {
    /**
     * One-shot navigation or error signals posted to navigateTo for the screen to act on once.
     */
    sealed class Event {
        object Close : Event()
        object Loading : Event()

        object OpenCommunityGuidelines : Event()
        object OpenGameHandle : Event()
        object OpenHelp : Event()
        object OpenProfileSelector : Event()
        object OpenAchievements : Event()
        object OpenAccountSetting : Event()
        object SignOut : Event()
        object ShowRefreshProfilesError : Event()

        /**
         * Carries the failing status and optional message from logout so the screen can show the
         * error.
         */
        data class ShowLogoutError(val status: Status, val message: String?) : Event() {
            override fun toString(): String = MenuCL.kRt("") + status + MenuCL.kRt("") +
                    message + ')'
        }

        /**
         * Posted when a clicked game has a store package name; the shared UUID links this
         * navigation to the click that was logged.
         */
        data class OpenGameOrInPlayStore(
            val gamePackageName: String,
            val sharedMetadataUUID: String,
            val universalDeeplink: String?,
        ) : Event() {
            override fun toString(): String = MenuCL.kRt("") + gamePackageName +
                    MenuCL.kRt("") + sharedMetadataUUID +
                    MenuCL.kRt("") + universalDeeplink + ')'
        }

        /**
         * Posted when a clicked game has no store package name, so the screen opens its details by
         * game and entity id.
         */
        data class OpenGameDetails(
            val gameId: Int,
            val sharedMetadataUUID: String,
            val unifiedEntityId: String
        ) : Event() {
            override fun toString(): String = MenuCL.kRt("") + gameId +
                    MenuCL.kRt("") + sharedMetadataUUID +
                    MenuCL.kRt("") + unifiedEntityId + ')'
        }

    }

    /**
     * The initializer writes the backing field directly and does not run the setter, so
     * currentProfileMutable does not need to exist yet; every later assignment is mirrored into
     * currentProfileState.
     */
    var currentProfile: UserProfile? = null
        set(value) {
            field = value
            currentProfileMutable.value = value
        }

    private val currentProfileMutable = MutableStateFlow<UserProfile?>(null)
    val currentProfileState = currentProfileMutable.asStateFlow()

    /**
     * Events posted here are meant to be consumed once, so a screen that resubscribes does not
     * replay an old navigation.
     */
    val navigateTo: SingleLiveEvent<Event> = SingleLiveEvent()
    private val profilesMutable: MutableLiveData<List<UserProfile>> = MutableLiveData()
    val profiles: LiveData<List<UserProfile>> get() = profilesMutable
    private val aboutGameMutable: MutableLiveData<MenuAboutGame> = MutableLiveData()
    val aboutGame: LiveData<MenuAboutGame> get() = aboutGameMutable
    private val achievementCountMutable: MutableLiveData<AchievementCount> = MutableLiveData()
    val achievementCount: LiveData<AchievementCount> get() = achievementCountMutable

    // GamePage
    private val gamePageMutableState = MutableStateFlow(GamePageState())
    /**
     * The whole discovery page, with one loading state per section, exposed read-only to the
     * screen.
     */
    override val gamePageState: StateFlow<GamePageState> = gamePageMutableState.asStateFlow()

    /**
     * Starts a profile refresh and posts Loading so the screen can show progress; the callback
     * then either fetches the list or posts ShowRefreshProfilesError.
     */
    fun refreshProfilesList() {
        menuRepository.refreshProfiles { status -> handleRefreshProfilesResponse(status) }
        navigateTo.postValue(Event.Loading)
    }

    /**
     * Same refresh path as refreshProfilesList but without posting Loading.
     */
    fun refreshProfilesListAsync() {
        menuRepository.refreshProfiles { status -> handleRefreshProfilesResponse(status) }
    }

    fun fetchProfilesList() {
        menuRepository.getProfilesList { status, profileList, profile ->
            handleProfilesListResponse(status, profileList, profile)
        }
    }

    /**
     * On success it chains into fetchProfilesList, so a refresh is always followed by a fresh list
     * read.
     */
    private fun handleRefreshProfilesResponse(status: Status) {
        if (status.isSuccess()) {
            fetchProfilesList()
        } else {
            navigateTo.postValue(Event.ShowRefreshProfilesError)
        }
    }

    /**
     * An AGENT_FAILED status closes the menu instead of updating profiles; any other status stores
     * the current profile and publishes the filtered list, which is empty if every profile is a
     * kids profile.
     */
    private fun handleProfilesListResponse(status: Status, profileList: List<UserProfile>, profile: UserProfile?) {
        if (ErrorCodes2.AGENT_FAILED == status) {
            navigateTo.postValue(Event.Close)
        } else {
            currentProfile = profile
            // kids profiles are not offered in the menu
            profilesMutable.postValue(profileList.filter { !it.isKidsProfile })
        }
    }

    private fun handleLogoutResponse(status: Status, message: String?) {
        if (status.isSuccess()) {
            navigateTo.postValue(Event.Close)
        } else {
            navigateTo.postValue(Event.ShowLogoutError(status, message))
        }
    }

    /**
     * Posts the version details at once without the ESN, then posts them again with the ESN when
     * the asynchronous getEsn callback returns, so the screen fills in that field later.
     */
    fun fetchAboutGameInfo(context: Context) {
        val version = menuRepository.getNgpUserVersion()
        val appVersion = menuRepository.getGameAppVersion(context)
        val buildVersion = menuRepository.getGameAppBuildVersion(context)
        aboutGameMutable.postValue(MenuAboutGame("", version, appVersion, buildVersion))
        menuRepository.getEsn { esn ->
            aboutGameMutable.postValue(MenuAboutGame(esn, version, appVersion, buildVersion))
        }
    }

    /**
     * The collection runs inside viewModelScope and keeps posting each new count until the scope
     * is cancelled when the ViewModel is cleared.
     */
    fun fetchAchievementCount() {
        viewModelScope.launch {
            achievementsRepo.observeAchievementCount().collect { count ->
                achievementCountMutable.postValue(count)
            }
        }
    }
    /**
     * The token counts as valid only when the status is SUCCESS and the token is non-null and not
     * blank; for example, SUCCESS with "   " calls onFailure. A valid token is passed to openUrl.
     */
    fun fetchAutoLoginTokenAndOpenUrlInApp(
        openUrl: (url: String) -> Unit,
        onFailure: () -> Unit,
    ) {
        viewModelScope.launch {
            val tokenResult = menuRepository.createAutoLoginToken()
            val token = tokenResult.token
            val hasValidToken =
                tokenResult.status == TokenStatus.SUCCESS && (token?.isNotBlank() == true)
            if (hasValidToken) {
                openUrl(token!!)
            } else {
                onFailure()
            }
        }
    }

    fun openProfileSelector() = navigateTo.postValue(Event.OpenProfileSelector)
    fun onAchievements() = navigateTo.postValue(Event.OpenAchievements)
    fun openHelp() = navigateTo.postValue(Event.OpenHelp)
    fun openCommunityGuidelines() = navigateTo.postValue(Event.OpenCommunityGuidelines)
    fun openGameHandle() = navigateTo.postValue(Event.OpenGameHandle)
    fun openSignOut() = navigateTo.postValue(Event.SignOut)
    fun openAccountSetting() = navigateTo.postValue(Event.OpenAccountSetting)

    /**
     * The result arrives in handleLogoutResponse, which closes the menu on success or posts
     * ShowLogoutError.
     */
    fun logout() {
        menuRepository.logout { status, message -> handleLogoutResponse(status, message) }
    }

    /**
     * Lets the repository release what it holds once the ViewModel's scope is gone.
     */
    override fun onCleared() {
        super.onCleared()
        menuRepository.clear()
    }

    /**
     * Resets the whole page to LOADING, dropping any sections shown before, then replaces it with
     * the state built from the fetched page.
     */
    override fun fetchGamePage() {
        discoveryCl.logGamePageRequest()

        // set state to loading
        gamePageMutableState.update { GamePageState(loadingState = LoadingState.LOADING) }

        // launch coroutine
        viewModelScope.launch {
            val pageResult = discoveryRepo.fetchDiscoveryPage()
            gamePageMutableState.update { old -> buildNewGamePageState(pageResult) }
        }
    }

    /**
     * Marks only the section whose cursor matches as LOADING, then patches that section from the
     * response; sections are found by cursor, so one that no longer matches is left unchanged.
     */
    override fun fetchMoreGamesForSection(fetchParams: FetchMoreGamesBySectionParams) {
        val (sectionOffset, sectionCursor, limit, pageFetchId) = fetchParams

        // set state to loading for the target section
        gamePageMutableState.update { old ->
            old.copy(
                gameSectionsStates = updateTargetGameSectionStateToLoading(
                    old.gameSectionsStates,
                    sectionCursor,
                )
            )
        }

        // launch coroutine
        viewModelScope.launch {
            val sectionResult = discoveryRepo.fetchDiscoverySection(sectionCursor, pageFetchId)
            // The patch is applied to the state current at completion, not the state when the
            // request began, so changes made meanwhile to other sections are kept.
            gamePageMutableState.update { old ->
                val newSectionsStates = updateTargetGameSectionStatesFromResponse(
                    sectionResult = sectionResult,
                    oldSectionsStates = old.gameSectionsStates,
                    sectionCursor = sectionCursor,
                    limit = limit,
                    sectionOffset = sectionOffset,
                )
                old.copy(gameSectionsStates = newSectionsStates)
            }
        }
    }

    override fun onGameImpression(trackingInfo: GameTrackingInfo) {
        discoveryCl.logGameImpression(trackingInfo)
    }

    /**
     * One shared metadata UUID is created per click and used both in the click log and in the
     * posted event so the two can be correlated.
     */
    override fun onGameClicked(game: GraphQLGame) {
        discoveryCl.logGameSelected(game.trackingData)
        val sharedMetadataUUID = discoveryCl.newSharedMetadataUUID()
        discoveryCl.logGameClicked(sharedMetadataUUID, game.trackingData)

        // A present store package name leads to OpenGameOrInPlayStore; a missing one falls back to
        // AchievementItem and leads to OpenGameDetails.
        when (val pkg = game.storeDetails?.appStoreAction?.packageName?.let { GamePackage(it) } ?: AchievementItem) {
            is GamePackage -> Event.OpenGameOrInPlayStore(pkg.gamePackageName, sharedMetadataUUID, game.universalLink?.universalLinkUri)
            is AchievementItem -> Event.OpenGameDetails(game.gameId, sharedMetadataUUID, game.unifiedEntityId)
            MissingPackage -> Event.OpenGameDetails(game.gameId, sharedMetadataUUID, game.unifiedEntityId)
        }.also { trackingEvent -> navigateTo.postValue(trackingEvent) }
    }

    /**
     * Logs the command for the given view before closing the menu.
     */
    fun onContinueToPlay(appView: AppView, command: CommandValue) {
        discoveryCl.logCommand(appView, command)
        navigateTo.postValue(Event.Close)
    }

    /**
     * A failure is logged and yields an ERROR page; success is parsed on dataProcessingDispatcher,
     * and a missing page id or a missing sections list also yields ERROR after logging an invalid
     * response.
     */
    internal suspend fun buildNewGamePageState(result: DiscoveryPageResult): GamePageState =
        when (result) {
            is DiscoveryPageResult.Failure -> {
                discoveryCl.logRequestFailure(MenuCL.kRt("") + result.errorType + MenuCL.kRt("") + result.errorMessage)
                GamePageState(loadingState = LoadingState.ERROR)
            }
            is DiscoveryPageResult.Success -> withContext(dataProcessingDispatcher) {
                val pageQueryData = result.data
                val gamePage = pageQueryData.page?.details?.id
                    ?.let { GamePage(it) }

                if (gamePage == null) {
                    discoveryCl.logInvalidResponse(MenuCL.kRt(""))
                    GamePageState(loadingState = LoadingState.ERROR)
                } else {
                    // Edges with no node or no carousel section are dropped, but index stays the
                    // edge's position in the full list: for edges [A, empty node, C], C is mapped
                    // with index 2.
                    val sections: List<GameSection>? = pageQueryData.sections?.edges
                        ?.mapIndexedNotNull { index, section ->
                            val edge = section.node?.pinotCarouselSection
                            if (edge == null || section.node == null) null
                            else GameSectionMapper.toGameSection(
                                pageId = gamePage.id,
                                sectionCursor = section.cursor,
                                sectionNode = edge,
                                index = index,
                            )
                        }
                    // An empty edge list gives an IDLE page with no sections, not an error; only a
                    // null sections list takes the error branch.
                    sections?.let {
                        GamePageState(
                            gamePage = gamePage,
                            loadingState = LoadingState.IDLE,
                            gameSectionsStates = sections.map { section ->
                                GameSectionState(
                                    data = section,
                                    loadingState = LoadingState.IDLE,
                                )
                            }
                        )
                    } ?: run {
                        discoveryCl.logInvalidResponse(MenuCL.kRt(""))
                        GamePageState(loadingState = LoadingState.ERROR)
                    }
                }
            }
        }

    /**
     * A failure is logged and only sections with the matching cursor switch to ERROR while keeping
     * their data; success is handed to the worker on dataProcessingDispatcher.
     */
    private suspend fun updateTargetGameSectionStatesFromResponse(
        sectionResult: DiscoverySectionResult,
        oldSectionsStates: List<GameSectionState>,
        sectionCursor: String,
        limit: Int,
        sectionOffset: String
    ): List<GameSectionState> =
        when (sectionResult) {
            is DiscoverySectionResult.Failure -> {
                discoveryCl.logRequestFailure(MenuCL.kRt("") + sectionResult.errorType + MenuCL.kRt("") + sectionResult.errorMessage)
                oldSectionsStates.map { old ->
                    if (old.data.cursor == sectionCursor) {
                        GameSectionState(
                            data = old.data,
                            loadingState = LoadingState.ERROR,
                        )
                    } else old
                }
            }
            is DiscoverySectionResult.Success -> withContext(dataProcessingDispatcher) {
                updateTargetGameSectionStatesFromResponseWorker(
                    sectionResult = sectionResult,
                    sectionCursor = sectionCursor,
                    limit = limit,
                    oldSectionsStates = oldSectionsStates,
                    sectionOffset = sectionOffset,
                )
            }
        }

    /**
     * Every section whose cursor equals the target is set to LOADING with its data kept; if none
     * match, the list comes back with the same entries.
     */
    internal fun updateTargetGameSectionStateToLoading(
        sectionStates: List<GameSectionState>,
        targetSectionCursor: String
    ): List<GameSectionState> =
        sectionStates.map {
            if (it.data.cursor == targetSectionCursor) {
                GameSectionState(
                    data = it.data,
                    loadingState = LoadingState.LOADING,
                )
            } else it
        }

    /**
     * The companion object is a logger, so logging calls inside the class resolve to it.
     */
    companion object : BaseLogger(MenuCL.kRt(""))
}
