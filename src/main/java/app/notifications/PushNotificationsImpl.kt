package app.notifications

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.netflix.games.Result
import com.netflix.games.messaging.internal.NotificationManager
import com.netflix.games.messaging.internal.NotificationManager.AreNotificationsEnabledError
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext

import app.context.LogSink

/**
 * Tells whether the app may show notifications, as the system's notification settings say.
 */
internal class PushNotificationsImpl(
  private val context: Context,
  logger: LogSink,
  override val tag: String
) : NotificationManager, LoggingContext {

  override val logger: Logger = logger

  override fun areNotificationsEnabled(): Result<Boolean, AreNotificationsEnabledError> =
    try {
      Result.Success(NotificationManagerCompat.from(context).areNotificationsEnabled())
    } catch (cause: Throwable) {
      Result.Failure(AreNotificationsEnabledError.System(cause))
    }
}
