package com.netflix.mediaclient.ui

import android.os.Process
import com.netflix.mediaclient.Log

/** The base of the SDK's own activities: the activity tracker counts these as SDK UI. */
abstract class SdkBaseActivity : NetflixActivity() {
    open fun onNetworkChange() {
    }

    /** Closes the app's activities and ends its process. */
    fun killApp(reason: String) {
        Log.error(SingleLiveEvent.jzH(""), reason)
        finishAffinity()
        Process.killProcess(Process.myPid())
    }
}
