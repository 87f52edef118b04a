package achievement.query

/**
 * The kind of an achievement entry, stored by its ordinal.
 */
enum class AchievementKind {
    DEFAULT,
}
