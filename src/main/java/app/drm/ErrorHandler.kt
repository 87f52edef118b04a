package app.drm

import com.netflix.mediaclient.StatusCode

/** Receives the DRM and MSL failures that are to be reported. */
interface ErrorHandler {
    fun reportError(code: StatusCode, throwable: Throwable?)
}
