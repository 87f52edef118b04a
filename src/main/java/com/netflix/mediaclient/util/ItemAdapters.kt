package com.netflix.mediaclient.util

import android.content.Context

/** Stores the keys of the encrypted databases by name in the app's preferences. */
class ItemAdapters(private val context: Context) {
    fun read(name: String): String? = AppPreferences.getString(context, name, null)

    fun write(name: String, value: String) {
        AppPreferences.putString(context, name, value)
    }
}
