/*
 * Each collect() call takes a system-wide memory snapshot from ActivityManager.getMemoryInfo.
 * toJson() writes its fields into a JSON object. hasMemoryInfo() stays false until the first
 * collect() call, and the last snapshot is kept after onStop().
 */
package app.metrics

import android.app.ActivityManager
import android.content.Context
import app.metrics2.MetricsCollector
import app.perf.HandlerFactory
import app.trace.TraceSink
import app.trace.TraceType
import org.json.JSONException
import org.json.JSONObject
import unnamed.StringTable

/**
 * Forwards statistics collected by [ActivityManager.MemoryInfo].
 */

class SystemMemoryCollector(val context: Context, hf: HandlerFactory, sink:
TraceSink, sampleIntervalMs: Long) : MetricsCollector(TraceType.SYSTEM_MEMORY, sink, hf,
    sampleIntervalMs) {

    companion object {
        init {
            // instantiates the name holder once this class is loaded
            NameHolder()
        }
    }

    var memoryInfo: ActivityManager.MemoryInfo? = null

    override fun hasMemoryInfo(): Boolean {
        return memoryInfo !== null
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val json = JSONObject()
        // With no snapshot yet, this returns an empty object.
        memoryInfo?.run {
            json.put(StringLookup.decodeString(""), totalMem)
            json.put(StringLookup.decodeString(""), availMem)
            json.put(StringLookup.decodeString(""), totalMem)
            json.put(StringLookup.decodeString(""), lowMemory)
        }
        return json
    }

    override fun collect() {
        super.collect()
        // A fresh object is assigned on each call, so any earlier snapshot reference is not
        // modified. getMemoryInfo fills the object in place.
        memoryInfo = ActivityManager.MemoryInfo()
        (context.getSystemService(StringLookup.decodeString(StringTable.lookup(9938)))
                as ActivityManager).getMemoryInfo(memoryInfo)
    }

    override fun onStop() {
    }
}
