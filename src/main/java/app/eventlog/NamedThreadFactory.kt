package app.eventlog

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * A [ThreadFactory] implementation which names its threads with a fixed prefix followed by a
 * running counter.
 */
class NamedThreadFactory : ThreadFactory {
    private val threadCount = AtomicInteger(1)
    override fun newThread(r: Runnable): Thread {
        return Thread(r, "$THREAD_NAME_PREFIX${threadCount.getAndIncrement()}")
    }

    companion object {
        private val THREAD_NAME_PREFIX =
            NetflixEventLogger.xorDecode("")
    }
}
