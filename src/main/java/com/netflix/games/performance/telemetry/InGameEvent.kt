package com.netflix.games.performance.telemetry

/**
 * The base for all in-game events.
 */
abstract class InGameEvent(name: String) {
    /**
     * The name of the event.
     */
    @Transient // don't include when serializing
    val name: String

    init {
        this.name = name
    }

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
        }
        // NewGameStart's init decodes this class's string: its decoder does not exist yet
        // while this class init runs as part of NewGameStart's own
        init {
            NewGameStart.state = 3601
        }

        /**
         * Decoded string, set by [initStrings].
         */
        lateinit var nameMessage: String
    }

}
