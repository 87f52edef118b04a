/*
 * Declares a suspending contract for handling a notification event together with its JSON string,
 * and for registering or revoking a notification token. Each call returns a Result whose error
 * side is a sealed set of cases for that operation.
 */
package com.netflix.games.messaging.internal

import com.netflix.games.Result
import com.netflix.games.messaging.notifications.NotificationEvent

internal interface NotificationsService {

  /**
   * Event handling can fail only with a wrapped throwable, with no network, offline or timeout
   * cases.
   */
  sealed interface NotifyNotificationEventError {
    data class System(val throwable: Throwable) : NotifyNotificationEventError
  }

  /**
   * Callers can match exhaustively on a failure carrying a status code and an optional message, no
   * connectivity, a timeout, or any other thrown error.
   */
  sealed interface RegisterNotificationTokenError {
    data class Network(val statusCode: Int, val message: String?) : RegisterNotificationTokenError
    data object Offline : RegisterNotificationTokenError
    data object Timeout : RegisterNotificationTokenError
    data class System(val throwable: Throwable) : RegisterNotificationTokenError
  }

  sealed interface RevokeNotificationTokenError {
    data class Network(val statusCode: Int, val message: String?) : RevokeNotificationTokenError
    data object Offline : RevokeNotificationTokenError
    data object Timeout : RevokeNotificationTokenError
    data class System(val throwable: Throwable) : RevokeNotificationTokenError
  }

  suspend fun handleNotificationEvent(
    notificationEvent: NotificationEvent,
    jsonData: String,
  ): Result<Unit, NotifyNotificationEventError>

  suspend fun registerNotificationToken(
    notificationToken: NotificationToken
  ): Result<Unit, RegisterNotificationTokenError>

  suspend fun revokeNotificationToken(
    notificationToken: NotificationToken
  ): Result<Unit, RevokeNotificationTokenError>
}
