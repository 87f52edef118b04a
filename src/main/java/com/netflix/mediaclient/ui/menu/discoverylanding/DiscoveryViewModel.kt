/*
 * Drives the discovery landing screen. It fetches a games page for the current menu setting and
 * turns it into view state. It can then add more sections to that page, or more items to one
 * section. State is exposed through read-only StateFlows: the page with its loading status, the
 * internet state, the current game taken from the first section, and a logo URL. The last two
 * start from app preferences and are written back when new data arrives. fetchGamePage has to run
 * first, because both paging calls merge into the data it puts in view state. Clicks and
 * impressions are routed by entity kind to logging and to game, link or details helpers.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.BaseLogger
import app.context.AppContextHolder
import app.gamesdk.util.MoreSectionsSource
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementPageData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.games.discovery.cl.DiscoveryCl
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.menu.LoadingState
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState
import com.netflix.mediaclient.util.AppPreferences
import com.netflix.mediaclient.util.GameUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.graphql2.HomePageData

/**
 * dataProcessingDispatcher defaults to Dispatchers.Default and is used only for the click and
 * impression tracking coroutines; a caller such as a test can pass another dispatcher.
 */
class DiscoveryViewModel(
    private val discoveryRepo: DiscoveryRepo,
    private val discoveryCl: DiscoveryCl,
    private val menuSettingType: MenuSettingType,
    private val dataProcessingDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {

    private val _viewState = MutableStateFlow(DiscoveryViewState())
    val discoveryViewState = _viewState.asStateFlow()
    /**
     * Internal rather than private, so code in the same module can set it; it reads ONLINE until a
     * change is reported.
     */
    internal val _internetState = MutableStateFlow(InternetState.ONLINE)
    val internetState = _internetState.asStateFlow()
    /**
     * The starting title is read from preferences at construction, so AppContextHolder.appContext
     * must already be set, or the !! throws and the view model cannot be created.
     */
    private val _currentGame = MutableStateFlow(
        CurrentGame(
            AppPreferences.getString(AppContextHolder.appContext!!, "", "")
        )
    )
    val currentGameState = _currentGame.asStateFlow()
    /**
     * Seeded the same way, so a logo stored by an earlier fetch shows before the network answers.
     */
    private val _gamesLogo = MutableStateFlow(AppPreferences.getString(AppContextHolder.appContext!!, "", ""))
    val gamesLogoState = _gamesLogo.asStateFlow()

    fun fetchGamePage() {
        discoveryCl.logPageRequested()
        // The state is replaced whole, so any sections already shown are dropped while the page
        // loads.
        _viewState.update { DiscoveryViewState(loadingState = LoadingState.LOADING) }
        viewModelScope.launch {
            runCatching {
                discoveryRepo.fetchPage(menuSettingType.path)
            }.onFailure { error ->
                discoveryCl.logError("" + error)
                _viewState.update { DiscoveryViewState(loadingState = LoadingState.ERROR) }
            }
                .onSuccess { result: HomePageData ->
                    result.pinotGamesSdkHomePage
                        ?.pinotSectionListPage
                        ?.let { ServerElementPageData.PageData(it) }
                        ?.let { pageData ->
                            _viewState.update { DiscoveryViewState(processPageData(pageData), LoadingState.IDLE) }
                        } ?: run {
                        discoveryCl.logError("")
                        _viewState.update { DiscoveryViewState(loadingState = LoadingState.ERROR) }
                    }
                    // This runs whether or not the page parsed. Only the first global asset is
                    // checked, and a blank URL is skipped, so a stored logo is never overwritten
                    // with an empty one.
                    result.globalAssets?.firstOrNull()?.artwork?.url?.let { logo ->
                        if (logo.isNotBlank()) {
                            AppPreferences.putString(AppContextHolder.appContext!!, "", logo)
                            _gamesLogo.update { logo }
                        }
                    }
                }
        }
    }

    // Publishes a leading single-item section as the current game and stores its title.
    private fun processPageData(pageData: ServerElementPageData.PageData): ServerElementPageData.PageData {
        val firstSection = pageData.sections.firstOrNull()
        if (firstSection is ServerElementSectionData.SingleItemSectionData) {
            // A failure to store the title is only logged; the title is still used for the current
            // game below.
            val title = firstSection.sectionFragment.meta?.value?.pinotUiEntity?.title?.also { text ->
                runCatching {
                    AppPreferences.putString(AppContextHolder.appContext!!, "", text)
                }.onFailure { error ->
                    Log.error(logTag, "" + error)
                }
            }
            // If the section has no title, the previous title is kept but the section is still
            // replaced. For example, a stored "A" plus an untitled single-item section gives
            // CurrentGame("A", thatSection).
            _currentGame.update { CurrentGame(title ?: it.title, firstSection) }
        }
        // Returns its input unchanged; the only effects are the current-game update and the stored
        // title.
        return pageData
    }

    fun fetchMoreGamesForSection(sectionData: ServerElementSectionData) {
        // Only sections with an end cursor can be paged further.
        if (sectionData !is MoreSectionsSource) {
            DiscoveryViewState(loadingState = LoadingState.IDLE)
            return
        }

        // Both the request and the cursor come from the tapped section, not from view state, so
        // the section must still sit at its sectionIndex when the result arrives.
        viewModelScope.launch {
            runCatching {
                discoveryRepo.fetchMoreGames(
                    sectionData.sectionId,
                    sectionData.endCursor
                )
            }.onFailure { error ->
                discoveryCl.logError("" + error)
                // On failure the loaded sections are kept and only the loading state goes back to
                // IDLE.
                _viewState.update { it.copy(loadingState = LoadingState.IDLE) }
            }.onSuccess { sectionList ->
                _viewState.update { state ->
                    DiscoveryViewState(
                        state.data?.let {
                            // Only the section whose index equals sectionData.sectionIndex is
                            // rebuilt. With sectionIndex 2 and five sections, only the third is
                            // replaced. Its old entities move to currentEntities, the new result
                            // becomes pageRef, and the next cursor is read from a path that
                            // differs by section type.
                            val updatedSections = it.sections
                                .mapIndexed { index, oldSectionData ->
                                    if (index == sectionData.sectionIndex)
                                        // Section types not listed here stay as they were, even at
                                        // the matching index.
                                        when (oldSectionData) {
                                            is ServerElementSectionData.PageSectionData -> oldSectionData.copy(
                                                pageRef = sectionList,
                                                moreEntities = sectionList.tracking?.data?.pinotEntityConnection?.info?.endCursor,
                                                currentEntities = oldSectionData.entities,
                                            )
                                            is ServerElementSectionData.ListSectionData -> oldSectionData.copy(
                                                pageRef = sectionList,
                                                moreEntities = sectionList.artwork?.inner?.pinotEntityConnection?.info?.endCursor,
                                                currentEntities = oldSectionData.entities,
                                            )
                                            is ServerElementSectionData.CursorSectionData -> oldSectionData.copy(
                                                pageRef = sectionList,
                                                moreEntities = sectionList.extra?.item?.entityConnection?.info?.endCursor,
                                                currentEntities = oldSectionData.entities,
                                            )
                                            else -> oldSectionData
                                        }
                                    else oldSectionData
                                }
                            // If view state had no data, the result keeps null data, so nothing is
                            // merged.
                            ServerElementPageData.PageData(it.data, updatedSections)
                        },
                        LoadingState.IDLE
                    )
                }
            }
        }
    }

    fun fetchMoreSection(existingData: ServerElementPageData.PageData) {
        viewModelScope.launch {
            runCatching {
                // The cursor comes from the page passed in; if it is null, the repository call is
                // made with a null cursor.
                val pageRef = discoveryRepo.fetchMoreSections(
                    menuSettingType.path,
                    existingData.data.subtitle?.pageInfo?.endCursor
                )
                // A missing section list is thrown as an ApolloException, so it takes the same
                // failure path as a network error.
                pageRef.pinotGamesSdkHomePage?.pinotSectionListPage ?: throw ApolloException("")
            }.onFailure { error ->
                discoveryCl.logError("" + error)
                // On failure the existing data is kept, as in fetchMoreGamesForSection.
                _viewState.update { it.copy(loadingState = LoadingState.IDLE) }
            }.onSuccess { header ->
                _viewState.update { state ->
                    DiscoveryViewState(
                        ServerElementPageData.PageData(header, state.data),
                        LoadingState.IDLE
                    )
                }
            }
        }
    }

    /**
     * Empty, yet coroutines in viewModelScope are still cancelled by ViewModel itself when it is
     * cleared.
     */
    override fun onCleared() {}

    fun onEntityClicked(entity: ServerElementEntityData, context: Context) {
        when (entity) {
            is ServerElementEntityData.PageElementEntity -> {
                // One tracking id per click is shared by the tracking coroutine and the launch
                // call, so both refer to the same action.
                val trackingId = discoveryCl.getTrackingId()
                val appIcon = entity.data.owner
                val action = appIcon?.body
                // The index is chosen from the action's type name and handed to the tracking
                // helper; unknown types give null.
                val index = when (action?.typename) {
                    "" -> ""
                    "" -> ""
                    else -> null
                }
                // Tracking runs on dataProcessingDispatcher, while the launch below runs at once
                // on the caller's thread, so the two are not ordered.
                viewModelScope.launch(dataProcessingDispatcher) {
                    onAppIconEntityClicked(entity, index, discoveryCl, trackingId)
                }
                // Dispatch is on the same type name as above. Each branch does nothing if its
                // chain of fields ends in null.
                when (action?.typename) {
                    "" -> appIcon?.header?.onGame?.let { game ->
                        GameUtils.launchGame(
                            game.gameId,
                            context,
                            trackingId
                        )
                    }
                    "" -> appIcon?.footer?.icon?.basicImage?.subtitle?.let { url ->
                        GameUtils.openLink(
                            context,
                            url,
                            trackingId,
                            null
                        )
                    }
                    "" -> appIcon?.header?.onGame
                        ?.let { gameDetails ->
                            GameUtils.openGame(
                                context,
                                gameDetails.gameId,
                                trackingId,
                                action?.anyAction?.resourceId?.packageName
                            )
                        }
                    else -> {
                        // An unrecognised action type is logged and then handled like the third
                        // branch, opening the game with the action's package name.
                        Log.error(logTag, "" + action?.typename)
                        appIcon?.header?.onGame
                            ?.let { gameDetails ->
                                GameUtils.openGame(
                                    context,
                                    gameDetails.gameId,
                                    trackingId,
                                    action?.anyAction?.resourceId?.packageName
                                )
                            }
                    }
                }
            }
            is ServerElementEntityData.SectionElementEntity -> {
                val trackingId = discoveryCl.getTrackingId()
                // The click is logged only when trackingInfo is present; the details screen opens
                // whether or not it is.
                entity.trackingInfo?.let { tracking ->
                    Log.error(logTag, "")
                    discoveryCl.logEntityClicked(
                        trackingId,
                        tracking
                    )
                }
                entity.data.media?.primaryContent?.get__entity()?.details?.let { game ->
                    GameUtils.openDetails(
                        context,
                        game.count,
                        trackingId,
                        game.url
                    )
                }
            }
            is ServerElementEntityData.GridElementEntity -> {
                // Handled the same way as a section entity: log if tracking is present, then open
                // details.
                val trackingId = discoveryCl.getTrackingId()
                entity.trackingInfo?.let { tracking ->
                    Log.error(logTag, "")
                    discoveryCl.logEntityClicked(
                        trackingId,
                        tracking
                    )
                }
                entity.data.media?.primaryContent?.get__entity()?.details?.let { game ->
                    GameUtils.openDetails(
                        context,
                        game.count,
                        trackingId,
                        game.url
                    )
                }
            }
        }
    }

    fun onEntityImpression(entityData: ServerElementEntityData) {
        if (entityData is ServerElementEntityData.PageElementEntity) {
            // Page entities have their own suspend tracking off the caller's thread; the other
            // kinds are logged right here.
            viewModelScope.launch(dataProcessingDispatcher) { onEntityImpressionSuspend(entityData, discoveryCl) }
            return
        }

        // The when is an expression, so it has to cover every kind; its page branch is never
        // reached after the early return. An entity with no trackingInfo logs nothing.
        val trackingInfo: TrackingInfo = when (entityData) {
            is ServerElementEntityData.SectionElementEntity -> entityData.trackingInfo ?: return
            is ServerElementEntityData.GridElementEntity -> entityData.trackingInfo ?: return
            is ServerElementEntityData.PageElementEntity -> return
        }

        Logger.INSTANCE.logEvent(
            Presented(
                AppView.boxArt,
                false,
                trackingInfo
            )
        )
    }

    fun onNetworkChange(context: Context) {
        viewModelScope.launch {
            // The view model itself is passed to the helper, which runs in viewModelScope and so
            // stops when the view model is cleared.
            onNetworkChangeSuspend(context, this@DiscoveryViewModel)
        }
    }

    companion object : BaseLogger("")
}
