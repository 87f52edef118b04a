/*
 * Persists one notification token as a string in app-private SharedPreferences and reads it back
 * as a NotificationToken. Reading reports an absent value as NotSet, an unparsable one as
 * ParseError and a thrown error as System; writing stores the token's raw value.
 */
package app.notifications

import android.content.Context

import com.netflix.games.Result
import com.netflix.games.messaging.internal.NotificationToken
import com.netflix.games.messaging.internal.NotificationsStore
import com.netflix.games.messaging.internal.NotificationsStore.ReadNotificationTokenError
import com.netflix.games.messaging.internal.NotificationsStore.WriteNotificationTokenError
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext

import app.context.LogSink

internal class NotificationsStoreImpl(
  context: Context,
  logger: LogSink,
  tag: String
) : NotificationsStore, LoggingContext {

  override val logger: Logger = logger

  /**
   * Preferences are opened once at construction and reused by both read and write.
   */
  private val preferences = context.getSharedPreferences(n_2.kvN(""), Context.MODE_PRIVATE)

  override val tag: String
    get() = n_2.kvN("")

  override suspend fun readNotificationToken(): Result<NotificationToken, ReadNotificationTokenError> {
    logInfo(n_2.kvN(""))
    return try {
      // getString returns null when the key is missing, which the elvis turns into NotSet; a
      // stored but malformed string keeps the parser's error inside ParseError.
      preferences.getString(n_2.kvN(""), null)?.let { token ->
        when (val result = NotificationToken.parse(token)) {
          is Result.Success -> Result.Success(result.value)
          is Result.Failure -> Result.Failure(ReadNotificationTokenError.ParseError(result.error))
        }
      } ?: Result.Failure(ReadNotificationTokenError.NotSet)
    } catch (cause: Throwable) {
      Result.Failure(ReadNotificationTokenError.System(cause))
    }
  }

  override suspend fun writeNotificationToken(
    notificationToken: NotificationToken
  ): Result<Unit, WriteNotificationTokenError> {
    logInfo(n_2.kvN("") + notificationToken + ')')
    return try {
      // apply() updates the in-memory preferences at once and writes to disk asynchronously, so a
      // later read sees the token, but a failed disk write is not reported here.
      preferences.edit().putString(n_2.kvN(""), notificationToken.value).apply()

      Result.Success(Unit)
    } catch (cause: Throwable) {
      Result.Failure(WriteNotificationTokenError.System(cause))
    }
  }

  companion object
}
