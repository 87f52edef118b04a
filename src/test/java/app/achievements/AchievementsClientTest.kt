package app.achievements

import app.agent.AchievementAgent
import app.agent.AgentManager
import app.context.LogSink
import app.solrozo.AchievementLogger
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.Callback
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.TestHost
import com.netflix.nfgsdk.internal.answering
import com.netflix.nfgsdk.internal.graphql.impl.AnsweringEngine
import com.netflix.nfgsdk.internal.readyPlatform
import java.util.Collections
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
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

    private val engine = AnsweringEngine()
    private val failures: MutableList<Throwable> = Collections.synchronizedList(mutableListOf())

    private fun achievements(): AchievementsClient {
        val userAgent = answering<UserAgent>(
            "getAgentName" to "user", "getCurrentProfileGuid" to "guid-1", "getGraphQLRepository" to engine.repository()
        )
        val achievementAgent = AchievementAgent(TestHost, emptyList())
        val agentManager = AgentManager(TestHost, listOf(achievementAgent, userAgent))
        achievementAgent.environment = agentManager
        achievementAgent.initialize()
        val deadline = System.currentTimeMillis() + 5000
        while (runCatching { achievementAgent.info.graphQlHolder.graphQlRepository }.isFailure &&
            System.currentTimeMillis() < deadline) Thread.sleep(10)

        val context = RuntimeEnvironment.getApplication()
        return AchievementsClient(
            AchievementManager(context, readyPlatform(userAgent, agentManager), LogSink(), Dispatchers.IO, "", AchievementLogger()),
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

    // A timestamp that does not parse gives the fixed fallback time, in milliseconds as parsed ones are
    @Test
    fun anUnparsableTimestampGivesTheFallbackTimeInMilliseconds() {
        val time = DateFormats.parseDate("not a date", AchievementActionType.listAchievements, "first-win", AchievementLogger())

        assertEquals(1689231600000L, time)
    }

    @Test
    fun unlockingReadsTheStoredAchievement() {
        achievements().unlockAchievement("first-win", Callback { })
        waitFor { failures.isNotEmpty() }

        assertEquals(listOf(IllegalArgumentException::class.java), failures.map { it.javaClass })
        assertTrue(engine.requests.isEmpty())
    }
}
