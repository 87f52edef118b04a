package app.storage

/**
 * Exponential backoff state for the MSL agent's retries: each interval is [multiplier] times the
 * last, up to [maxIntervalMs], randomized by [randomizationFactor], until [maxElapsedTimeMs] has
 * passed since [startTimeNanos].
 */
class RetryBackoff {
    var currentIntervalMs: Int = 500
    val randomizationFactor: Double = 0.5
    val multiplier: Double = 1.5
    val maxIntervalMs: Int = 60000
    val maxElapsedTimeMs: Int = 900000
    val startTimeNanos: Long = System.nanoTime()
}
