/*
 * Carries an integer error code and an optional Apollo cause, and every instance gets the same
 * message, which the companion loads once through SubmitStatRecordResult.decodeString.
 */
package com.netflix.games.progression.stats

import com.apollographql.apollo3.exception.ApolloException

class StatsException(@JvmField val errorCode: Int, cause: ApolloException?) :
    Exception(defaultMessage, cause) {

    companion object {

        @JvmStatic
        fun initStrings(alreadyInitializing: Boolean) {
            if (alreadyInitializing) {
                initStrings(false)
            }
            messageNullMessage = SubmitStatRecordResult.decodeString("")
            defaultMessage = SubmitStatRecordResult.decodeString("")
        }

        init {
            initStrings(false)
        }

        private lateinit var messageNullMessage: String
        private lateinit var defaultMessage: String
    }

}
