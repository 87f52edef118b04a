package app.config5

import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Tells [DeviceIdPollerCallback] whether the NGP store holds a device-ID token yet. */
class DeviceIdReadAdapter(
    private val callback: DeviceIdPollerCallback
) : NgpStoreApi.ReadCallback<NgpStoreApi.NgpDeviceIdStoreBlob?> {

    override fun isResponseValid(value: NgpStoreApi.NgpDeviceIdStoreBlob?): Boolean = value?.deviceIdToken != null

    override fun onNgpStoreReadDone(value: NgpStoreApi.NgpDeviceIdStoreBlob?) {
        callback.onResult(value?.deviceIdToken != null)
    }
}

/** Resumes [DeviceIdPoller] with the answer of one read. */
class DeviceIdPollerCallback(
    private val continuation: Continuation<Boolean>
) {
    fun onResult(found: Boolean) {
        continuation.resume(found)
    }
}
