/*
 * Runs one performance collector per TraceType from the config list and turns their statistics
 * into a PerformanceTraceReported event for each navigation level. SessionTracker is registered as
 * a session listener in init and drives the flow: each session start or end posts collectAndReport
 * onto the handler, then calls updateCollectors to start or stop collectors for the next view. A
 * report merges every collector's summary statistics and custom JSON into the shared
 * MetricsCollectorHolder and logs the event. It then resets the collectors and metrics and opens a
 * fresh PerformanceTrace context. lastCollectTime is set by resetMetrics and gates reporting: a
 * call less than one second after a reset only resets collectors.
 */
package app.perf

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.NetlixAppState
import com.netflix.cl.model.SummaryStatistics
import com.netflix.cl.model.context.PerformanceTrace
import com.netflix.cl.model.event.discrete.PerformanceTraceReported
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.cl.util.NavigationLevelCollector
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import org.json.JSONObject
import app.agent.AgentManager
import app.activity.ActivityListener
import r4.TraceType
import unnamed.StringTable
import app.metrics.Collector
import app.metrics.CountingCollector
import app.metrics.FrameRateTracker
import app.metrics.MemoryCollector
import app.metrics.ProcessMemoryCollector
import app.metrics.SystemMemoryCollector
import app.metrics.TimingCollector
import app.metrics2.AutoCollector
import app.metrics2.MainThreadGuard
import app.metrics2.ManualCollector
import app.access.Clock
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * postCollect casts handler to DefaultHandlerFactory to reach its handler, so posting a collection
 * needs that implementation.
 */
