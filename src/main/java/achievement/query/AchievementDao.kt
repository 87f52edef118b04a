package achievement.query

/**
 * The Room DAO of the achievement entries; its queries run through the callables of this package.
 */
interface AchievementDao
