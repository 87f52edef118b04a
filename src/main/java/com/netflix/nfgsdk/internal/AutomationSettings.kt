/*
 * applyAll works in a fixed order. First the automation params JSON, when loading is allowed, is
 * copied key by key into preferences. Then the API stack, user stack and two upper-cased overrides
 * are read back from those preferences and applied. Because the copy runs first, params values
 * overwrite or remove what the later steps read. Each later step returns early when
 * addContext.isEmpty flags its value, which must cover null since the value is then unwrapped
 * with !!. dumpPreferences writes every entry of one preferences file to the log.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.net.a.NetworkError
import com.netflix.mediaclient.util.ConnectivityUtils as addContext
import com.netflix.mediaclient.util.AppPreferences
import java.util.Locale
import org.json.JSONObject
import unnamed._u6e8u6e6u6e4

/**
 * Applies automation test overrides stored in preferences and can dump the preferences to the log.
 */
class AutomationSettings {

    companion object {
        /**
         * Single shared instance. The Applier constructor is internal, so code outside the module
         * reaches it through this field.
         */
        @JvmField
        val applier = Applier()

        /**
         * Keys copied from the params into preferences. The first, second, third and sixth are the
         * ones applyAll reads back.
         */
        private val keys = listOf(_u6e8u6e6u6e4.`_۟ۦۥ`(2655),
                _u6e8u6e6u6e4.`_۟ۦۥ`(8873), _u6e8u6e6u6e4.`_۟ۦۥ`(4890),
                _u6e8u6e6u6e4.`_۟ۦۥ`(7530), _u6e8u6e6u6e4.`_۟ۦۥ`(7529),
                _u6e8u6e6u6e4.`_۟ۦۥ`(8874))
    }

    class Applier internal constructor() {
        fun dumpPreferences(context: Context) {
            val map = context.getSharedPreferences(_u6e8u6e6u6e4.`_۟ۦۥ`(7615),
                    Context.MODE_PRIVATE).all
            // Only the header line differs between an empty and a non-empty map. The loop below
            // then logs nothing for an empty map.
            if (map.isEmpty()) {
                Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(8876), _u6e8u6e6u6e4.`_۟ۦۥ`(8879))
            } else {
                Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(8876), "Logging preferences map:")
            }
            for ((key, value) in map) {
                Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(8876), "$key: $value")
            }
        }

        fun applyAll(context: Context) {
            applyAutomationParams(context)
            applyApiStackPref(context,
                    AppPreferences.getString(context, _u6e8u6e6u6e4.`_۟ۦۥ`(8874), null))
            applyStackChoice(context, AppPreferences.getString(context, _u6e8u6e6u6e4.`_۟ۦۥ`(2655), null))
            val firstOverride = AppPreferences.getString(context, _u6e8u6e6u6e4.`_۟ۦۥ`(8873), null)
            // The override is read under one key and stored upper-cased under a different key, so
            // the source preference itself is not changed.
            applyUpperCaseValue(context, _u6e8u6e6u6e4.`_۟ۦۥ`(7677), firstOverride)
            val secondOverride = AppPreferences.getString(context, _u6e8u6e6u6e4.`_۟ۦۥ`(4890), null)
            applyUpperCaseValue(context, _u6e8u6e6u6e4.`_۟ۦۥ`(7676), secondOverride)
        }

        private fun applyAutomationParams(context: Context) {
            // copies each known key from the automation params into preferences; empty values remove the key
            val automationParams = loadAutomationParams(context) ?: return
            for (key in keys) {
                // optString returns an empty string for a missing key, so keys absent from the
                // params are removed as well.
                val value = automationParams.optString(key)
                if (value.isEmpty()) {
                    AppPreferences.remove(context, key)
                } else {
                    AppPreferences.putString(context, key, value)
                }
            }
        }

        private fun applyApiStackPref(context: Context, choice: String?) {
            if (addContext.isEmpty(choice)) return
            val apiStack = com.netflix.mediaclient.net.a.JSONException.NetworkError.AuthFailureError(
                    Integer.parseInt(choice!!))
            NetworkError.NetworkError.ParseError(context, apiStack.ParseError())
        }

        private fun loadAutomationParams(context: Context): JSONObject? {
            // Params are loaded only while the flag
            // com.netflix.mediaclient.util.NetworkError.AuthFailureError is true.
            if (!com.netflix.mediaclient.util.NetworkError.AuthFailureError) return null
            val paramsStr = AppPreferences.getString(context, _u6e8u6e6u6e4.`_۟ۦۥ`(8875), null)
            return if (paramsStr == null) {
                Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(8876), "Automation test params not found")
                null
            } else {
                try {
                    JSONObject(paramsStr)
                } catch (ex: org.json.JSONException) {
                    Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(8876), "Unable to parse automation test params: $ex")
                    // A parse failure returns an empty object rather than null, so the caller
                    // still runs its key loop.
                    JSONObject()
                }
            }
        }

        private fun applyStackChoice(context: Context, choice: String?) {
            if (addContext.isEmpty(choice)) return
            // Upper-casing with Locale.ENGLISH keeps the result independent of the device locale,
            // for example the Turkish dotted and dotless i.
            val espresso = choice!!.uppercase(Locale.ENGLISH)
            val stack = com.netflix.mediaclient.service.deviceauth.JSONException.AuthFailureError(espresso)
            // A choice that does not map to a valid stack is logged and ignored.
            if (!com.netflix.mediaclient.service.deviceauth.JSONException.ParseError(stack)) {
                Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(8876), "bad userStack choice - ignore " + choice)
                return
            }
            val currentStack = com.netflix.mediaclient.service.deviceauth.NetworkError.ParseError(context).NoConnectionError()
            // An unchanged stack returns before any reset or write.
            if (stack == currentStack) {
                Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(8876),
                        "launchStackChoice: " + stack + " is already the current stack setting. Nothing to do.")
                return
            }
            com.netflix.mediaclient.util.d.NoConnectionError.NoConnectionError(context, null)
            Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(8876), "changeApiStack setting stack to: " + choice)
            // The new stack is stored under the literal key "api_stack_preference", after the call
            // above.
            AppPreferences.get(context, "api_stack_preference", stack)
        }

        private fun applyUpperCaseValue(context: Context, key: String, value: String?) {
            if (addContext.isEmpty(value)) {
                return
            }
            // Locale.ENGLISH keeps the upper-casing the same on every device locale.
            val upperCaseValue = value!!.uppercase(Locale.ENGLISH)
            AppPreferences.putString(context, key, upperCaseValue)
        }
    }
}