class PerfCollectorManager(
		val context: Context,
		val platform: NetflixPlatform,
		config: ArrayList<TraceConfig>,
		val handler: HandlerFactory,
) : Any(), ActivityListener {

	/**
	 * Uses a new DefaultHandlerFactory, which satisfies the cast in postCollect.
	 */
	constructor(context: Context, platform: NetflixPlatform, config: ArrayList<TraceConfig>) : this(context, platform, config, DefaultHandlerFactory())

	companion object {

		@JvmField
		val tagLogger = StringDecoder(null)

		// oneSecondNanos gates reports against lastCollectTime, while oneSecondMicros is the
		// threshold applied to a value read from the built event's data.
		@JvmField
		val oneSecondNanos: Long = TimeUnit.SECONDS.toNanos(1)
		@JvmField
		val oneSecondMicros: Long = TimeUnit.SECONDS.toMicros(1)

		// Intervals are in milliseconds: 10 s becomes 10000, 5 min becomes 300000 and 1 min
		// becomes 60000. None of these configs lists views, and StringDecoder.getConfigList
		// returns this list.
		@JvmField
		val defaultTraces: List<TraceConfig> = listOf(
				TraceConfig(TraceType.MEMORY, emptyList(), TimeUnit.MILLISECONDS.convert(10L, TimeUnit.SECONDS), DefaultSources),
				TraceConfig(TraceType.TIMING, emptyList(), TimeUnit.MILLISECONDS.convert(5L, TimeUnit.MINUTES), DefaultSources),
				TraceConfig(TraceType.SYSTEM_MEMORY, emptyList(), TimeUnit.MILLISECONDS.convert(1L, TimeUnit.MINUTES), DefaultSources),
		)

		// These three single configs carry no views and are returned by the StringDecoder getters.
		@JvmField
		val shortTrace = TraceConfig(TraceType.COUNTING, emptyList(), TimeUnit.MILLISECONDS.convert(1L, TimeUnit.MINUTES), DefaultSources)
		@JvmField
		val mediumTrace = TraceConfig(TraceType.FRAME_RATE, emptyList(), TimeUnit.MILLISECONDS.convert(10L, TimeUnit.SECONDS), DefaultSources)
		@JvmField
		val longTrace = TraceConfig(TraceType.PROCESS_MEMORY, emptyList(), TimeUnit.MILLISECONDS.convert(10L, TimeUnit.SECONDS), DefaultSources)

		/**
		 * Collects the data of the collectors for the given level, reports it to the [Logger]
		 * and resets the metrics afterwards.
		 */
		@JvmStatic
		fun collectAndReport(manager: PerfCollectorManager, level: NavigationLevel?, startState: Boolean) {
			val metrics = manager.metrics
			// The thread assertion is skipped only when Build.FINGERPRINT equals a string decoded
			// from the string table entry.
			if (!TextUtils.equals(StringDecoder.decode(StringTable.lookup(2842)), Build.FINGERPRINT)) {
				MainThreadGuard.assertOnExpectedThread()
			}
			var reported = false
			// Within one second of the last reset nothing is reported
			if (System.nanoTime().minus(manager.lastCollectTime) < oneSecondNanos) {
				for (collector in manager.collectors) {
					val value = collector.value
					value.reset()
					if (value is AutoCollector && value.isRunning)
						value.collect()
				}
			} else {
				/* Build custom data for each supported metric type */
				val customData = JSONObject()
				for (collector in manager.collectors) {
					val value = collector.value
					// When startState is true, only ManualCollector instances collect here; other
					// collectors contribute whatever data they already hold.
					if (!startState || value is ManualCollector)
						value.collect()
					// A collector without data adds nothing and does not set reported.
					if (!value.hasData()) continue
					for (statics in value.getStatistics()) {
						// Null statistics are skipped. Entries are grouped under a category map
						// that is created on first use, and a repeated key overwrites the earlier
						// summary.
						val summary = statics.value ?: continue
						val category = StringDecoder.decode("")
						val key = statics.key
						var map = metrics.summaryStats.value.get(category)
						if (map == null) {
							map = LinkedHashMap<String, SummaryStatistics>()
							metrics.summaryStats.value.put(category, map)
						}
						map.put(key, summary)
					}

					val metricData = value.getCustomData()
					if (metricData != null) {
						// All collectors' custom keys merge into one JSONObject, and a later
						// collector overwrites an earlier value with the same key.
						for (key in metricData.keys()) customData.put(key, metricData.get(key))
					}

					reported = true
				}

				if (reported)
					// The app state is foreground when startState is true and background
					// otherwise; the view is null when no level was given.
					MetricsCollectorHolder.record(metrics, if (startState) NetlixAppState.foreground else NetlixAppState.background, level?.view, customData)

				if (reported) {
					val event: PerformanceTraceReported = manager.metrics.buildEvent(TraceEventFactory())
					var timingStatics: PerformanceTraceReported? = null

					try {
						// Only report when the first entry spans more than one second
						if (event.data.getJSONArray(StringDecoder.decode("")).get(0).let { (it as JSONObject).getLong(StringDecoder.decode("")) } > oneSecondMicros)
							timingStatics = event
					} catch (e: Exception) {
						Log.error(tagLogger.logTag, StringDecoder.decode(""), e)
					}

					if (timingStatics != null) {
						Logger.logEvent(timingStatics)
					}
				}
			}

			// Reset collectors for new run
			manager.collectors.forEach {
				it.value.reset()
				val value = it.value
				if (value is AutoCollector && value.isRunning) {
					value.collect()
				}
			}

			manager.resetMetrics()
		}

		@JvmStatic
		fun updateCollectors(manager: PerfCollectorManager, view: AppView?, nextView: AppView?) {
			// Nothing changes unless nextView is non-null and either view has registered types or
			// some type is excluded.
			if ((manager.viewCollectors.containsKey(view) || manager.viewCollectors.containsKey(nextView) || !manager.excludedKeys.isEmpty()) && nextView != null) {
				for (entry in manager.collectors) {
					val collector = entry.value
					if (collector.isRunning) {
						// A running collector stops when its type is listed for nextView or
						// excluded. For example, if nextView lists FRAME_RATE, that collector
						// stops.
						if (manager.viewCollectors[nextView]?.contains(collector.type) == true || manager.excludedKeys.contains(collector.type)) collector.stop()
					}
					if (!collector.isRunning) {
						// A stopped collector, including one stopped just above, stays off if
						// listed or excluded; otherwise it is started.
						if (manager.viewCollectors[nextView]?.contains(collector.type) == true || manager.excludedKeys.contains(collector.type)) continue
						collector.start()
					}
				}
			}
		}
	}

	/**
	 * Set false by onPause and true by onDestroy; notifyListeners does nothing while this is
	 * false.
	 */
	var started = false
	/**
	 * Types in this set are stopped by updateCollectors and never started by notifyListeners.
	 */
	val excludedKeys: HashSet<TraceType> = HashSet()
	/**
	 * Maps each view to the trace types registered for it; createCollector fills it from each
	 * config's views.
	 */
	val viewCollectors = LinkedHashMap<AppView, ArrayList<TraceType>>()
	/**
	 * This must follow viewCollectors, because createCollector writes to it during initialization.
	 * Entries keep config order, and a repeated type replaces the earlier collector while its
	 * views still register.
	 */
	val collectors: LinkedHashMap<TraceType, Collector> = config.associateTo(LinkedHashMap(16), ::createCollector)
	/**
	 * Initial start of the one-second window; resetMetrics later sets it from System.nanoTime.
	 */
	var lastCollectTime: Long = Clock.instance.nanoTime()
	/**
	 * Shared accumulator that collectAndReport fills and resetMetrics clears.
	 */
	val metrics: MetricsCollectorHolder = MetricsCollectorHolder(7)
	/**
	 * Id of the PerformanceTrace context currently added to Logger, or null before the first
	 * reset.
	 */
	var contextId: Long? = null
	var currentLevel: NavigationLevel? = null
	/**
	 * SessionTracker passes this as startState; when it is true, notifyListeners also resets
	 * metrics before starting collectors.
	 */
	var initialized: Boolean = true

	init {
		// The listeners receive this before construction ends; only the fields declared above are
		// initialized by then.
		val listener = SessionTracker(this)
		val stateListener = AppStateListener(this)
		(platform.getAgentManager() as AgentManager).getActivityCallbacks().add(stateListener)
		NavigationLevelCollector.initListener()
		Logger.addSessionListeners(listener)
		if (currentLevel == null)
			currentLevel = NavigationLevelCollector.getCurrentNavigationLevel()
	}

	/**
	 * Stops every collector whatever its type, and clearing started blocks notifyListeners from
	 * restarting them.
	 */
	override fun onPause() {
		// Mark state to paused
		started = false
		// Stop automatic collectors
		collectors.forEach { it.value.stop() }
	}

	/**
	 * started must be set before notifyListeners runs, because that method returns at once while
	 * started is false.
	 */
	override fun onDestroy() {
		// Mark state to started
		started = true
		// Notify scheduler
		notifyListeners()
	}

	/**
	 * The level is captured now, but the report runs later on the handler's thread, so the caller
	 * returns immediately.
	 */
	fun postCollect(level: NavigationLevel?, startState: Boolean) {
		(handler as DefaultHandlerFactory).handler.post { collectAndReport(this, level, startState) }
	}

	/**
	 * Starts every non-excluded collector regardless of the view lists, which updateCollectors
	 * applies on the next session change.
	 */
	fun notifyListeners() {
		// Prevent an unstarted application to create some content
		if (!started) return

		// Reset the state for a new report
		if (initialized) resetMetrics()

		// Start collectors that are not excluded
		collectors.forEach { if (!excludedKeys.contains(it.value.type)) it.value.start() }
	}

	/**
	 * Restarts the one-second window, empties every metrics container and clears the submitted
	 * flag before beginning a new trace. The old Logger context is removed before a new one is
	 * added, so this manager holds at most one.
	 */
	fun resetMetrics() {
		lastCollectTime = System.nanoTime()
		val metrics = this.metrics
		metrics.events.clear()
		metrics.samples.clear()
		metrics.counters.value.clear()
		metrics.timers.value.clear()
		metrics.summaryStats.value.clear()
		metrics.attributes.value.clear()
		metrics.submitted.set(false)
		this.metrics.begin(StringDecoder.decode(""))
		contextId?.let { Logger.removeContext(it) }
		contextId = Logger.addContext(PerformanceTrace())
	}

	/**
	 * Registers the views of a trace config and creates the collector for its type.
	 */
	fun createCollector(trace: TraceConfig): Pair<TraceType, Collector> {
		val type = trace.type
		trace.views.forEach { view -> viewCollectors.getOrPut(view) { arrayListOf() }.add(type) }

		val collector = when (type) {
			TraceType.PROCESS_MEMORY -> Pair(TraceType.PROCESS_MEMORY, ProcessMemoryCollector(context, handler, trace.reporter, trace.timeoutMs))
			TraceType.FRAME_RATE -> Pair(TraceType.FRAME_RATE, FrameRateTracker(handler, trace.reporter, trace.timeoutMs))
			TraceType.COUNTING -> Pair(TraceType.COUNTING, CountingCollector(context, handler, trace.reporter, trace.timeoutMs))
			TraceType.SYSTEM_MEMORY -> Pair(TraceType.SYSTEM_MEMORY, SystemMemoryCollector(context, handler, trace.reporter, trace.timeoutMs))
			TraceType.MEMORY -> Pair(TraceType.MEMORY, MemoryCollector(handler, trace.reporter, trace.timeoutMs))
			TraceType.TIMING -> Pair(TraceType.TIMING, TimingCollector(context, handler, trace.reporter, trace.timeoutMs))
		}
		return collector
	}
}
