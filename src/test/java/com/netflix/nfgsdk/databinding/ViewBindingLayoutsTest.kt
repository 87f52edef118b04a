package com.netflix.nfgsdk.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.netflix.nfgsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The view bindings find every view they require in the layouts the screens inflate, under the
 * screens' theme.
 */
@RunWith(RobolectricTestRunner::class)
class ViewBindingLayoutsTest {
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_NetflixSdk)
    )

    @Test
    fun achievementsScreenBindsItsLayout() {
        val binding = AchievementsFragmentBinding.inflate(inflater, FrameLayout(inflater.context))
        assertNotNull(binding.achievementCount)
        assertNotNull(binding.unlockedAchievementsRecyclerView)
        assertNotNull(binding.lockedAchievementsRecyclerView)
        assertEquals(binding.listTitleUnlocked!!.root, binding.listTitleUnlocked!!.textView)
    }

    @Test
    fun webScreenAndCountryPickerBindTheirLayouts() {
        assertNotNull(ExternalWebBinding.inflate(inflater).externalWebView)
        assertNotNull(DialogCountrySelectorTakeoverBinding.inflate(inflater, FrameLayout(inflater.context)).recyclerView)
        val parent = FrameLayout(inflater.context)
        assertNotNull(WidgetCountryFlagPickerBinding.inflate(inflater, parent).flagImage)
        assertNotNull(AchievementNotificationsBinding.inflate(inflater, FrameLayout(inflater.context)).titleText)
    }
}
