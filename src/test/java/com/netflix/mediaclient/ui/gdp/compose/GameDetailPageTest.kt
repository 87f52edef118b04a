package com.netflix.mediaclient.ui.gdp.compose

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.netflix.mediaclient.ui.gdp.viewmodel.GameOrientation
import com.netflix.mediaclient.ui.gdp.viewmodel.MoreGameDetailsData
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class GameDetailPageTest {

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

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

        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val shown = texts((content.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
        assertTrue(shown.toString(), "Game A" in shown)
    }
}
