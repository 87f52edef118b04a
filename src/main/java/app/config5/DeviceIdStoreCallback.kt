package app.config5

import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/**
 * Hands the device-ID blob read from the NGP store, or null, on to [DeviceIdCallback];
 * a blob is accepted once it holds a token.
 */
class DeviceIdStoreCallback(
    private val callback: DeviceIdCallback
) : NgpStoreApi.ReadCallback<NgpStoreApi.NgpDeviceIdStoreBlob?> {

    override fun isResponseValid(value: NgpStoreApi.NgpDeviceIdStoreBlob?): Boolean = value?.deviceIdToken != null

    override fun onNgpStoreReadDone(value: NgpStoreApi.NgpDeviceIdStoreBlob?) {
        callback.onDeviceIdRead(value)
    }
}
