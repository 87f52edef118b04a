/*
 * Base for collectors that keep named running metrics and sample them on a handler. record adds
 * values to entries and creates each entry on first use. start posts a PeriodicCheck, which calls
 * collect and reposts itself every intervalMillis until stop removes it. snapshot returns averages
 * for entries that have samples, and reset restarts the accumulators but keeps the names. Mutating
 * calls check the thread unless Build.FINGERPRINT matches a decoded value.
 */
package app.metrics2

import android.os.Build
import android.text.TextUtils
import app.metrics.Collector
import app.perf.HandlerHolder
import app.perf.HandlerFactory
import r4.TraceSink
import r4.TraceType
import w4.MetricEntry

abstract class MetricsCollector(
    type: TraceType,
    sink: TraceSink?,
    val host: HandlerFactory,
    val intervalMillis: Long
) : Collector(type, sink) {

    /**
     * A single runnable instance is kept, so stop removes the same callback that start posted.
     */
    val checkTask: PeriodicCheck = PeriodicCheck(this)

    /**
     * Names stay in first-record order, and snapshot keeps that order.
     */
    val entries: LinkedHashMap<String, MetricEntry> = LinkedHashMap()

    companion object {
        private var mixSeed: Int = 4551

        init {
            StringDecoder()
        }
    }

    fun record(name: String, value: Double) {

        // The thread check is skipped only when Build.FINGERPRINT equals the decoded string.
        // Otherwise a call from any thread but the expected one throws.
        if (!TextUtils.equals(StringDecoder.decode(""), Build.FINGERPRINT)) {
            ThreadGuard.assertOnExpectedThread()
        }

        var entry = entries[name]

        // The first value for a name creates its entry, and later values reuse it.
        if (entry == null) {
            entry = MetricEntry(name, false)
            entries[name] = entry
        }

        entry.add(value)
    }

    /**
     * Returns false at once for an empty map; otherwise returns true if any entry reports samples.
     */
    override fun hasActiveEntries(): Boolean {
        if (entries.isEmpty()) return false

        return entries.values.any { it.hasSamples() }
    }

    override fun reset() {
        if (!TextUtils.equals(StringDecoder.decode(""), Build.FINGERPRINT)) {
            ThreadGuard.assertOnExpectedThread()
        }

        // Entries stay in the map; only their sum, count, max and min are set back.
        for ((_, metric) in entries) {
            metric.sum = 0.0
            metric.count = 0

            metric.max = Double.MIN_VALUE
            metric.min = Double.MAX_VALUE
        }
    }

    /**
     * The check is posted on every call, not only when the collector was inactive. host must be a
     * HandlerHolder, or the cast throws.
     */
    final override fun start() {
        if (!active) {
            active = true
        }

        (host as HandlerHolder).handler.post(checkTask)
    }

    /**
     * Removing the pending check ends the repost loop.
     */
    final override fun stop() {
        if (active) {
            active = false
        }

        (host as HandlerHolder).handler.removeCallbacks(checkTask)
    }

    /**
     * Builds a new map, so callers can't change the entries through it. Entries without samples
     * are left out.
     */
    final override fun snapshot(): LinkedHashMap<String, Double> {
        val result = LinkedHashMap<String, Double>()

        for ((key, metric) in entries) {
            if (metric.hasSamples()) {
                result[key] = metric.average()
            }
        }

        return result
    }
}
