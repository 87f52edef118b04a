package achievement.query

/**
 * The flags of an entry's [AchievementStatus2] that the cache summary event reports.
 */
class AchievementStatus {
    companion object {
        // Read on this device.
        fun fromByte(status: AchievementStatus2): Boolean = status == AchievementStatus2.READ

        // Still locked, shown or hidden.
        fun timesAwarded(status: AchievementStatus2): Boolean =
            status == AchievementStatus2.LOCKED || status == AchievementStatus2.HIDDEN

        // Marked read.
        fun deliveryTimesUpdated(status: AchievementStatus2): Boolean = status == AchievementStatus2.READ

        // Unlocked and not yet read.
        fun timesUpdated(status: AchievementStatus2): Boolean = status == AchievementStatus2.UNLOCKED
    }
}
