package com.netflix.NGP.SkiesOfChaos

import android.os.Looper
import app.auth.GamePlayerSession
import app.eventlog.SessionReporter
import app.queue.db.AgentInfo
import app.stats.StatSubmitter
import app.stats.StatsApiImpl
import app.stats.dao.StatsRepository
import app.stats2.StatsReporter
import app.sync2.ConflictException
import app.sync2.ResultHandler
import app.sync2.StoreClient
import app.sync2.SyncRunner
import app.sync2.ZenvaDexResult
import app.user.sync.SyncSystem
import app.user.sync.ZenvaDexSync
import app.zenvadex.ZenvaDexLogger
import com.netflix.cl.Logger
import com.netflix.cl.model.envelope.LoggingEnvelope
import com.netflix.cl.model.event.discrete.game.StatEventCompleted
import com.netflix.cl.model.event.discrete.game.StatEventStarted
import com.netflix.games.NetflixResult
import com.netflix.games.progression.stats.AggregatedStat
import com.netflix.games.progression.stats.StatRecord
import com.netflix.games.progression.stats.SubmitStatRecordResult
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformFactory
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.JsonUtils
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.answering
import com.netflix.nfgsdk.internal.graphql.impl.AnsweringEngine
import com.netflix.nfgsdk.internal.readyPlatform
import com.netflix.nfgsdk.internal.recordSentEnvelopes
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NfxaJobsTest {
    private lateinit var sent: List<LoggingEnvelope>
    private lateinit var appContext: GameAppContext
    private lateinit var session: GamePlayerSession
    private lateinit var platform: NetflixPlatform

    // NfxaInit stops in GameAppContext's constructor (the hidden class table), and the agents' names are
    // hidden too, so the platform's agent manager keeps one agent a name. The jobs' parts are built here as
    // GameServices builds them, from a GameAppContext holding the application and a platform holding the
    // session agent.
    @Before
    fun start() {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        appContext = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, GameAppContext::class.java) as GameAppContext
        GameAppContext::class.java.getDeclaredField("appContext").apply { isAccessible = true }.set(appContext, RuntimeEnvironment.getApplication())
        GameAppContext::class.java.getDeclaredField("gson").apply { isAccessible = true }.set(appContext, JsonUtils.gson)
        SessionReporter.startSession(RuntimeEnvironment.getApplication())
        Logger.flush()
        session = GamePlayerSession(appContext, NetflixPlatformFactory.mediaHandlers)
        platform = NetflixPlatformImpl(appContext, listOf(session), emptyList())
        sent = recordSentEnvelopes()
    }

    // A profile's write, queued and run as StoreApiImpl has it done, reaches the request queue's database,
    // which Room refuses to build: its name is a hidden string. The write's handler is never called.
    @Test
    fun cloudWriteReachesTheRequestDatabase() {
        val client = StoreClient(ZenvaDexLogger(session), appContext, platform)
        var handled: ConflictException? = null

        val stop = runCatching {
            runBlocking {
                ZenvaDexSync.queueAndUpload("p1", SyncSystem.SAVE_SLOT, "slot1", client.zenvaDexSync, "aGVsbG8=", "req1", ResultHandler { handled = it })
                client.zenvaDexSync.syncSlot("p1", "slot1")
            }
        }.exceptionOrNull()

        assertTrue(stop is IllegalArgumentException)
        assertEquals("androidx.room.Room", stop!!.stackTrace[0].className)
        assertTrue(stop.stackTrace.any { it.className == AgentInfo::class.java.name })
        assertNull(handled)
    }

    // Before the platform hands over its user agent, a score submitted now is answered with -2, and its
    // start and completion go to the client-event log
    @Test
    fun submitScoreNowIsAnsweredAndLogged() {
        val stats = StatsApiImpl(StatSubmitter(StatsReporter(session), RuntimeEnvironment.getApplication(), platform))
        var result: NetflixResult<SubmitStatRecordResult>? = null

        stats.submitStatRecordNow(StatRecord("highscore", 150)) { result = it }
        idleUntil { result != null }
        Logger.flush()

        assertEquals(-2, result!!.error!!.code)
        assertEquals(listOf(StatEventStarted::class.java, StatEventCompleted::class.java), sent.flatMap { it.getEvents() }.map { it.javaClass })
    }

    // With the user agent handed over, a slot read run by the request database's manager first clears the
    // profile's stale slots in the slot database, which Room refuses to build: its name is a hidden string.
    @Test
    fun cloudReadReachesTheSlotDatabase() {
        val client = StoreClient(ZenvaDexLogger(session), appContext, readyPlatformOfP1())
        var handled: ZenvaDexResult? = null

        val stop = runCatching {
            runBlocking { client.zenvaDexSync.requestDb.readBlobId("p1", "slot1", "label1", client.repository, SyncRunner { handled = it }) }
        }.exceptionOrNull()

        assertTrue(stop is IllegalArgumentException)
        assertEquals("androidx.room.Room", stop!!.stackTrace[0].className)
        assertNull(handled)
    }

    // Once the user agent is handed over, a score submitted now goes first to the stats database, whose
    // tables' SQL is hidden: Room cannot create them, so no mutation is sent, and the timeout's answer,
    // stored first as well, never comes.
    @Test
    fun submitScoreNowStopsAtTheStatsDatabase() {
        val context = RuntimeEnvironment.getApplication()
        val stats = StatsApiImpl(StatSubmitter(StatsReporter(session), context, readyPlatformOfP1(), timeoutMs = 100))
        var result: NetflixResult<SubmitStatRecordResult>? = null

        stats.submitStatRecordNow(StatRecord("highscore", 150)) { result = it }
        idleUntil(1_000) { false }

        assertTrue(context.getDatabasePath(StatsRepository.DATABASE_NAME).exists())
        assertTrue(engine.bodies.isEmpty())
        assertNull(result)
    }

    // Once the user agent is handed over, an aggregated stat is asked for with the stat's GraphQL query
    // (the pending scores' submit before it stops at the stats database); no data answers -1
    @Test
    fun aggregatedStatSendsTheQuery() {
        val stats = StatsApiImpl(StatSubmitter(StatsReporter(session), RuntimeEnvironment.getApplication(), readyPlatformOfP1()))
        var result: NetflixResult<AggregatedStat>? = null

        stats.getAggregatedStat("highscore") { result = it }
        idleUntil { result != null }

        assertEquals(1, engine.bodies.size)
        assertTrue(engine.bodies[0].contains("highscore"))
        assertEquals(-1, result!!.error!!.code)
    }

    private val engine = AnsweringEngine()

    // A platform that hands over at once a user agent of profile p1 whose GraphQL repository uses the engine
    private fun readyPlatformOfP1(): NetflixPlatform =
        readyPlatform(answering<UserAgent>("getCurrentProfileGuid" to "p1", "getGraphQLRepository" to engine.repository()))

    private fun idleUntil(millis: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
