/*
 * Copies entries of a JSON object stored under one preference key into separate preference keys,
 * then normalizes some values. A plan number is mapped through PlanResolver, an environment name
 * becomes a ProfileType index, and two strings are uppercased. The constructor fills keyList,
 * logs, migrates and registers an AppEventReceiver, in that order. That receiver calls
 * logPreferences and migratePreferences again on the same instance.
 */
package app.gamesdk

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import app.config5.ApiUrlBuilder
import app.config5.ProfileType
import app.plan.PlanResolver
import app.storage.CookieUtils
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.AppPreferences
import com.netflix.mediaclient.util.ConnectivityUtils
import org.json.JSONException
import org.json.JSONObject
import unnamed.StringTable
import java.util.Locale

/**
 * Copies values from a stored JSON preference into separate preference keys,
 * logs the stored shared preferences and registers an [AppEventReceiver] that
 * repeats both steps when its broadcast arrives.
 */
class PreferenceMigrator {
    val context: Context
    /**
     * These are the seven keys copied out of the stored JSON object, in the order they were added.
     */
    val keyList: MutableList<String?> = ArrayList<String?>()

    constructor(context: Context) {
        this.context = context

        keyList.add(app.gamesdk.AppEventReceiver.decrypt(StringTable.lookup(8038)))
        keyList.add(app.gamesdk.AppEventReceiver.decrypt(""))
        keyList.add(app.gamesdk.AppEventReceiver.decrypt(""))
        keyList.add(app.gamesdk.AppEventReceiver.decrypt(""))
        keyList.add(app.gamesdk.AppEventReceiver.decrypt(""))
        keyList.add(app.gamesdk.AppEventReceiver.decrypt(""))
        keyList.add(app.gamesdk.AppEventReceiver.decrypt(""))

        Log.debug(app.gamesdk.AppEventReceiver.decrypt(""), app.gamesdk.AppEventReceiver.decrypt(""))
        logPreferences()
        migratePreferences()
        registerReceiver()
    }

