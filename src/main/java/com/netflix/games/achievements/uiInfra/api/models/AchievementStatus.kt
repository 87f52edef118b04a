/*
 * Defines the locked and unlocked achievement states and one ordering, StatusOrder.compare, that
 * both subtypes and natural ordering share. Sorting puts unlocked achievements first, most recent
 * unlock first, followed by locked ones, visible before hidden.
 */
package com.netflix.games.achievements.uiInfra.api.models

import java.util.Date

sealed interface AchievementStatus : Comparable<AchievementStatus> {
    /**
     * Delegating here keeps sorted() on statuses consistent with Achievement.compareTo, which
     * calls compareStatus directly.
     */
    override fun compareTo(other: AchievementStatus): Int = compareStatus(other)

    fun compareStatus(other: AchievementStatus): Int

    object StatusOrder {
        /**
         * Orders achievement statuses.
         *
         * @param one status being compared
         * @param two status being compared with
         * @return -1 if an Unlocked is compared with a Locked, 1 the other way round;
         *         two Unlocked are ordered by descending unlock date, a dated one first;
         *         two Locked are ordered with the visible one first; otherwise 0
         */
        fun compare(one: AchievementStatus, two: AchievementStatus): Int {
            return when {
                one is Unlocked && two is Locked -> -1
                one is Locked && two is Unlocked -> 1
                one is Unlocked && two is Unlocked -> {
                    // With both dates null the pair compares equal. With both set, the date
                    // comparison is negated, so a later unlock gives -1 and sorts first.
                    if (one.unlockedDate != null || two.unlockedDate != null) {
                        if (one.unlockedDate != null && two.unlockedDate != null) {
                            -(one.unlockedDate.compareTo(two.unlockedDate))
                        } else if (one.unlockedDate != null) {
                            -1 // A dated one sorts before one without a date
                        } else 1
                    } else 0
                }
                one is Locked && two is Locked ->
                    if (one.hidden == two.hidden) {
                        0 // Equals
                    } else if (one.hidden) {
                        1 // Hidden sorts last
                    } else {
                        -1 // Other is hidden, so that's greater
                    }
                else -> 0 // Otherwise treated as equal
            }
        }
    }

    data class Unlocked(
        val unlockedDate: Date?,
        val isNotified: Boolean
    ) : AchievementStatus {
        override fun compareStatus(other: AchievementStatus): Int =
            StatusOrder.compare(this, other)
    }

    /**
     * With the defaults, type is ParseError.ParseError and hidden is false, so a plain Locked()
     * sorts among the visible locked entries.
     */
    data class Locked(
        val type: ParseError = ParseError.ParseError,
        val hidden: Boolean = false
    ) : AchievementStatus {
        override fun compareStatus(other: AchievementStatus): Int =
            StatusOrder.compare(this, other)
    }
}
