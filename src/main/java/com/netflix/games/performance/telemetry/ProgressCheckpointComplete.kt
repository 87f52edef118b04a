package com.netflix.games.performance.telemetry

/**
 * Log a custom game telemetry progress checkpoint complete event.
 */
class ProgressCheckpointComplete
constructor(checkpointNumber:Double, checkpointName:String, checkpointType:String, checkpointDesc:String = ""):InGameEvent(ProgressCheckpointComplete.eventName) {

    companion object {
        /**
         * Sets the decoded strings. Passing true runs it twice.
         */
        @JvmStatic
        fun initStrings(initialized : Boolean) {
            if(initialized) {
                initStrings(false)
            }
            nameMessage = NewGameStart.decrypt("")
            eventName = NewGameStart.decrypt("")
            typeMessage = NewGameStart.decrypt("")
            descMessage = NewGameStart.decrypt("")
        }
        init {
            NewGameStart.state = 3601
            initStrings(false)
        }

        /**
         * Decoded strings, set by [initStrings].
         */
        lateinit var nameMessage: String
        lateinit var descMessage: String
        lateinit var typeMessage: String
        lateinit var eventName: String
    }

    /**
     * The number of the checkpoint.
     */
    val checkpointNumber: Double = checkpointNumber

    /**
     * The name of the checkpoint.
     */
    val checkpointName: String = checkpointName

    /**
     * The type of the checkpoint.
     */
    val checkpointType: String = checkpointType

    /**
     * Optional, additional description of the checkpoint.
     */
    val checkpointDesc: String = checkpointDesc

}
