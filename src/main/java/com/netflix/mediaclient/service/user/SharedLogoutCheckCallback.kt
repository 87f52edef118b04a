/*
 * Resumes a suspended logout check with whether a sign-out made by another app wiped this app's
 * preferences. The store runs isResponseValid to filter blobs, and onNgpStoreReadDone compares the
 * times. Both of its branches resume the continuation with a Boolean.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.AppPreferences
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Reads the shared logout store. Only blobs written by another package are accepted. When the blob holds a
 * shared sign-out time newer than the one recorded locally, the local preferences are cleared and the check
 * resumes with `true`.
 */
internal class SharedLogoutCheckCallback(
    private val userAgent: UserAgentImpl,
    private val continuation: Continuation<Boolean>,
) : NgpStoreApi.ReadCallback<NgpStoreApi.LogoutStoreBlob> {
    override fun onNgpStoreReadDone(blob: NgpStoreApi.LogoutStoreBlob?) {
        val appContext = userAgent.context
        // A missing key reads as 0, so on a first check any positive shared time leads to a clear.
        val property = AppPreferences.getLong(appContext, sharedSignOutKey, 0L)
        Log.infoFormat(logTag, checkMessage, appContext.packageName, blob, property)
        val sharedSignOutTime = blob?.sharedSignOutTime
        val shouldClearOnSignOut =
            if (blob != null && sharedSignOutTime != null && sharedSignOutTime > 0L && property < sharedSignOutTime) {
                Log.infoFormat(logTag, clearedMessage, appContext.packageName)
                // Clearing also removes the stored sign-out time, so the next line writes it
                // again. The current time normally exceeds the shared time, so the same blob won't
                // clear again unless the shared time is ahead of this clock.
                AppPreferences.clear(appContext)
                AppPreferences.putLong(appContext, sharedSignOutKey, System.currentTimeMillis())
                true
            } else {
                Log.info(skipTag, appContext.packageName + notSharedSuffix)
                false
            }
        continuation.resume(shouldClearOnSignOut)
    }

    override fun isResponseValid(logoutStore: NgpStoreApi.LogoutStoreBlob?): Boolean {
        // Blobs that this package wrote are rejected, so an app's own sign-out record never clears
        // its own preferences.
        return logoutStore != null && userAgent.context.packageName != logoutStore.writer
    }

    companion object {
        val sharedSignOutKey =
            ObfuscatedStrings.decode("")
        val notSharedSuffix =
            ObfuscatedStrings.decode("")
        val logTag =
            ObfuscatedStrings.decode("")
        val checkMessage =
            ObfuscatedStrings.decode("")
        val skipTag =
            ObfuscatedStrings.decode("")
        val clearedMessage =
            ObfuscatedStrings.decode("")
    }
}
