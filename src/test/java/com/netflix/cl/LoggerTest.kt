package com.netflix.cl

import com.netflix.cl.model.context.game.EngagementState
import com.netflix.cl.model.envelope.LoggingEnvelope
import com.netflix.cl.model.event.discrete.AppHeartbeat
import com.netflix.cl.model.event.discrete.ExceptionOccurred
import com.netflix.cl.model.event.discrete.game.GameplayStart
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.cl.model.game.EngagementType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoggerTest {
    private val sent = ArrayList<LoggingEnvelope>()
    private val priority = ArrayList<Pair<LoggingEnvelope, String>>()

    private val sender = object : EventSender {
        override fun send(envelope: LoggingEnvelope) {
            sent.add(envelope)
        }

        override fun sendWithExtra(envelope: LoggingEnvelope, destination: String) {
            priority.add(envelope to destination)
        }
    }

    @Before
    fun startLogger() {
        Logger.start(object : Platform {
            override fun getLocalLogger(): Platform.LocalLogger? = null
        })
        Logger.setEventSender(sender)
        sent.clear()
    }

    @Test
    fun loggedEventReachesSenderOnFlush() {
        val id = Logger.logEvent(ExceptionOccurred(false, "boom"))
        assertTrue(sent.isEmpty())

        Logger.flush()

        assertEquals(1, sent.size)
        val event = sent[0].toJSONObject().getJSONArray("events").getJSONObject(0)
        assertEquals(id, event.getLong("id"))
        assertEquals("boom", event.getString("error"))
    }

    @Test
    fun discreteEventIsSentWithItsContextType() {
        Logger.logEvent(ExceptionOccurred(false, "boom"))
        Logger.flush()

        val event = sent[0].toJSONObject().getJSONArray("events").getJSONObject(0)
        assertEquals("DiscreteEvent", event.getJSONArray("type").getString(0))
    }

    @Test
    fun concreteEventIsSentWithItsOwnContextType() {
        Logger.logEvent(AppHeartbeat())
        Logger.flush()

        val types = sent[0].toJSONObject().getJSONArray("events").getJSONObject(0).getJSONArray("type")
        assertEquals("AppHeartbeat", types.getString(types.length() - 1))
    }

    @Test
    fun priorityEventGoesOutAtOnceToItsDestination() {
        Logger.logPriorityEvent(GameplayStart("session-1"), "games/lifecycleevents")

        assertEquals("games/lifecycleevents", priority.last().second)
        assertEquals(1, priority.last().first.getNumberOfEvents())
        assertTrue(sent.isEmpty())
    }

    @Test
    fun exclusiveContextReplacesTheOneOfItsKind() {
        val first = Logger.addContext(EngagementState(EngagementType.active))
        val second = Logger.addContext(EngagementState(EngagementType.inactive))
        Logger.logEvent(ExceptionOccurred(false, "x"))
        Logger.flush()

        val contexts = sent[0].toJSONObject().getJSONArray("contexts")
        val states = (0 until contexts.length()).map { contexts.getJSONObject(it) }
            .filter { it.getString("type") == "EngagementState" }
        assertEquals(listOf("inactive"), states.map { it.getString("engagementType") })
        Logger.removeContext(first)
        Logger.removeContext(second)
    }

    @Test
    fun failedExclusiveActionEndsTheSessionWithActionFailed() {
        val navigate = Navigate(null, null, null, null)
        val id = Logger.startSession(navigate)
        val name = navigate.contextTypes.first()
        assertEquals(navigate, Logger.getExclusiveSession(name))

        ExtLogger.failedExclusiveAction(name, "no network")
        Logger.flush()

        assertNull(Logger.getExclusiveSession(name))
        val events = sent[0].getEvents()
        val ended = events.last() as ActionFailed
        assertEquals(id, ended.sessionId)
    }
}
