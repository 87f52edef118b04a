package app.config5

import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/** Receives the SSO blob that [SsoStoreCallback] read, or null. */
interface FindBlock {
    fun onResult(credentials: NgpStoreApi.NgpSsoStoreBlob?)
}
