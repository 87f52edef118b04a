package com.netflix.mediaclient.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.netflix.mediaclient.StatusCode
import java.util.Locale

/**
 * String checks and formatting, and the device's connectivity.
 */
object ConnectivityUtils {
    /** Put between a message and the error code shown after it. */
    @JvmField val SEPARATOR: String = " "

    @JvmField var value: String? = null

    @JvmStatic fun isEmpty(value: String?): Boolean = value == null || value.trim().isEmpty()

    @JvmStatic fun isNullOrEmpty(value: String?): Boolean = value.isNullOrEmpty()

    @JvmStatic fun isNotEmpty(value: String?): Boolean = !isEmpty(value)

    @JvmStatic fun isDeviceLocked(value: String?): Boolean = isEmpty(value)

    @JvmStatic fun format(format: String, vararg args: Any?): String = String.format(Locale.US, format, *args)

    @JvmStatic fun areEqual(first: String?, second: String?): Boolean = first == second

    @JvmStatic fun isEqual(first: String?, second: String?): Boolean = areEqual(first, second)

    @JvmStatic fun isSame(first: String?, second: String?): Boolean = areEqual(first, second)

    @JvmStatic fun getNetworkInfo(context: Context?): NetworkInfo? =
        (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.activeNetworkInfo

    @JvmStatic fun isOnline(context: Context?): Boolean = getNetworkInfo(context)?.isConnected == true

    @JvmStatic fun isNetworkError(statusCode: StatusCode?): Boolean =
        statusCode == StatusCode.NETWORK_ERROR || statusCode == StatusCode.NO_NETWORK ||
            statusCode == StatusCode.NETWORK_UNAVAILABLE || statusCode == StatusCode.UNKNOWN_HOST ||
            statusCode == StatusCode.SOCKET_TIMEOUT || statusCode == StatusCode.CONNECTION_FAILED
}
