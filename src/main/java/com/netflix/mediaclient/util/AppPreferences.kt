package com.netflix.mediaclient.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Reads and writes the app's default shared preferences. Writes are applied at once, so
 * commit/flush/update only push pending writes to disk.
 */
object AppPreferences {
    private fun prefs(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    @JvmStatic fun getString(context: Context, key: String?, defaultValue: String?): String? = prefs(context).getString(key, defaultValue)

    @JvmStatic fun putString(context: Context, key: String?, value: String?) {
        prefs(context).edit().putString(key, value).apply()
    }

    @JvmStatic fun getLong(context: Context, key: String?, defaultValue: Long): Long = prefs(context).getLong(key, defaultValue)

    @JvmStatic fun putLong(context: Context, key: String?, value: Long) {
        prefs(context).edit().putLong(key, value).apply()
    }

    @JvmStatic fun getBoolean(context: Context, key: String?, defaultValue: Boolean): Boolean = prefs(context).getBoolean(key, defaultValue)

    @JvmStatic fun putBoolean(context: Context, key: String?, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    @JvmStatic fun getInt(context: Context, key: String?, defaultValue: Int): Int = prefs(context).getInt(key, defaultValue)

    @JvmStatic fun putInt(context: Context, key: String?, value: Int) {
        prefs(context).edit().putInt(key, value).apply()
    }

    @JvmStatic fun get(context: Context, key: String?, defaultValue: String?): String? = getString(context, key, defaultValue)

    @JvmStatic fun put(context: Context, key: String?, value: String?) = putString(context, key, value)

    @JvmStatic fun remove(context: Context, key: String?) {
        prefs(context).edit().remove(key).apply()
    }

    @JvmStatic fun clear(context: Context) {
        prefs(context).edit().clear().apply()
    }

    @JvmStatic fun commit(context: Context): Boolean = prefs(context).edit().commit()

    @JvmStatic fun flush(context: Context): Boolean = commit(context)

    @JvmStatic fun update(context: Context): Boolean = commit(context)

    @JvmStatic fun getExcludedLanguages(context: Context): Set<String>? = prefs(context).getStringSet(EXCLUDED_LANGUAGES, null)

    @JvmStatic fun setExcludedLanguages(context: Context, languages: Set<String>?) {
        prefs(context).edit().putStringSet(EXCLUDED_LANGUAGES, languages).apply()
    }

    private val EXCLUDED_LANGUAGES = AppPreferences::class.java.name + ".excludedLanguages"
}
