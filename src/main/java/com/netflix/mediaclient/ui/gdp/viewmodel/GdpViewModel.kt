package com.netflix.mediaclient.ui.gdp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** State of the game detail page: the game's details as they load. */
class GdpViewModel(
    private val discoveryRepo: DiscoveryRepo,
    private val gameId: Int,
    private val sharedMetadataUUID: String?
) : ViewModel() {
    private val mutableState = MutableStateFlow<Async<GameDetailPageData>>(Async.Uninitialized)
    val state: StateFlow<Async<GameDetailPageData>> = mutableState.asStateFlow()

    fun fetchGame() {
        mutableState.value = Async.Loading
        viewModelScope.launch {
            mutableState.value = runCatching { discoveryRepo.fetchGameDetails(gameId, sharedMetadataUUID) }
                .fold({ Async.Success(it) }, { Async.Fail(it) })
        }
    }
}
