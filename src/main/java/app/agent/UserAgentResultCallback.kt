/*
 * Bridges the platform's user-agent callbacks into a suspended coroutine: readiness resumes it
 * with OK, a failure resumes it with the error status, and either way the callback then
 * unregisters itself from the platform.
 */
package app.agent

import app.lifecycle.ErrorCodes2 as ErrorCodes
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Callback that is invoked when user agent becomes available or user agent fetch fails.
 */
internal class UserAgentResultCallback(
  private val continuation: CancellableContinuation<Status>,
  private val platform: NetflixPlatform
) : UserAgentCallback2 {

  override fun onUserAgentReady(userAgent: UserAgent) {
    continuation.resume(ErrorCodes.OK)
    platform.removeUserAgentCallback(this)
  }

  override fun onUserAgentError(error: Status) {
    continuation.resume(error)
    platform.removeUserAgentCallback(this)
  }

}
