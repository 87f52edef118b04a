package app.auth

import com.netflix.mediaclient.android.app.Status
import games.result.StatusResult

/**
 * Gets the outcome of an access check: the result of a completed check, or the status of a
 * request that failed.
 */
interface ResultCallback {
    fun onResult(result: StatusResult?)

    fun onStatus(status: Status)
}
