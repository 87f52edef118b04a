package com.netflix.mediaclient.ui.menu.discoverylanding

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import app.context.AppContextHolder
import com.netflix.games.discovery.cl.DiscoveryClImpl
import com.netflix.mediaclient.ui.menu.LoadingState
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.BackoffRetry

/**
 * The discovery landing fetches its page through the repository the menu hands it; with no discovery
 * request in the SDK the fetch fails and the page shows its error state.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoveryViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.appContext = app
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun pageFetchFailsIntoTheErrorState() {
        val viewModel = DiscoveryViewModel(BackoffRetry.create(), DiscoveryClImpl(), MenuSettingType.DISCOVERY_HOME_POST_PLAY)
        assertEquals(LoadingState.INITIAL, viewModel.discoveryViewState.value.pageLoadingState)

        viewModel.fetchGamePage()
        idle()

        assertEquals(LoadingState.ERROR, viewModel.discoveryViewState.value.pageLoadingState)
    }

    @Test
    fun losingTheNetworkShowsTheOfflineState() {
        val viewModel = DiscoveryViewModel(BackoffRetry.create(), DiscoveryClImpl(), MenuSettingType.DISCOVERY_HOME_PRE_PLAY)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)

        viewModel.onNetworkChange(app)
        idle()

        assertEquals(InternetState.OFFLINE, viewModel.internetState.value)
    }
}
