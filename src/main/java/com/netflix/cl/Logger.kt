package com.netflix.cl

import com.netflix.cl.model.Exclusive
import com.netflix.cl.model.context.CLContext
import com.netflix.cl.model.envelope.LoggingEnvelope
import com.netflix.cl.model.event.Event
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.cl.util.SessionListener
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The client logger. It is off until [start]; it gives every event, session and context an id, keeps the
 * active contexts and sessions, and hands the logged events in envelopes to the [EventSender] the app sets.
 */
object Logger {

    /** Kotlin callers also reach the logger as `Logger.INSTANCE`, like Java callers. */
    val INSTANCE: Logger
        get() = this

    /** Events are handed on once this many are waiting, or on [flush]. */
    private const val BATCH_SIZE = 30

    /** Waiting events are handed on at the latest this long after the first of them was logged. */
    private const val FLUSH_DELAY_MS = 15_000L

    private val flushTimer = Executors.newSingleThreadScheduledExecutor { Thread(it, "cl-flush").apply { isDaemon = true } }
    private var flushScheduled = false

    private var platform: Platform? = null
    private var eventSender: EventSender? = null
    private var nextId = 1L
    private val contexts = LinkedHashMap<Long, CLContext>()
    private val sessions = LinkedHashMap<Long, Session>()
    private val pending = ArrayList<Event>()
    private val sessionListeners = CopyOnWriteArrayList<SessionListener>()

    @Synchronized
    fun start(platform: Platform) {
        this.platform = platform
    }

    @Synchronized
    fun isDisabled(): Boolean = platform == null

    fun setEventSender(eventSender: EventSender) {
        synchronized(this) { this.eventSender = eventSender }
        flush()
    }

    fun addSessionListeners(vararg listeners: SessionListener) {
        sessionListeners.addAll(listeners)
    }

    @Synchronized
    fun addContext(context: CLContext): Long? {
        if (isDisabled()) return null
        // an exclusive context replaces the one of its kind
        if (context is Exclusive) removeExclusiveContext(context.javaClass)
        val id = nextId++
        contexts[id] = context
        return id
    }

    @Synchronized
    fun removeContext(id: Long?) {
        contexts.remove(id)
    }

    @Synchronized
    fun removeExclusiveContext(type: Class<out CLContext>) {
        contexts.values.removeAll { type.isInstance(it) }
    }

    fun startSession(session: Session): Long? {
        val id = synchronized(this) {
            if (isDisabled()) return null
            // only one exclusive session of a kind is active: a new one ends the one before
            if (session is Exclusive) {
                sessions.values.firstOrNull { it.javaClass == session.javaClass }?.let { endSession(it.id) }
            }
            val id = nextId++
            session.id = id
            sessions[id] = session
            pending.add(session)
            id
        }
        sessionListeners.forEach { it.onStartSession(session) }
        flushWhenDue()
        return id
    }

    fun endSession(id: Long?): Long? {
        val session = synchronized(this) { sessions[id] } ?: return null
        return endSession(session, SessionEnded(session))
    }

    /** Ends [session] with [sessionEnded], which may be a subclass saying how it ended. */
    fun endSession(session: Session, sessionEnded: SessionEnded): Long? {
        synchronized(this) { sessions.remove(session.id) ?: return null }
        val id = logEvent(sessionEnded)
        sessionListeners.forEach { it.onEndSession(session, sessionEnded) }
        return id
    }

    /** Drops an active session without logging its end. */
    @Synchronized
    fun cancelSession(id: Long?): Session? = sessions.remove(id)

    /** The latest active exclusive session whose context types hold [name]. */
    @Synchronized
    fun getExclusiveSession(name: String): Session? =
        sessions.values.lastOrNull { it is Exclusive && name in it.contextTypes }

    fun existExclusiveSession(name: String): Boolean = getExclusiveSession(name) != null

    fun logEvent(event: Event): Long? {
        val id = synchronized(this) {
            if (isDisabled()) return null
            val id = nextId++
            event.id = id
            pending.add(event)
            id
        }
        flushWhenDue()
        return id
    }

    /** Logs [event] and hands it on at once, to [destination]. */
    fun logPriorityEvent(event: Event, destination: String): Long? {
        val (id, envelope, sender) = synchronized(this) {
            if (isDisabled()) return null
            val id = nextId++
            event.id = id
            if (eventSender == null) {
                pending.add(event)
                return id
            }
            Triple(id, LoggingEnvelope(listOf(event), contexts.values.toList()), eventSender!!)
        }
        sender.sendWithExtra(envelope, destination)
        return id
    }

    /** Hands the waiting events to the sender; they wait while no sender is set. */
    fun flush() {
        val (envelope, sender) = synchronized(this) {
            flushScheduled = false
            val sender = eventSender ?: return
            if (pending.isEmpty()) return
            val envelope = LoggingEnvelope(pending.toList(), contexts.values.toList())
            pending.clear()
            envelope to sender
        }
        sender.send(envelope)
    }

    /** Hands the waiting events on now when a batch is full, else makes sure a delayed flush is coming. */
    private fun flushWhenDue() {
        val full = synchronized(this) {
            if (!flushScheduled && pending.isNotEmpty()) {
                flushScheduled = true
                flushTimer.schedule({ flush() }, FLUSH_DELAY_MS, TimeUnit.MILLISECONDS)
            }
            pending.size >= BATCH_SIZE
        }
        if (full) flush()
    }
}
