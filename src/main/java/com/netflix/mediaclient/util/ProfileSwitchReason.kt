package com.netflix.mediaclient.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The app's preferences with one open editor: values are put or removed through [editor] and
 * written by [apply].
 */
class ProfileSwitchReason(context: Context) {
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    val editor: SharedPreferences.Editor = preferences.edit()

    fun remove(key: String) {
        editor.remove(key)
    }

    fun apply() {
        editor.apply()
    }
}
