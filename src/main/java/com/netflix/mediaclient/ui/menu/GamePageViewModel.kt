package com.netflix.mediaclient.ui.menu

import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.games.discovery.models.GraphQLGame
import kotlinx.coroutines.flow.StateFlow

/** What the menu's discovery page shows and does. */
interface GamePageViewModel {
    val gamePageState: StateFlow<GamePageState>
    fun fetchGamePage()
    fun fetchMoreGamesForSection(fetchParams: FetchMoreGamesBySectionParams)
    fun onGameImpression(trackingInfo: GameTrackingInfo)
    fun onGameClicked(game: GraphQLGame)
}
