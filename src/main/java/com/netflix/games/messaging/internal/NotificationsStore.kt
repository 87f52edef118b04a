/*
 * Declares suspending persistence for a single notification token, with sealed error cases for
 * reading and writing.
 */
package com.netflix.games.messaging.internal

import com.netflix.games.Result

internal interface NotificationsStore {
  /**
   * NotSet separates an absent token from a stored value that failed to parse, which keeps the
   * token's own ParseError.
   */
  sealed interface ReadNotificationTokenError {
    object NotSet : ReadNotificationTokenError
    data class ParseError(val error: NotificationToken.ParseError) : ReadNotificationTokenError
    data class System(val throwable: Throwable) : ReadNotificationTokenError
  }

  sealed interface WriteNotificationTokenError {
    data class System(val throwable: Throwable) : WriteNotificationTokenError
  }

  suspend fun readNotificationToken(): Result<NotificationToken, ReadNotificationTokenError>
  suspend fun writeNotificationToken(
    notificationToken: NotificationToken
  ): Result<Unit, WriteNotificationTokenError>
}
