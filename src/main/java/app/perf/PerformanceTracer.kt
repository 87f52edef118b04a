/*
 * Records timed performance spans for one session and serializes them into a single report.
 * startTrace stores a microsecond start time per trace id and, when platform async tracing is on,
 * opens a matching system trace section. endTiming, endDataAccess and endSample look up that
 * start, close the section, compute the duration and append a typed event to a shared concurrent
 * queue. endSample also folds per-trace sample, statistics and numeric-value maps into its event.
 * buildReport and toString both turn the queued events into one JSON array, and buildReport is
 * single-use unless reuse is allowed.
 */
package app.perf

import android.os.Build
import android.os.Trace
import com.netflix.cl.model.AppView
import com.netflix.cl.model.Data
import com.netflix.cl.model.DataAccessEvent
import com.netflix.cl.model.DataAccessEventArgs
import com.netflix.cl.model.NetflixTraceCategory
import com.netflix.cl.model.NetflixTraceEventTypeDataAccess
import com.netflix.cl.model.NetflixTraceEventTypeSample
import com.netflix.cl.model.NetflixTraceEventTypeTiming
import com.netflix.cl.model.NetflixTraceStatus
import com.netflix.cl.model.NetlixAppState
import com.netflix.cl.model.NetworkCallEvent
import com.netflix.cl.model.SampleEvent
import com.netflix.cl.model.SampleEventArgs
import com.netflix.cl.model.SummaryStatistics
import com.netflix.cl.model.TimingEvent
import com.netflix.cl.model.TimingEventArgs
import com.netflix.cl.model.TraceEventFormatTypeX
import com.netflix.cl.model.event.discrete.PerformanceTraceReported
import com.netflix.mediaclient.Log
import d1.LogTagProvider
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * startTime and sessionId are passed unchanged into the report; failOnReuse decides whether a
 * second buildReport call throws or quietly rebuilds from the same queue.
 */
