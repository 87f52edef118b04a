package network.dispatch

import android.content.Context

/** Dispatch settings that belong to an application context. */
interface DispatchSettingsProvider : DispatchSettings {
    val context: Context
}
