/*
 * Logs push and local notification lifecycle events through the event logger, and registers or
 * revokes a notification token through a GraphQL repository that an agent supplies. Register and
 * revoke each wrap a private worker in a timeout. The worker first suspends until the agent's
 * listener delivers the repository, then suspends again while a session or status manager runs its
 * fetch and a callback resumes the coroutine with the result. Event handling does not suspend on
 * the network; it maps each event kind to a logged event type. No mutable state is shared between
 * calls.
 */
package app.notifications

import android.content.Context

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.LocalNotificationScheduled
import com.netflix.cl.model.event.discrete.PushNotificationAcknowledged
import com.netflix.cl.model.event.discrete.PushNotificationDismissed
import com.netflix.cl.model.event.discrete.PushNotificationPresented
import com.netflix.cl.model.event.discrete.PushNotificationReceived
import com.netflix.games.Result
import com.netflix.games.messaging.internal.NotificationToken
import com.netflix.games.messaging.internal.NotificationsService
import com.netflix.games.messaging.internal.NotificationsService.NotifyNotificationEventError
import com.netflix.games.messaging.internal.NotificationsService.RegisterNotificationTokenError
import com.netflix.games.messaging.internal.NotificationsService.RevokeNotificationTokenError
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.games.util.LoggingContext
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.msg.GamePlaySessionManager
import com.netflix.mediaclient.service.msg.SessionStatusManager
import com.netflix.mediaclient.util.Inner as TimeUtils
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.time.Duration

import kotlinx.coroutines.withTimeoutOrNull

import app.agent.AgentEnvironment
import app.agent.AgentManager
import app.context.LogSink
import app.context3.ComponentKey
import storage.JsonPayload
import storage.JsonPayloadVersioned

internal class NotificationsServiceImpl(
  private val context: Context,
  private val agentProvider: AgentEnvironment,
  private val eventLogger: Logger,
  logger: LogSink,
  tag: String,
  private val timeout: Duration
) : NotificationsService, LoggingContext {

  override val logger: com.netflix.games.util.Logger = logger

  override val tag: String
    get() = n_2.kvN("")

  /**
   * When the timeout elapses, withTimeoutOrNull cancels registerToken and yields null, which
   * becomes a Timeout failure; a Failure returned in time is non-null and passes through
   * unchanged.
   */
  override suspend fun registerNotificationToken(
    notificationToken: NotificationToken
  ): Result<Unit, RegisterNotificationTokenError> = withTimeoutOrNull(timeout) {
      registerToken(notificationToken)
    } ?: Result.Failure(RegisterNotificationTokenError.Timeout)

  override suspend fun revokeNotificationToken(
    notificationToken: NotificationToken
  ): Result<Unit, RevokeNotificationTokenError> = withTimeoutOrNull(timeout) {
      revokeToken(notificationToken)
    } ?: Result.Failure(RevokeNotificationTokenError.Timeout)

  /**
   * Any error from parsing metadata as JSON, building the event or logging it is caught and
   * returned as a System failure, so the caller only ever sees a Result.
   */
  override suspend fun handleNotificationEvent(
    event: NotificationEvent,
    metadata: String
  ): Result<Unit, NotifyNotificationEventError> {
    logInfo(n_2.kvN("") + event + n_2.kvN("") + metadata + ')')
    return try {
      val timestamp = TimeUtils.now()
      val properties = JsonPayload(metadata)
      when (event) {
        NotificationEvent.RECEIVED -> PushNotificationReceived(0L, timestamp, properties)
        NotificationEvent.PRESENTED -> PushNotificationPresented(timestamp, properties)
        NotificationEvent.ACKNOWLEDGED -> PushNotificationAcknowledged(timestamp, properties)
        NotificationEvent.DISMISSED -> PushNotificationDismissed(timestamp, properties)
        // IGNORED is logged with the same dismissed event type as DISMISSED, so the two cannot be
        // told apart once logged.
        NotificationEvent.IGNORED -> PushNotificationDismissed(timestamp, properties)
        // Metadata is parsed a second time as a versioned payload, and the lambda's metadata
        // shadows the parameter; a missing payload is passed on as null.
        NotificationEvent.SCHEDULED -> JsonPayloadVersioned(metadata).let { metadata ->
          LocalNotificationScheduled(metadata.version, metadata.payload?.toString(), timestamp, properties)
        }
      }.let { eventLogger.logEvent(it) }
      Result.Success(Unit)
    } catch (error: Throwable) {
      Result.Failure(NotifyNotificationEventError.System(error))
    }
  }

  private suspend fun registerToken(
    notificationToken: NotificationToken
  ): Result<Unit, RegisterNotificationTokenError> {
    logInfo(n_2.kvN("") + notificationToken + ')')
    // A failure to get the repository returns early as System, before any manager is created.
    val repository = try {
      awaitRepository()
    } catch (error: Throwable) {
      return Result.Failure(RegisterNotificationTokenError.System(error))
    }

    // The coroutine stays suspended until RegisterTokenCallback resumes the continuation; if it
    // never does, only the outer timeout ends the wait.
    return suspendCancellableCoroutine { continuation ->
      GamePlaySessionManager(
        notificationToken.value,
        context,
        repository,
        RegisterTokenCallback(this, continuation)
      ).fetchSession()
    }
  }

  private suspend fun revokeToken(
    notificationToken: NotificationToken
  ): Result<Unit, RevokeNotificationTokenError> {
    logInfo(n_2.kvN("") + notificationToken + ')')
    val repository = try {
      awaitRepository()
    } catch (error: Throwable) {
      return Result.Failure(RevokeNotificationTokenError.System(error))
    }

    // Same pattern as registration: RevokeTokenCallback must resume the continuation, otherwise
    // the caller waits until the timeout.
    return suspendCancellableCoroutine { continuation ->
      SessionStatusManager(
        notificationToken.value,
        repository,
        RevokeTokenCallback(this, continuation)
      ).fetchStatus()
    }
  }

  // Suspends until the agent hands its GraphQL repository to the registered listener
  private suspend fun awaitRepository(): GraphQLRepository = suspendCancellableCoroutine { continuation ->
      val listener = GraphQLRepositoryListener(continuation)
      // The cast throws if agentProvider is not an AgentManager; this exception, like the one for
      // a missing agent, leaves the block and surfaces in registerToken or revokeToken as a System
      // failure.
      val env = agentProvider as AgentManager
      val agent = env.findAgent(ComponentKey::class.java)
        ?: throw IllegalStateException(n_2.kvN("") + "")
      Log.debug(n_2.kvN(""), n_2.kvN("") + listener + n_2.kvN("") + agent.agentName)
      // The listener is registered last, so the listener's own resume of the continuation with the
      // repository is what ends the suspension.
      agent.addListener(listener)
    }

  companion object
}
