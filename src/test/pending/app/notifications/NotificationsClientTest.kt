package app.notifications

import org.robolectric.RuntimeEnvironment
import android.content.Context
import app.context.LogSink
import com.netflix.games.Result
import com.netflix.games.messaging.internal.NotificationToken
import com.netflix.games.messaging.internal.NotificationsClientImpl
import com.netflix.games.messaging.internal.NotificationsService
import com.netflix.games.messaging.notifications.NotificationEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A push token handed to the SDK is stored, and once the user is signed in it is registered with
 * the server when notifications are enabled.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsClientTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    // Records what the client sends to the server.
    private class RecordingService : NotificationsService {
        val registered: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

        override suspend fun handleNotificationEvent(notificationEvent: NotificationEvent, jsonData: String) =
            Result.Success(Unit)

        override suspend fun registerNotificationToken(notificationToken: NotificationToken) =
            Result.Success(Unit).also { registered.add(notificationToken.value) }

        override suspend fun revokeNotificationToken(notificationToken: NotificationToken) =
            Result.Success(Unit)
    }

    @Test
    fun aTokenIsStoredAndRegisteredForASignedInUser() {
        val store = NotificationsStoreImpl(context, LogSink(), "")
        val service = RecordingService()
        var callbacks: NotificationsClientImpl.UserStatusNotifier.Callbacks? = null
        val client = NotificationsClientImpl(
            store,
            service,
            PushNotificationsImpl(context, LogSink(), ""),
            object : NotificationsClientImpl.UserStatusNotifier {
                override fun registerCallbacks(userCallbacks: NotificationsClientImpl.UserStatusNotifier.Callbacks) {
                    callbacks = userCallbacks
                }
            },
            LogSink(),
        )
        callbacks!!.onUserLogin()
        client.registerNotificationToken("push-token-1")

        val deadline = System.currentTimeMillis() + 5000
        while (service.registered.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)

        assertEquals(setOf("push-token-1"), service.registered.toSet())
        assertEquals("push-token-1", (runBlocking { store.readNotificationToken() } as Result.Success).value.value)
    }
}
