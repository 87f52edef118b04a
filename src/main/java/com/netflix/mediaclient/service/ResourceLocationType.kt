/*
 * Builds JSON debug events that describe the device, the app install and a failure, then logs and
 * flushes them through Logger. Other code fills in the three nullable fields, and this object only
 * reads them. Each one is added to the event only when it is non-null at report time. reportStatus
 * sends the full device snapshot plus a status code, while reportError sends only a type and the
 * message.
 */
package com.netflix.mediaclient.service

import android.content.Context
import android.os.Build

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.DebugEvent
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

import org.json.JSONObject

import unnamed._u6e8u6e6u6e4

object ResourceLocationType {
    @JvmStatic
    var deviceModel: String? = null
    /**
     * The event gets the gson text form of this value, so it appears as a JSON string inside the
     * event, not as a nested object.
     */
    @JvmStatic
    var deviceIdStore: NgpStoreApi.NgpDeviceIdStoreBlob? = null
    @JvmStatic
    var userState: String? = null

    @JvmStatic
    fun reportStatus(context: Context, status: Status) {
        // Any Exception raised while building or logging the event is swallowed, so reporting a
        // failure cannot itself throw to the caller.
        try {
            val objDM = JSONObject()
            objDM.put("type", Request.NetworkError.name)
            deviceIdStore?.let {
                objDM.put("deviceIdStore", com.netflix.mediaclient.util.JsonUtils.gson.toJson(it))
            }
            objDM.put("", "")
            deviceModel?.let { objDM.put("devmod", it) }
            objDM.put("packageName", context.packageName)
            objDM.put("fingerPrint", Build.FINGERPRINT)
            objDM.put("android_api_level", Build.VERSION.SDK_INT)
            objDM.put("firstInstallTime", com.netflix.mediaclient.util.AppUtils.getFirstInstallTime(context))
            objDM.put("upgradeTime", com.netflix.mediaclient.util.AppUtils.getLastUpdateTime(context))
            // Only the numeric value of the status code is recorded; nothing else from the Status
            // is included.
            objDM.put("statusCode", status.statusCode.value)
            userState?.let { objDM.put("userState", it) }
            Logger.logEvent(DebugEvent(objDM))
            Logger.flush()
        } catch (e: Exception) {
            // ignore
        }
    }

    @JvmStatic
    fun reportError(errMsg: String) {
        try {
            val objDM = JSONObject()
            objDM.put("type", Request.NoConnectionError.name)
            objDM.put(_u6e8u6e6u6e4.`_۟ۦۥ`(7385), errMsg)

            Logger.logEvent(DebugEvent(objDM))
            Logger.flush()
        } catch (e: Exception) {
            // ignore
        }
    }
}
