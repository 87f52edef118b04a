package com.netflix.games.performance.telemetry

/**
 * Record completion of a step of the first time user experience.
 */
class FirstTimeUserExperienceStepComplete
constructor(stepNumber:Double, stepName:String, stepDesc:String = ""):InGameEvent(FirstTimeUserExperienceStepComplete.eventName) {

    companion object {
        /**
         * Sets the decoded strings. Passing true runs it twice.
         */
        @JvmStatic
        fun initStrings(initialized : Boolean) {
            if(initialized) {
                initStrings(false)
            }
            stepDescMessage = NewGameStart.decrypt("")
            eventName = NewGameStart.decrypt("")
            stepNameMessage = NewGameStart.decrypt("")
        }
        init {
            NewGameStart.state = 3601
            initStrings(false)
        }

        /**
         * Decoded strings, set by [initStrings].
         */
        lateinit var stepDescMessage: String
        lateinit var stepNameMessage: String
        lateinit var eventName: String
    }

    /**
     * The number of the step that completed.
     */
    val stepNumber: Double = stepNumber

    /**
     * The name of the step that completed.
     */
    val stepName: String = stepName

    /**
     * Optional, additional description for the step that completed.
     */
    val stepDesc: String = stepDesc

}
