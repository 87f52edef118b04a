/*
 * Logs each feature flag blob and, when it has flags, stores them on the AutoHandleManager and
 * updates profile flags for the current profile.
 */
package app.profilesync

import app.config5.FeatureFlagsCallback
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

class FeatureFlagsListener(private val manager: AutoHandleManager) : FeatureFlagsCallback {
    override fun onFeatureFlags(featureFlagsBlob: NgpStoreApi.FeatureFlagsBlob?) {
        Log.debug(LOG_TAG, "$FLAGS_PREFIX$featureFlagsBlob")
        featureFlagsBlob?.flags?.let {
            manager.profileFlags = it
            // With no current profile guid, the flags stay stored but the update is skipped.
            manager.updateProfileFlags(manager.userAgent.currentProfileGuid ?: return, false)
        }
    }

    companion object {
        @JvmStatic
        private val LOG_TAG: String =
            ProfileSyncListener.decodeString("")

        @JvmStatic
        private val FLAGS_PREFIX: String =
            ProfileSyncListener.decodeString("")
    }
}
