package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.util.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocaleManagerTest {

    @Test
    fun startingWithExcludedLanguagesKeepsTheSavedLocale() {
        val context = RuntimeEnvironment.getApplication()
        AppPreferences.putString(context, LocaleManager.localeSettingKey, "fr")
        AppPreferences.setExcludedLanguages(context, setOf("de"))

        LocaleManager(context)

        assertEquals("fr", AppPreferences.getString(context, LocaleManager.localeSettingKey, null))
    }
}
