package com.netflix.mediaclient.ui.menu.discoverylanding

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.games.discovery.cl.DiscoveryCl
import com.netflix.mediaclient.ui.menu.LoadingState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState
import com.netflix.mediaclient.util.ConnectivityUtils
import kotlinx.coroutines.flow.update

// Logs the click on an app icon; [action] is the kind of action its type names.
internal suspend fun onAppIconEntityClicked(
    entity: ServerElementEntityData.PageElementEntity,
    action: String?,
    discoveryCl: DiscoveryCl,
    trackingId: String,
) {
    entity.trackingInfo?.let { discoveryCl.logEntityClicked(trackingId, it) }
}

// Logs that an app icon was shown.
internal suspend fun onEntityImpressionSuspend(entity: ServerElementEntityData.PageElementEntity, discoveryCl: DiscoveryCl) {
    entity.trackingInfo?.let { Logger.INSTANCE.logEvent(Presented(AppView.boxArt, false, it)) }
}

// Publishes whether the device is online; back online after a failed load, the page is fetched again.
internal suspend fun onNetworkChangeSuspend(context: Context, viewModel: DiscoveryViewModel) {
    val online = ConnectivityUtils.isOnline(context)
    viewModel._internetState.update { if (online) InternetState.ONLINE else InternetState.OFFLINE }
    if (online && viewModel.discoveryViewState.value.pageLoadingState == LoadingState.ERROR) {
        viewModel.fetchGamePage()
    }
}