class PerformanceTracer(
        private val startTime: Long = 0,
        private val sessionId: Long? = null,
        private val failOnReuse: Boolean = true
) {

    private val events = ConcurrentLinkedQueue<Data>() // thread save queue != list
    /**
     * Keyed by trace id, with microseconds since the epoch at millisecond resolution. Entries are
     * never removed in this class, so each id can be started once per tracer, and ending it twice
     * queues two events with the same start.
     */
    private val startTimes = ConcurrentHashMap<String, Long>()

    private val counters: ConcurrentHashMap<String, Any> by lazy { newCounterMap() }
    /**
     * Per trace id, a JSON object of named values that endSample requires to be readable as
     * doubles.
     */
    private val doubleValues: ConcurrentHashMap<String, JSONObject> by lazy { newDoubleMap() }
    private val statistics: ConcurrentHashMap<String, Map<String, SummaryStatistics>> by lazy { newStatisticsMap() }
    private val samples: ConcurrentHashMap<String, Map<String, Iterable<Any>>> by lazy { newSampleMap() }

    /**
     * Set by the first buildReport call and never reset.
     */
    private val consumed = AtomicBoolean(false)

    companion object : LogTagProvider() {
        @JvmStatic
        fun newSampleMap(): ConcurrentHashMap<String, Map<String, Iterable<Any>>> = ConcurrentHashMap()

        @JvmStatic
        fun newCounterMap(): ConcurrentHashMap<String, Any> = ConcurrentHashMap()

        @JvmStatic
        fun newDoubleMap(): ConcurrentHashMap<String, JSONObject> = ConcurrentHashMap()

        @JvmStatic
        fun newStatisticsMap(): ConcurrentHashMap<String, Map<String, SummaryStatistics>> = ConcurrentHashMap()

        @JvmStatic
        fun isAsyncTraceEnabled() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Trace.isEnabled()
    }

    fun endSample(
            appState: NetlixAppState,
            appView: AppView?,
            errorDetails: JSONObject?
    ) {
        // The id is a fixed decoded constant, so endSample always ends that one trace, which must
        // already have been started through startTrace under the same id.
        val traceId = StringDecoder.decode("")
        val origin = NetflixTraceCategory.device
        val viewStatus = NetflixTraceStatus.success
        val startMicros = startTimes[traceId]
        // An unknown or unstarted trace is only logged; no event is queued and nothing is thrown.
        if (startMicros == null) {
            Log.error(logTag, StringDecoder.decode(""))
            return
        }
        if (isAsyncTraceEnabled()) {
            // The cookie is derived from the stored start again, so it matches the one passed to
            // beginAsyncSection and the system pairs the two sections.
            Trace.endAsyncSection(traceId, startMicros.toInt())
        }

        val endMicros = TimeUnit.MICROSECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS)
        // Example: started at 5,000 ms (5,000,000 µs) and ended at 5,250 ms gives 250,000 µs;
        // durations are always whole thousands because the clock is read in milliseconds.
        val finalDuration = endMicros - startMicros

        val doubleMap = this.doubleValues[traceId]
        if (doubleMap != null) {
            // every recorded value has to be numeric
            for (key in doubleMap.keys()) {
                try {
                    doubleMap.getDouble(key)
                } catch (e: JSONException) {
                    throw IllegalStateException(StringDecoder.decode("") + key, e)
                }
            }
        }
        val sampleMap = this.samples[traceId]
        val sampleJson = if (sampleMap?.isNotEmpty() == true) {
            val jsonObject = JSONObject()
            for ((key, value) in sampleMap) {
                // Only a capacity hint for the copy: a collection's own size, otherwise 10 for
                // other iterables.
                val size = if (value is Collection<*>) (value as Collection<*>).size else 10
                val jsonArray = JSONArray(value.mapTo(ArrayList(size)) { it })
                jsonObject.put(key, jsonArray)
            }
            jsonObject
        } else null

        val statMap = this.statistics[traceId]
        val statJson = if (statMap?.isNotEmpty() == true) {
            val jsonObject = JSONObject()
            for ((key, value) in statMap) {
                jsonObject.put(key, value.toJSONObject())
            }
            jsonObject
        } else null

        // Unlike samples and statistics, which become null when absent or empty, missing numeric
        // values are sent as an empty object.
        val doubleValuesJson = doubleValues[traceId] ?: JSONObject()

        events.add(
                SampleEvent(
                        SampleEventArgs(
                                appState,
                                sampleJson,
                                null,
                                statJson,
                                null, // no counter serialization yet
                                doubleValuesJson,
                                appView,
                                viewStatus,
                                errorDetails
                        ),
                        finalDuration,
                        origin,
                        traceId,
                        TraceEventFormatTypeX.X,
                        NetflixTraceEventTypeSample.sample,
                        startMicros
                )
        )
    }

    fun endTiming(
            traceId: String,
            errorDetails: JSONObject? = null,
            origin: NetflixTraceCategory = NetflixTraceCategory.device,
            viewStatus: NetflixTraceStatus = NetflixTraceStatus.success
    ) {
        val startMicros = startTimes[traceId]
        if (startMicros == null) {
            Log.error(logTag, StringDecoder.decode("") + traceId)
            return
        }
        if (isAsyncTraceEnabled()) {
            Trace.endAsyncSection(traceId, startMicros.toInt())
        }

        val endMicros = TimeUnit.MICROSECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS)
        val finalDuration = endMicros - startMicros

        events.add(
                TimingEvent(
                        TimingEventArgs(null, null, null, null, viewStatus, errorDetails),
                        finalDuration,
                        origin,
                        traceId,
                        TraceEventFormatTypeX.X,
                        NetflixTraceEventTypeTiming.timing,
                        startMicros
                )
        )
    }

    fun endDataAccess(
            traceId: String,
            eventType: NetflixTraceEventTypeDataAccess,
            events: List<NetworkCallEvent>?,
            viewStatus: NetflixTraceStatus,
            appState: NetlixAppState?,
            appView: String?,
            appViewRecovered: Boolean?
    ) {
        val origin = NetflixTraceCategory.device
        val startMicros = startTimes[traceId]
        if (startMicros == null) {
            Log.error(logTag, "${StringDecoder.decode("")}$traceId")
            return
        }
        if (isAsyncTraceEnabled()) {
            Trace.endAsyncSection(traceId, startMicros.toInt())
        }

        val endMicros = TimeUnit.MICROSECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS)
        val finalDuration = endMicros - startMicros
        // A null call list is sent as an empty array rather than null.
        val networkCallEvents: Array<NetworkCallEvent> = (events?.toTypedArray()) ?: arrayOf()
        val args = DataAccessEventArgs(appState,
                networkCallEvents,
                appView,
                appViewRecovered,
                null,
                viewStatus)
        val evt = DataAccessEvent(args, finalDuration, origin, traceId, TraceEventFormatTypeX.X, eventType, startMicros)
        // The this qualifier is required because the events parameter shadows the queue field.
        this.events.add(evt)

    }

    fun buildReport(factory: EventFactory): PerformanceTraceReported {
        // getAndSet marks the tracer consumed atomically, so among concurrent callers exactly one
        // sees false; the others throw only when failOnReuse is set.
        if (consumed.getAndSet(true)) {
            if (failOnReuse) {
                throw IllegalStateException(StringDecoder.decode("").toString())
            }
        }
        // An empty queue is logged but still produces a report with an empty event array.
        if (events.isNullOrEmpty()) {
            Log.error(logTag, StringDecoder.decode(""))
        }
        val jsonArray = JSONArray()
        for (event in events) {
            jsonArray.put(event.toJSONObject())
        }
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(""), jsonArray)

        // Construction of the report object is left to the supplied factory.
        return factory.create(jsonObject, sessionId, startTime)
    }

    fun startTrace(traceId: String) {
        if (startTimes.containsKey(traceId)) {
            throw IllegalStateException(StringDecoder.decode("") + traceId)
        }

        // The start is stored before the async section opens so the section cookie comes from the
        // stored value.
        startTimes[traceId] = TimeUnit.MICROSECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS)
        if (isAsyncTraceEnabled()) {
            startTimes[traceId]?.let { Trace.beginAsyncSection(traceId, it.toInt()) }
        }
    }

    override fun toString(): String {
        val jsonArray = JSONArray()
        for (event in events) {
            jsonArray.put(event.toJSONObject())
        }
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(""), jsonArray)

        // Does not mark the tracer consumed and skips the factory, so it can be called for
        // inspection at any time without affecting buildReport.
        return PerformanceTraceReported(jsonObject, sessionId, startTime).toJSONObject().toString()
    }
}
