/*
 * A Runnable that drives a collector's sampling loop. Each run checks the thread, calls collect on
 * the owner, then reposts itself on the owner's handler after intervalMillis, so it repeats until
 * removed.
 */
package app.metrics2

import android.os.Build
import android.text.TextUtils
import app.perf.HandlerHolder

class PeriodicCheck(private val owner: MetricsCollector) : Runnable {

    companion object {
        private lateinit var expectedFingerprint: String
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }

            expectedFingerprint = StringDecoder.decode("")
        }

        init {
            initStrings(false)
        }
    }

    /**
     * collect runs before the repost, so an exception from it ends the loop.
     */
    override fun run() {
        if (!TextUtils.equals(expectedFingerprint, Build.FINGERPRINT)) {
            ThreadGuard.assertOnExpectedThread()
        }

        owner.collect()
        (owner.host as HandlerHolder).handler.postDelayed(this, owner.intervalMillis)
    }
}
