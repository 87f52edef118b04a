package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.util.AppPreferences
import org.json.JSONArray

/**
 * The steps the sign-in went through, in order, kept in the app's preferences so that the last one
 * is known after a restart.
 */
class LoginStorage(private val context: Context) {
    private val steps = ArrayList<String>()

    init {
        AppPreferences.getString(context, stepsKey, null)?.let { json ->
            val array = JSONArray(json)
            for (i in 0 until array.length()) {
                steps.add(array.getString(i))
            }
        }
    }

    @Synchronized
    fun track(step: String) {
        steps.add(step)
        save()
    }

    @Synchronized
    fun latest(): String? = steps.lastOrNull()

    @Synchronized
    fun replace(old: String, new: String) {
        val index = steps.lastIndexOf(old)
        if (index >= 0) {
            steps[index] = new
            save()
        }
    }

    private fun save() {
        AppPreferences.putString(context, stepsKey, JSONArray(steps).toString())
    }

    companion object {
        private val stepsKey = ObfuscatedStrings.decode("")
    }
}
