/*
 * Models an achievement's status as one of two kinds and makes them sortable: unlocked, with an
 * optional date and a notified flag, or typed, with a kind and a hidden flag. Both classes
 * implement compareTo by calling compareStatus, which passes both operands to
 * StatusOrdering.compareStatuses, so the ordering rules live in one place. equals and hashCode
 * compare every field, while the ordering reads only the date or the hidden flag. Each companion
 * fills its text labels through Achievement.decode when it is first loaded.
 */
package com.netflix.games.progression.achievements.uiInfra.api.models

import achievement.query.AchievementKind
import java.util.Date

interface AchievementStatus : Comparable<AchievementStatus> {

    fun compareStatus(other: AchievementStatus): Int

    /**
     * unlockedDate may be null for an unlocked status; such statuses sort after dated ones.
     */
    class UnlockedStatus(private val unlockedDate: Date?, private val isNotified: Boolean) :
        AchievementStatus {

        override fun compareStatus(other: AchievementStatus): Int =
            StatusOrdering.compareStatuses(this, other)

        /**
         * StatusOrdering reads the private date through this getter.
         */
        fun getUnlockedDate(): Date? = unlockedDate

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UnlockedStatus) return false

            if (unlockedDate != other.unlockedDate) return false
            if (isNotified != other.isNotified) return false

            return true
        }

        /**
         * A null date hashes as 0, and the flag is then mixed in as 31 times result plus its hash;
         * equal objects get equal hashes because both methods use the same two fields.
         */
        override fun hashCode(): Int {
            var result = unlockedDate?.hashCode() ?: 0
            result = 31 * result + isNotified.hashCode()
            return result
        }

        override fun toString(): String =
            StringBuilder(dateLabel)
                .append(unlockedDate)
                .append(notifiedLabel)
                .append(isNotified)
                .append(')')
                .toString()

        /**
         * The ordering ignores isNotified, so two statuses that differ only in that flag compare
         * as 0 while equals returns false; a sorted set would keep only one of them.
         */
        override fun compareTo(other: AchievementStatus): Int = compareStatus(other)

        companion object {

            private lateinit var dateLabel: String

            private lateinit var notifiedLabel: String

            init {
                initStrings()
            }

            // Same pattern as the other companions: true assigns both labels twice.
            @JvmStatic
            fun initStrings(reentry: Boolean = false) {
                if (reentry) initStrings()
                dateLabel = Achievement.decode("")
                notifiedLabel = Achievement.decode("")
            }
        }
    }

    /**
     * type takes part in equals and hashCode but not in ordering, so two typed statuses with
     * different kinds and the same hidden flag compare as 0.
     */
    class TypedStatus(
        private val type: AchievementKind,
        private val hidden: Boolean,
    ) : AchievementStatus {

        override fun compareStatus(other: AchievementStatus): Int =
            StatusOrdering.compareStatuses(this, other)

        fun isHidden(): Boolean = hidden

        override fun compareTo(other: AchievementStatus): Int = compareStatus(other)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TypedStatus) return false

            if (type != other.type) return false
            if (hidden != other.hidden) return false
            return true
        }

        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + hidden.hashCode()
            return result
        }

        override fun toString(): String =
            StringBuilder(typeLabel)
                .append(type)
                .append(hiddenLabel)
                .append(hidden)
                .append(')')
                .toString()

        companion object {

            private lateinit var typeLabel: String

            private lateinit var hiddenLabel: String

            private lateinit var typeParamName: String

            init {
                initStrings()
            }

            @JvmStatic
            fun initStrings(reentry: Boolean = false) {
                if (reentry) initStrings()
                typeLabel = Achievement.decode("")
                hiddenLabel = Achievement.decode("")
                typeParamName = Achievement.decode("")
            }
        }
    }

    object StatusOrdering {
        private lateinit var orderingMessage: String

        /**
         * Fills orderingMessage when the object is first accessed, before compareStatuses can run.
         */
        init {
            initStrings()
        }

        @JvmStatic
        fun initStrings(reentry: Boolean = false) {
            if (reentry) initStrings()
            orderingMessage = Achievement.decode("")
        }

        /**
         * Unlocked statuses come before typed ones. Among unlocked, later dates come first and
         * missing dates last; among typed, non-hidden come before hidden.
         */
        @JvmStatic
        fun compareStatuses(status: AchievementStatus, other: AchievementStatus): Int =
            when {
                // Mixed pairs are decided by class alone: any unlocked status, even one with no
                // date, sorts before any typed one.
                status is UnlockedStatus && other is TypedStatus -> -1
                status is TypedStatus && other is UnlockedStatus -> 1
                // For two dates the natural comparison is negated: if status has the later date,
                // compareTo gives 1 and the result is -1, which puts it first.
                status is UnlockedStatus && other is UnlockedStatus ->
                    when {
                        status.getUnlockedDate() == null && other.getUnlockedDate() == null -> 0
                        // A missing date sorts after a present one, and this check also keeps null
                        // away from the non-null assertions below.
                        status.getUnlockedDate() == null -> 1
                        other.getUnlockedDate() == null -> -1
                        else -> -status.getUnlockedDate()!!.compareTo(other.getUnlockedDate()!!)
                    }
                // Boolean order puts false before true: false.compareTo(true) is -1, so a
                // non-hidden status sorts first. Any other pairing of implementations falls to the
                // final branch and compares as 0.
                status is TypedStatus && other is TypedStatus ->
                    status.isHidden().compareTo(other.isHidden())
                else -> 0
            }
    }

}
