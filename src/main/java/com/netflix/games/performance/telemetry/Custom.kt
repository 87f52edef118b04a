package com.netflix.games.performance.telemetry

/**
 * Log a custom game telemetry event.
 */
class Custom
constructor(name:String, data:String):InGameEvent(name) {

    companion object {
        /**
         * Sets the decoded strings. Passing true runs it twice.
         */
        @JvmStatic
        fun initStrings(initialized : Boolean) {
            if(initialized) {
                initStrings(false)
            }
            dataMessage = NewGameStart.decrypt("")
            nameMessage = NewGameStart.decrypt("")
        }
        init {
            NewGameStart.state = 3601
            initStrings(false)
        }

        /**
         * Decoded strings, set by [initStrings].
         */
        lateinit var dataMessage: String
        lateinit var nameMessage: String
    }

    /**
     * Arbitrary data to include with the event.
     */
    val data: String = data

}
