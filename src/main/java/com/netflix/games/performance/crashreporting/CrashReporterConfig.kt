package com.netflix.games.performance.crashreporting

/**
 * The configuration data for a crash reporter.
 */
data class CrashReporterConfig
constructor(
        /**
         * The id of the crash reporting project.
         */
        val projectId: String,

        /**
         * The id of the application.
         */
        val applicationId: String,

        /**
         * The version of the application.
         */
        val applicationVersion: String?,

        /**
         * The build version of the application.
         */
        val applicationBuildVersion: String?,

        /**
         * The model of the device.
         */
        val deviceModel: String?,

        /**
         * The version of the operating system.
         */
        val deviceOSVersion: String,

        /**
         * The id of the player.
         */
        val playerId: String?,

        /**
         * Whether the application is in the foreground.
         */
        val applicationIsInForeground: Boolean
) {
    companion object {
        /**
         * Key table used by [decrypt], built on first use.
         */
        @JvmField
        var xorKey : CharArray? = null

        /**
         * Decodes an obfuscated string.
         */
        @JvmStatic
        fun decrypt(message:String):String {
            if (xorKey == null) {
                val key = CharArray(32767)
                xorKey = key
                var x = 3
                for (i in 0 until 32767) {
                    x = (x + (x xor i) + 0x08) % 63
                    key[i] = x.toChar()
                }
            }
            val output = CharArray(message.length)
            message.toCharArray().forEachIndexed { index, c -> output[index] += c.toInt().xor(xorKey!![index].toInt()) }
            return String(output)
        }
        
        /**
         * Decoded strings, set by [initStrings].
         */
        lateinit var projectIdLabel: String
        lateinit var applicationIdLabel: String
        lateinit var deviceOSVersionMessage: String
        lateinit var deviceModelLabel: String
        lateinit var applicationVersionLabel: String
        lateinit var applicationBuildVersionLabel: String
        lateinit var projectIdMessage: String
        lateinit var playerIdLabel: String
        lateinit var applicationIdMessage: String
        lateinit var deviceOSVersionLabel: String
        lateinit var applicationIsInForegroundLabel: String
        /**
         * Sets the decoded strings. Passing true runs it twice.
         */
        @JvmStatic
        fun initStrings(initialized : Boolean) {
            if(initialized) {
                initStrings(false)
            }
            projectIdLabel = decrypt("")
            applicationIdLabel = decrypt("")
            deviceOSVersionMessage = decrypt("")
            deviceModelLabel = decrypt("")
            applicationVersionLabel = decrypt("")
            applicationBuildVersionLabel = decrypt("")
            projectIdMessage = decrypt("")
            playerIdLabel = decrypt("")
            applicationIdMessage = decrypt("")
            deviceOSVersionLabel = decrypt("")
            applicationIsInForegroundLabel = decrypt("")
        }
        init {
            initStrings(false)
        }
    }

    override fun toString(): String {
        return StringBuilder("").run {
            append(projectIdLabel)
            append(projectId)
            append(applicationIdLabel)
            append(applicationId)
            append(applicationVersionLabel)
            append(applicationVersion)
            append(applicationBuildVersionLabel)
            append(applicationBuildVersion)
            append(deviceModelLabel)
            append(deviceModel)
            append(deviceOSVersionLabel)
            append(deviceOSVersion)
            append(playerIdLabel)
            append(playerId)
            append(applicationIsInForegroundLabel)
            append(applicationIsInForeground)
            append("")
            toString()
        }
    }
}
