package app.achievements

import android.content.Context
import app.agent.AchievementAgent
import app.agent.AgentManager
import app.agent.UserAgentCallback2
import app.context.LogSink
import app.solrozo.AchievementLogger
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpEngine
import com.google.gson.Gson
import com.netflix.games.Callback
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.a.e.JSONException
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLRepositoryImpl
import com.netflix.nfgsdk.internal.graphql.impl.d.ApolloClientProvider
import io.reactivex.Observable
import java.lang.reflect.Proxy
import java.util.Collections
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The achievements API reaches the achievement agent's stores once the platform's user agent is
 * ready: listing fetches the profile's achievements over GraphQL and then reads the Room store;
 * unlocking reads the Room store first. The store's database file name is a hidden string (blank),
 * so Room refuses to build the database: that is where both calls stop.
 */
@RunWith(RobolectricTestRunner::class)
class AchievementsClientTest {

    // Answers every GraphQL request with an empty result and records the requests.
    private class AnsweringEngine : HttpEngine {
        val requests: MutableList<HttpRequest> = Collections.synchronizedList(mutableListOf())

        override suspend fun execute(request: HttpRequest): HttpResponse {
            requests.add(request)
            return HttpResponse.Builder(200).body(Buffer().writeUtf8("{\"data\":null}")).build()
        }

        override fun dispose() = Unit
    }

    private val engine = AnsweringEngine()
    private val failures: MutableList<Throwable> = Collections.synchronizedList(mutableListOf())

    private fun achievements(): AchievementsClient {
        val repository = GraphQLRepositoryImpl(
            ApolloClientProvider(object : JSONException {
                override fun NoConnectionError(): CoroutineDispatcher? = null
                override fun AuthFailureError(): String = "http://localhost/graphql"
                override fun ParseError(): HttpEngine = engine
                override fun JSONException(): Boolean = true
            }),
            Observable.never()
        )
        val userAgent = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
            when (method.name) {
                "getAgentName" -> "user"
                "getCurrentProfileGuid" -> "guid-1"
                "getGraphQLRepository" -> repository
                else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
            }
        } as UserAgent
        val clientContext = object : PlatformClientContext {
            override fun AuthFailureError(): String = ""
            override fun JSONException(): Context = RuntimeEnvironment.getApplication()
            override fun NetworkError(): Long = 0L
            override fun NoConnectionError(): Gson = Gson()
            override fun ParseError(): String = ""
            override fun values(): SdkUiApi? = null
        }
        val achievementAgent = AchievementAgent(clientContext, emptyList())
        val agentManager = AgentManager(clientContext, listOf(achievementAgent, userAgent))
        achievementAgent.environment = agentManager
        achievementAgent.initialize()
        val deadline = System.currentTimeMillis() + 5000
        while (runCatching { achievementAgent.info.graphQlHolder.graphQlRepository }.isFailure &&
            System.currentTimeMillis() < deadline) Thread.sleep(10)

        val platform = object : NetflixPlatform {
            override fun start() {}
            override fun registerCallback(client: UserAgentCallback2) = client.onUserAgentReady(userAgent)
            override fun removeUserAgentCallback(client: UserAgentCallback2) {}
            override fun getAgentManager(): AgentManager = agentManager
            override fun isReady(): Boolean = true
        }
        val context = RuntimeEnvironment.getApplication()
        return AchievementsClient(
            AchievementManager(context, platform, LogSink(), Dispatchers.IO, "", AchievementLogger()),
            LogSink(),
            Dispatchers.IO + CoroutineExceptionHandler { _, e -> failures.add(e) },
        )
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) Thread.sleep(10)
    }

    @Test
    fun gettingTheAchievementsFetchesThemForTheCurrentProfile() {
        achievements().getAchievements(Callback { })
        waitFor { failures.isNotEmpty() }

        val request = engine.requests.single()
        assertEquals("guid-1", request.headers.first { it.name == "X-Netflix-Internal-Profile-Guid" }.value)
        assertEquals(listOf(IllegalArgumentException::class.java), failures.map { it.javaClass })
    }

    @Test
    fun unlockingReadsTheStoredAchievement() {
        achievements().unlockAchievement("first-win", Callback { })
        waitFor { failures.isNotEmpty() }

        assertEquals(listOf(IllegalArgumentException::class.java), failures.map { it.javaClass })
        assertTrue(engine.requests.isEmpty())
    }
}
