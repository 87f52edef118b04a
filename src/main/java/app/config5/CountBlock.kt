package app.config5

import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/** Hands the feature flags read from the NGP store to [block]; any answer, even none, is taken. */
class CountBlock(
    private val block: (NgpStoreApi.FeatureFlagsBlob?) -> Unit
) : NgpStoreApi.ReadCallback<NgpStoreApi.FeatureFlagsBlob?> {

    override fun isResponseValid(value: NgpStoreApi.FeatureFlagsBlob?): Boolean = value != null

    override fun onNgpStoreReadDone(value: NgpStoreApi.FeatureFlagsBlob?) {
        block(value)
    }
}
