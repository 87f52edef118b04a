package com.netflix.mediaclient.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Several changes of the app's default shared preferences, written together by [commit].
 */
class PreferenceEditor(context: Context) {
    val editor: SharedPreferences.Editor = PreferenceManager.getDefaultSharedPreferences(context).edit()

    fun remove(key: String?) {
        editor.remove(key)
    }

    fun commit(): Boolean = editor.commit()
}
