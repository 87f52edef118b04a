package app.notifications

import app.lifecycle.ErrorInfo

import com.netflix.games.Result
import com.netflix.games.messaging.internal.NotificationsService.RegisterNotificationTokenError
import com.netflix.mediaclient.service.msg.GamePlaySessionCallback

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the token registration of [NotificationsServiceImpl] with the outcome of the mutation.
 */
internal class RegisterTokenCallback(
  private val owner: NotificationsServiceImpl,
  private val continuation: Continuation<Result<Unit, RegisterNotificationTokenError>>
) : GamePlaySessionCallback {

  override fun onSuccess() {
    continuation.resume(Result.Success(Unit))
  }

  override fun onError(errorInfo: ErrorInfo) {
    continuation.resume(Result.Failure(RegisterNotificationTokenError.Network(errorInfo.statusCode.value, errorInfo.message)))
  }
}
