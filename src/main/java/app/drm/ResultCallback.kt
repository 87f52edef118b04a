package app.drm

import com.netflix.mediaclient.android.app.Status

/** Told how a DRM provisioning run ended: done, failed with a status, or timed out. */
interface ResultCallback {
    fun onComplete()

    fun onResult(res: Status)

    fun onTimeout()
}