    fun migratePreferences() {
        // A missing stored value skips copying. Invalid JSON is logged and replaced by an empty
        // object, which makes the loop remove every key in keyList.
        val oldPreferencesJSON = AppPreferences.getString(context, app.gamesdk.AppEventReceiver.decrypt(""), null)

        var oldPreferences: JSONObject?
        if (oldPreferencesJSON != null) {
            try {
                oldPreferences = JSONObject(oldPreferencesJSON)
            } catch (e: JSONException) {
                val logStr = StringBuilder(app.gamesdk.AppEventReceiver.decrypt("")).append(e).toString()
                Log.debug(app.gamesdk.AppEventReceiver.decrypt(""), logStr)
                oldPreferences = JSONObject()
            }
        } else {
            Log.debug(app.gamesdk.AppEventReceiver.decrypt(""), app.gamesdk.AppEventReceiver.decrypt(""))
            oldPreferences = null
        }

        if (oldPreferences != null) {
            for (key in keyList) {
                // optString returns an empty string for a missing key, so a missing or empty entry
                // removes the preference and any other value overwrites it.
                val value = oldPreferences.optString(key)
                if (value.length == 0) {
                    AppPreferences.remove(context, key)
                } else {
                    AppPreferences.putString(context, key, value)
                }
            }
        }

        val plan = AppPreferences.getString(context, app.gamesdk.AppEventReceiver.decrypt(""), null)
        if (!ConnectivityUtils.isEmpty(plan)) {
            // The plan is parsed with toInt, and a non-numeric value throws NumberFormatException,
            // which is not caught here. The resolved key is stored as an int and committed.
            val pathId = PlanResolver.findByKey(plan!!.toInt()).key
            AppPreferences.putInt(context, app.gamesdk.AppEventReceiver.decrypt(""), pathId)
            AppPreferences.commit(context)
        }

        val env = AppPreferences.getString(context, app.gamesdk.AppEventReceiver.decrypt(StringTable.lookup(8038)), null)
        if (!ConnectivityUtils.isEmpty(env)) {
            // The uppercased name is matched against each ProfileType name in order, and profile
            // becomes that constant's position; if it matches the third constant, profile is 2,
            // and with no match it stays -1.
            val envName = env!!.uppercase(Locale.ENGLISH)
            val profileType = ProfileType.values()
            var i = 0
            var profile = -1
            for (e in profileType) {
                if (ConnectivityUtils.isEqual(envName, e.name)) {
                    profile = i
                    break
                }
                i++
            }
            // Only indices 0 to 3 are applied. Equal to the current environment index means a log
            // only; otherwise cookies are cleared before the new index is stored. For example, a
            // current index of 1 and a match at 2 clears cookies and stores 2.
            if (profile < 0 || profile > 3) {
                Log.debug(app.gamesdk.AppEventReceiver.decrypt(""), app.gamesdk.AppEventReceiver.decrypt("") + env)
            } else if (profile == ApiUrlBuilder.getEnvironment(context).index) {
                Log.debug(app.gamesdk.AppEventReceiver.decrypt(""), StringBuilder(app.gamesdk.AppEventReceiver.decrypt("")).append(profile).append(app.gamesdk.AppEventReceiver.decrypt("")).toString())
            } else {
                CookieUtils.clearCookies(context)
                Log.debug(app.gamesdk.AppEventReceiver.decrypt(""), app.gamesdk.AppEventReceiver.decrypt("") + env)
                AppPreferences.putInt(context, app.gamesdk.AppEventReceiver.decrypt(""), profile)
            }
        }

        // Migrate preexisting preference values to uppercase
        val fallbackLang = app.gamesdk.AppEventReceiver.decrypt("")
        // Each value is read under one key and written back, uppercased, under the key held in
        // fallbackLang or requestedPlayer; empty values are left untouched.
        var testRule = AppPreferences.getString(context, app.gamesdk.AppEventReceiver.decrypt(""), null)
        if (!ConnectivityUtils.isEmpty(testRule)) {
            testRule = testRule!!.uppercase(Locale.ENGLISH)
            AppPreferences.putString(context, fallbackLang, testRule)
        }
        val requestedPlayer = app.gamesdk.AppEventReceiver.decrypt("")
        var activeBreakPlayer: String? = AppPreferences.getString(context, app.gamesdk.AppEventReceiver.decrypt(""), null)
        if (!ConnectivityUtils.isEmpty(activeBreakPlayer)) {
            activeBreakPlayer = activeBreakPlayer!!.uppercase(Locale.ENGLISH)
            AppPreferences.putString(context, requestedPlayer, activeBreakPlayer)
        }
    }

    fun logPreferences() {
        var name: String
        val defaultValue: String

        // The header tag depends on whether the preferences file is empty. Then one line per entry
        // is logged, as key, separator and value, in the map's unsorted iteration order.
        val allPreferences = context.getSharedPreferences(app.gamesdk.AppEventReceiver.decrypt(""), Context.MODE_PRIVATE).all
        val itr = allPreferences.entries.iterator()

        if (allPreferences.isEmpty()) {
            name = app.gamesdk.AppEventReceiver.decrypt("")
            defaultValue = ""
        } else {
            name = app.gamesdk.AppEventReceiver.decrypt("")
            defaultValue = ""
        }
        Log.debug(name, app.gamesdk.AppEventReceiver.decrypt(defaultValue))

        while (itr.hasNext()) {
            val (key, value1) = itr.next()
            name = key + app.gamesdk.AppEventReceiver.decrypt("") + value1
            val defaultValue1 = app.gamesdk.AppEventReceiver.decrypt("")
            Log.debug(defaultValue1, name)
        }
    }

    fun registerReceiver() {
        Log.w(app.gamesdk.AppEventReceiver.decrypt(""), app.gamesdk.AppEventReceiver.decrypt(""))
        val filter = IntentFilter(app.gamesdk.AppEventReceiver.decrypt(""))
        // From API 33 the exported flag is passed explicitly; older versions use the overload with
        // no permission or handler. Each call registers a new receiver bound to this instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(AppEventReceiver(this), filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(AppEventReceiver(this), filter, null, null)
        }
    }
}
