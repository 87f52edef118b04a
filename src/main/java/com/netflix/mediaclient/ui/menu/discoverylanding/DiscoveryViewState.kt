package com.netflix.mediaclient.ui.menu.discoverylanding

import com.netflix.depp.impl.pinot.model.ServerElementPageData
import com.netflix.mediaclient.ui.menu.LoadingState

/** The landing page's server-driven page and where its loading is. */
data class DiscoveryViewState(
    val data: ServerElementPageData.PageData? = null,
    val loadingState: LoadingState = LoadingState.INITIAL,
) {
    val pageLoadingState: LoadingState get() = loadingState
}
