package app.notifications

import android.content.Context
import android.os.Looper
import app.agent.AgentEnvironment
import app.agent.AgentManager
import app.agent.BaseAgent
import app.context.LogSink
import app.context3.ComponentKey
import app.lifecycle.ErrorCodes2
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.PushNotificationReceived
import com.netflix.games.Constants
import com.netflix.games.Result
import com.netflix.games.messaging.internal.NotificationToken
import com.netflix.games.messaging.internal.NotificationsClientImpl
import com.netflix.games.messaging.internal.NotificationsService.RegisterNotificationTokenError
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.nfgsdk.internal.TestHost
import com.netflix.nfgsdk.internal.graphql.a.e.JSONException
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.impl.AnsweringEngine
import com.netflix.nfgsdk.internal.recordSentEnvelopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.time.Duration.Companion.milliseconds

/**
 * A push token handed to the SDK is stored, and once the user is signed in it is registered with
 * the server over GraphQL when notifications are enabled; a notification event becomes a client-logging event.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsClientTest {

    private val context: Context = RuntimeEnvironment.getApplication()


    @Test
    fun aTokenIsStoredAndRegisteredForASignedInUser() {
        val engine = AnsweringEngine()
        val repository = engine.repository()
        // Stands where the message-security agent hands out its GraphQL repository once ready
        val securityAgent = object : BaseAgent(TestHost, emptyList()), ComponentKey {
            override val agentName: String = "msl"
            override fun initialize() {}
            override fun getGraphQLRepository(): GraphQLRepository = repository
        }
        securityAgent.updateStatus(ErrorCodes2.OK)
        val store = NotificationsStoreImpl(context, LogSink(), "")
        var callbacks: NotificationsClientImpl.UserStatusNotifier.Callbacks? = null
        val client = NotificationsClientImpl(
            store,
            NotificationsServiceImpl(
                context, AgentManager(TestHost, listOf(securityAgent)),
                Logger, LogSink(), "", Constants.NETWORK_TIMEOUT
            ),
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

        val deadline = System.currentTimeMillis() + 10000
        while (engine.bodies.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertTrue(engine.bodies.single().contains("push-token-1"))
        assertEquals("push-token-1", (runBlocking { store.readNotificationToken() } as Result.Success).value.value)
    }

    @Test
    fun aNotificationEventIsLoggedAsAClientEvent() {
        val sent = recordSentEnvelopes()
        // The event path does not reach the agents
        val agents = object : AgentEnvironment {
            override val activityCallbacks get() = error("not used")
            override fun getCallbackList() = error("not used")
        }
        val client = NotificationsClientImpl(
            NotificationsStoreImpl(context, LogSink(), ""),
            NotificationsServiceImpl(context, agents, Logger, LogSink(), "", Constants.NETWORK_TIMEOUT),
            PushNotificationsImpl(context, LogSink(), ""),
            object : NotificationsClientImpl.UserStatusNotifier {
                override fun registerCallbacks(userCallbacks: NotificationsClientImpl.UserStatusNotifier.Callbacks) {}
            },
            LogSink(),
            coroutineContext = Dispatchers.Unconfined,
        )

        client.handleNotificationEvent(NotificationEvent.RECEIVED, "{\"campaign\":\"c1\"}")
        Logger.flush()

        val received = sent.flatMap { it.getEvents() }.filterIsInstance<PushNotificationReceived>().single()
        assertEquals("c1", received.toJSONObject().getJSONObject("trackingInfo").getString("campaign"))
    }

    @Test
    fun aTokenRegistrationTimesOutWhileTheSecurityAgentIsNotReady() {
        // The message-security agent never becomes ready, so nothing answers the registration
        val securityAgent = object : BaseAgent(TestHost, emptyList()), ComponentKey {
            override val agentName: String = "msl"
            override fun initialize() {}
        }
        val service = NotificationsServiceImpl(
            context, AgentManager(TestHost, listOf(securityAgent)),
            Logger, LogSink(), "", 200.milliseconds
        )
        val token = (NotificationToken.parse("push-token-1") as Result.Success).value
        var result: Result<Unit, RegisterNotificationTokenError>? = null
        val call = Thread { result = runBlocking { service.registerNotificationToken(token) } }
        call.isDaemon = true
        call.start()
        call.join(5000)

        assertEquals(Result.Failure(RegisterNotificationTokenError.Timeout), result)
    }
}
