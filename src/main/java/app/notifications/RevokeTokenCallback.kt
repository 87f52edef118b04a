package app.notifications

import app.lifecycle.ErrorInfo

import com.netflix.games.Result
import com.netflix.games.messaging.internal.NotificationsService.RevokeNotificationTokenError
import com.netflix.mediaclient.service.msg.SessionStatusCallback

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the token revocation of [NotificationsServiceImpl] with the outcome of the mutation.
 */
internal class RevokeTokenCallback(
  private val owner: NotificationsServiceImpl,
  private val continuation: Continuation<Result<Unit, RevokeNotificationTokenError>>
) : SessionStatusCallback {

  override fun onSuccess() {
    continuation.resume(Result.Success(Unit))
  }

  override fun onError(errorInfo: ErrorInfo) {
    continuation.resume(Result.Failure(RevokeNotificationTokenError.Network(errorInfo.statusCode.value, errorInfo.message)))
  }
}
