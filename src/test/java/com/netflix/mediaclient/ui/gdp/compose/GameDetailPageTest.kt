package com.netflix.mediaclient.ui.gdp.compose

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.netflix.mediaclient.ui.gdp.viewmodel.GameOrientation
import com.netflix.mediaclient.ui.gdp.viewmodel.MoreGameDetailsData
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory
import com.netflix.nfgsdk.internal.shownTexts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class GameDetailPageTest {

    @Test
    @Config(qualifiers = "land")
    fun landscapePageShowsTheGameTitle() {
        val advisory = ContentAdvisory(null, null, null, null, null, null, null, null, null, null, null, null, null, 0f, 0f, null, null)
        val details = MoreGameDetailsData(null, null, null, null, advisory, null, null, null, 1, null, null, null, null, null, null, null)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            GameDetailPage("Game A", "Studio B", "", "", null, false, {}, {}, "", "", null, GameOrientation.LANDSCAPE,
                emptyList(), emptyList(), {}, advisory, null, details, {})
        }
        shadowOf(Looper.getMainLooper()).idle()

        val shown = shownTexts(activity)
        assertTrue(shown.toString(), "Game A" in shown)
    }
}
