/*
 * Repeatedly reads the device ID store until a read reports true, turning each callback-based read
 * into a suspend call. Each attempt suspends in suspendCancellableCoroutine and passes the
 * continuation to owner.storeApi through DeviceIdPollerCallback and DeviceIdReadAdapter.
 */
package app.config5

import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 轮询 deviceId 是否已持久化。
 * 每 200ms 调用一次 readDeviceIdMutex()，直到结果为 true 才返回 true。
 */
internal class DeviceIdPoller(private val owner: DrmDeviceAuthAgent) {

    /**
     * The only value this can return is true. There is no retry limit, so the loop ends only when
     * a read reports true or the calling coroutine is cancelled during the read or the delay.
     */
    suspend fun run(): Boolean {
        while (true) {
            val deviceId = suspendCancellableCoroutine<Boolean> { continuation ->
                owner.storeApi.readDeviceIdStore(DeviceIdReadAdapter(DeviceIdPollerCallback(continuation)))
            }

            if (deviceId) return deviceId

            // The pause comes only after a false read, so a first read that reports true returns
            // with no wait.
            delay(200)
        }
    }

    internal companion object {
        private lateinit var stateErrorMsg : String
        private lateinit var futureArgName : String
        private lateinit var storeArgName : String

        init {
            initMessages(false)
        }

        @JvmStatic
        fun initMessages(force: Boolean) {
            if (force) {
                initMessages(false)
            }
            stateErrorMsg = LeaderboardSession.decode("")
            storeArgName = LeaderboardSession.decode("")
            futureArgName = LeaderboardSession.decode("")
        }
    }
}
