package com.netflix.mediaclient.ui.menu

import com.netflix.games.discovery.models.GamePage
import com.netflix.games.discovery.models.GameSection

/** The menu's discovery page: the page, its loading state and its sections. */
data class GamePageState(
    val gamePage: GamePage? = null,
    val loadingState: LoadingState = LoadingState.INITIAL,
    val gameSectionsStates: List<GameSectionState> = emptyList()
) {
    val pageLoadingState: LoadingState get() = loadingState
}

/** One discovery section and its loading state. */
data class GameSectionState(
    val data: GameSection,
    val loadingState: LoadingState
)

/** Which section to page and how far. */
data class FetchMoreGamesBySectionParams(
    val sectionOffset: String,
    val sectionCursor: String,
    val limit: Int,
    val pageFetchId: String
)
