package com.netflix.mediaclient.ui.menu

import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoverySectionResult

/**
 * Appends the games of a fetched section page to the section that [sectionCursor] names, moving
 * its end cursor on, and marks it idle; the other sections stay as they are.
 */
internal fun updateTargetGameSectionStatesFromResponseWorker(
    sectionResult: DiscoverySectionResult.Success,
    sectionCursor: String,
    limit: Int,
    oldSectionsStates: List<GameSectionState>,
    sectionOffset: String
): List<GameSectionState> =
    oldSectionsStates.map { old ->
        if (old.data.cursor == sectionCursor) {
            GameSectionState(
                data = old.data.copy(
                    games = old.data.games + sectionResult.data.games.take(limit),
                    endCursor = sectionResult.data.endCursor
                ),
                loadingState = LoadingState.IDLE
            )
        } else old
    }
