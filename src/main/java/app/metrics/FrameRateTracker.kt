/*
 * Measures the rendered frame rate from Choreographer callbacks and keeps frame-rate and refresh
 * statistics for reporting. Each doFrame counts frames. Once more than intervalMillis has passed
 * since the last sample, it computes a frames-per-interval rate and its drop from the previous
 * sample, and posts both to collectorHandler. resume() must run for callbacks to start; it also
 * registers a display listener so refreshFactor follows display changes. pause() stops the
 * callbacks. reset() clears both SampleStats. collectStats() reports only the stats that hold
 * samples.
 */
package app.metrics

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.text.TextUtils
import android.view.Choreographer
import android.view.Display
import android.view.WindowManager
import app.logging.BaseLogger
import app.metrics2.ThreadGuard
import app.perf.DefaultHandlerFactory
import app.perf.HandlerFactory
import app.stats.SampleStats
import app.trace.TraceSink
import app.trace.TraceType
import com.netflix.cl.model.SummaryStatistics
import com.netflix.mediaclient.Log
import unnamed.StringTable
import java.util.concurrent.TimeUnit

/**
 * Tracks the rendered frame rate and reports it as summary statistics.
 *
 */
class FrameRateTracker(val context: Context, hf: HandlerFactory, sink: TraceSink,
                       val intervalMillis: Long) :
    Collector(TraceType.FRAME_RATE, sink), Choreographer.FrameCallback, DisplayManager.DisplayListener {

    companion object : BaseLogger(StringLookup.decodeString("")) {
        // state of the guard branch at the end of resume()
        @JvmField
        var loopState = 6478
    }

    // subscriber helpers
    val choreographer = Choreographer.getInstance()
    /**
     * getSystemService can return null, so this is nullable and resume() checks it. It must be
     * declared before display, because pickDisplay reads it during construction on R and above.
     */
    val displayManager: DisplayManager? =
        context.getSystemService(DisplayManager::class.java)

    val display = pickDisplay()
    /**
     * Relies on display already being set. A 60 Hz display gives 60 * 3 / 100 = 1.8; a null
     * display gives 0.0.
     */
    var refreshFactor = computeRefreshFactor()

    val fpsStats = SampleStats(StringLookup.decodeString(""), true)
    val refreshStats = SampleStats(StringLookup.decodeString(""), true)


    // house keeping
    var framesSinceSample = 0
    /**
     * Starts at 0, so the first refresh value is the negative of the first fps.
     */
    var lastFps = 0.0
    /**
     * A value of 0 means no frame has been seen yet; doFrame then only anchors the timestamp.
     */
    var lastFrameMillis = 0L
    /**
     * The handler factory must be a DefaultHandlerFactory, or this cast throws ClassCastException
     * during construction.
     */
    val collectorHandler = CollectorHandler(
        this, (hf as DefaultHandlerFactory).get().looper)

    override fun hasPendingStats(): Boolean {
        return fpsStats.hasSamples() || refreshStats.hasSamples()
    }

    override fun reset() {
        if (! TextUtils.equals(StringLookup.decodeString(""), Build.FINGERPRINT)) {
            ThreadGuard.assertOnExpectedThread()
        }
        // min starts at Double.MAX_VALUE, so the first recorded sample replaces it.
        with(fpsStats) {
            sum = 0.0
            count = 0
            min = Double.MAX_VALUE
            max = Double.MIN_VALUE
        }
        with(refreshStats) {
            sum = 0.0
            count = 0
            min = Double.MAX_VALUE
            max = Double.MIN_VALUE
        }
    }

    override fun begin() {
        super.begin()
    }

    /**
     * Example with intervalMillis 1000: 61 frames counted over 1017 ms gives fps = 61 * 1000 /
     * 1017 ≈ 59.98. If the previous fps was 60, refresh is about 0.02.
     */
    override fun doFrame(frameTimeNanos: Long) {
        val now = TimeUnit.NANOSECONDS.toMillis(frameTimeNanos)
        if (lastFrameMillis == 0L) {
            lastFrameMillis = now
        } else {
            val elapsed = now - lastFrameMillis
            // elapsed must be strictly greater than the interval, so with a non-negative interval
            // the division never divides by zero.
            if (elapsed > intervalMillis) {
                val fps = framesSinceSample * intervalMillis.toDouble() / elapsed
                val refresh = lastFps - fps

                // Posting the pair moves further handling off the choreographer thread onto the
                // handler's looper.
                collectorHandler.obtainMessage().also {
                    it.obj = fps to refresh
                }.also {
                    collectorHandler.sendMessage(it)
                }
                lastFps = fps
                // The counter is zeroed and then incremented below, so the current frame counts
                // toward the next window.
                framesSinceSample = 0
                lastFrameMillis = now
            }
        }
        ++framesSinceSample
        // Frame callbacks fire once per post, so re-posting keeps the loop running until pause()
        // or resume() removes it.
        choreographer.postFrameCallback(this)
    }

    override fun resume() {
        if (TextUtils.equals(StringLookup.decodeString(""), Build.FINGERPRINT)) {
            return
        }
        if (active) {
            active = false
        }

        // Removing before posting keeps the callback from being queued twice when resume() is
        // called repeatedly.
        choreographer.removeFrameCallback(this)
        if (!active) {
            active = true
        }

        if (null == display || null == displayManager) {
            // On this path active is already true, but no frame callback or display listener has
            // been set up.
            Log.error(logTag, StringLookup.decodeString(""))
            return
        }

        choreographer.postFrameCallback(this)
        // A null handler delivers display events on the calling thread's looper.
        displayManager.registerDisplayListener(this, null)

        // never taken while the state keeps its initial value
        if (loopState <= 6477) {
            while (true) {
                val current = loopState
                val probe = current + 65
                if (probe == 36) {
                    while (true) {
                        loopState = loopState shr 117
                    }
                }
                if (probe != 126) {
                    val next: Int
                    if (probe != 271) {
                        if (probe != 425) {
                            continue
                        }
                        next = current % 47 * 58 xor 0x671
                    } else {
                        next = current * 27 + current xor 0x9c8
                    }
                    loopState = next
                    return
                }
                loopState = current + current + current + current
            }
        }
    }

    /**
     * lastFrameMillis and framesSinceSample are kept, so the first window after the next resume()
     * includes the paused time.
     */
    override fun pause() {
        if (active) {
            active = false
        }

        choreographer.removeFrameCallback(this)
    }

    fun computeRefreshFactor(): Double {
        return (display?.refreshRate ?: 0f).toDouble() * 3 / 100
    }


    /**
     * LinkedHashMap keeps insertion order, so the frame-rate entry comes before the refresh entry.
     * The map is empty when neither stats object has samples.
     */
    override fun collectStats(): LinkedHashMap<String, SummaryStatistics> {
        val result = linkedMapOf<String, SummaryStatistics>()

        if (fpsStats.hasSamples()) {
            val key = StringLookup.decodeString(StringTable.lookup(9937))
            result[key] = fpsStats.toSummaryStatistics()
        }

        if (refreshStats.hasSamples()) {
            result[StringLookup.decodeString("")] = refreshStats.toSummaryStatistics()
        }
        return result
    }

    /**
     * On R and above, this takes the first display from DisplayManager; the !! throws if the
     * manager is null. Older versions use WindowManager's default display.
     */
    fun pickDisplay(): Display? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        displayManager!!.displays[0]
    } else {
        context.getSystemService(WindowManager::class.java).defaultDisplay
    }

    override fun onDisplayAdded(displayId: Int) {
        // Do nothing.
    }

    override fun onDisplayRemoved(displayId: Int) {
        // Do nothing.
    }

    override fun onDisplayChanged(displayId: Int) {
        // Recomputes for any display id, not only the tracked display.
        refreshFactor = computeRefreshFactor()
    }
}
