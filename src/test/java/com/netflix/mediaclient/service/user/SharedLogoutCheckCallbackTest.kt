package com.netflix.mediaclient.service.user

import com.netflix.nfgsdk.internal.TestHost
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedLogoutCheckCallbackTest {

    @Test
    fun aSharedSignOutClearsThePreferencesOnlyOnce() {
        val userAgent = UserAgentImpl(TestHost, emptyList())
        val results = ArrayList<Boolean>()
        val blob = NgpStoreApi.LogoutStoreBlob()
        blob.sharedSignOutTime = System.currentTimeMillis() - 1000
        blob.writer = "other.package"

        repeat(2) {
            SharedLogoutCheckCallback(userAgent, object : Continuation<Boolean> {
                override val context = EmptyCoroutineContext
                override fun resumeWith(result: Result<Boolean>) {
                    results.add(result.getOrThrow())
                }
            }).onNgpStoreReadDone(blob)
        }

        assertEquals(listOf(true, false), results)
    }
}
