package achievement.query

/**
 * The state of an achievement entry, stored by its [code]: locked (shown or hidden) or unlocked
 * (read or not yet read).
 */
enum class AchievementStatus2(val code: Int) {
    LOCKED(0),
    HIDDEN(1),
    UNLOCKED(2),
    READ(3);

    companion object {
        /**
         * [locked] is set while the server reports no unlock; [hidden] matters only then and
         * [readMarked] only once unlocked.
         */
        @JvmStatic
        fun from(hidden: Boolean, locked: Boolean, readMarked: Boolean): AchievementStatus2 = when {
            locked && hidden -> HIDDEN
            locked -> LOCKED
            readMarked -> READ
            else -> UNLOCKED
        }

        @JvmStatic
        fun fromCode(code: Int): AchievementStatus2? = values().firstOrNull { it.code == code }

        @JvmStatic
        fun primaryValues(): List<Int> = listOf(LOCKED.code, HIDDEN.code)

        @JvmStatic
        fun secondaryValues(): List<Int> = listOf(UNLOCKED.code, READ.code)
    }
}
