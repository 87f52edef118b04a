package com.netflix.mediaclient.util

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.provider.Settings
import org.json.JSONObject
import java.util.Locale

/**
 * Facts about the app and the device: versions, install times, locale, ids.
 */
object AppUtils {
    @JvmStatic fun getPackageInfo(context: Context): PackageInfo? =
        try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }

    @JvmStatic fun getVersionName(context: Context): String? = getPackageInfo(context)?.versionName

    @JvmStatic fun getAppVersion(context: Context): String? = getVersionName(context)

    @JvmStatic fun getVersionCode(context: Context): Long = getPackageInfo(context)?.longVersionCode ?: 0L

    @JvmStatic fun getBuildVersion(context: Context): String = getVersionCode(context).toString()

    @JvmStatic fun getAppBuildVersion(context: Context): String = getBuildVersion(context)

    @JvmStatic fun getFirstInstallTime(context: Context): Long = getPackageInfo(context)?.firstInstallTime ?: 0L

    @JvmStatic fun getLastUpdateTime(context: Context): Long = getPackageInfo(context)?.lastUpdateTime ?: 0L

    @JvmStatic fun getLocale(context: Context): Locale = context.resources.configuration.locales.get(0)

    @JvmStatic fun isDebuggable(context: Context): Boolean = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    @JvmStatic fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    @JvmStatic fun getDeviceInfo(context: Context): JSONObject =
        JSONObject()
            .put("manufacturer", Build.MANUFACTURER)
            .put("model", Build.MODEL)
            .put("sdkInt", Build.VERSION.SDK_INT)
            .put("tablet", ActivityUtils.isTabletOrBox(context))

    @JvmStatic fun getNetworkInfo(context: Context): JSONObject {
        val info = ConnectivityUtils.getNetworkInfo(context)
        return JSONObject()
            .put("connected", info?.isConnected == true)
            .put("type", info?.typeName)
    }

    /** The intent that starts this app again. */
    @JvmStatic fun getFallbackIntent(context: Context): Intent? =
        context.packageManager.getLaunchIntentForPackage(context.packageName)

    @JvmStatic fun exit(context: Context?) {
        Process.killProcess(Process.myPid())
    }
}
