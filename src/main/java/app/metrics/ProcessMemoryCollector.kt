/*
 * Samples this process's PSS memory on each collect() call, which the MetricsCollector base drives
 * at sampleIntervalMs. The query goes through ActivityManager.getProcessMemoryInfo for the current
 * pid. Each positive PSS figure is recorded after conversion from kilobytes to megabytes. Failures
 * are logged, not thrown.
 */
package app.metrics

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import app.logging.BaseLogger
import app.metrics2.AutoCollector
import app.metrics2.MetricsCollector
import app.perf.HandlerFactory
import app.trace.TraceSink
import app.trace.TraceType
import com.netflix.mediaclient.Log

/**
 * Samples the PSS memory usage of the current process.
 */

class ProcessMemoryCollector(val context: Context, hf: HandlerFactory, sink: TraceSink, sampleIntervalMs: Long) :
    MetricsCollector(TraceType.PROCESS_MEMORY, sink, hf, sampleIntervalMs), AutoCollector {

    companion object : BaseLogger(StringLookup.tag)

    override fun collect() {
        super.collect()

        try {
            val am = context.getSystemService(StringLookup.decodeString("")) as ActivityManager
            // Only one pid is queried, so only stats[0] is read below.
            val pids = intArrayOf(Process.myPid())

            val stats = am.getProcessMemoryInfo(pids)
            if (stats == null || stats.isEmpty()) {
                Log.error(logTag, StringLookup.decodeString(""))

            } else {
                stats[0].run {
                    // Zero values are skipped rather than recorded. Example: totalPss of 204800 KB
                    // is recorded as 200.0.
                    if (totalPss > 0) {
                        record(StringLookup.decodeString(""), totalPss.toDouble()/1024)
                    }
                    if (dalvikPss > 0) {
                        record(StringLookup.decodeString(""), dalvikPss.toDouble()/1024)
                    }
                    if (nativePss > 0) {
                        record(StringLookup.decodeString(""), nativePss.toDouble()/1024)
                    }
                    if (otherPss > 0) {
                        record(StringLookup.decodeString(""), otherPss.toDouble()/1024)
                    }
                }
            }
        } catch (ex: Exception) {
            Log.errorThrowable(logTag, StringLookup.decodeString(""), ex)
        }
    }
}
