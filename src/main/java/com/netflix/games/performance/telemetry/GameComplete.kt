package com.netflix.games.performance.telemetry

/**
 * Record the completion of the game.
 */
class GameComplete
constructor():InGameEvent(GameComplete.eventName) {

    companion object {
        /**
         * Sets the decoded strings. Passing true runs it twice.
         */
        @JvmStatic
        fun initStrings(initialized : Boolean) {
            if(initialized) {
                initStrings(false)
            }
            eventName = NewGameStart.decrypt("")
        }
        init {
            NewGameStart.state = 3601
            initStrings(false)
        }

        /**
         * Decoded event name, set by [initStrings].
         */
        lateinit var eventName: String
    }

}
