/*
 * Runs owner's DRM steps as a chain: checkWidevine, then provisionDrm, then provisionMediaDrm.
 * Each step runs only when the previous one returned ErrorCodes.OK. The first code that is not OK
 * skips the remaining steps and is the one passed to updateStatus.
 */
package app.config5

import app.lifecycle.ErrorCodes2 as ErrorCodes

/**
 * 检查状态；成功时依次确保并获取 deviceId，最后设置结果。
 */
internal class StatusRetryLambda(private val owner: DrmDeviceAuthAgent) {


    /**
     * The value of run is whatever owner.updateStatus returns.
     */
    suspend fun run() =
        owner.run {
            val checkResult = checkWidevine()

            // 2. 确保 deviceId
            val deviceIdResult = if (checkResult == ErrorCodes.OK) provisionDrm() else checkResult

            // 3. 获取 deviceId
            val deviceResult = if (deviceIdResult == ErrorCodes.OK) provisionMediaDrm() else deviceIdResult

            // 5. 设置结果
            updateStatus(deviceResult)
        }

    internal companion object {
        private lateinit var stateErrorMsg : String

        init {
            initMessages(false)
        }

        @JvmStatic
        fun initMessages(z: Boolean) {
            if (z) {
                initMessages(false)
            }
            stateErrorMsg = LeaderboardSession.decode("")
        }
    }
}
