package com.netflix.mediaclient.util

import android.net.Uri

/**
 * String checks used by the SDK's screens.
 */
object StringUtils {
    @JvmField val SEPARATOR: String = ConnectivityUtils.SEPARATOR

    @JvmStatic fun isEmpty(value: String?): Boolean = ConnectivityUtils.isEmpty(value)

    /** Two urls are the same when they differ at most in their query and fragment. */
    @JvmStatic fun isSameUrl(first: String?, second: String?): Boolean {
        if (first == null || second == null) return first == second
        val a = Uri.parse(first)
        val b = Uri.parse(second)
        return a.scheme == b.scheme && a.host == b.host && a.path == b.path
    }
}
