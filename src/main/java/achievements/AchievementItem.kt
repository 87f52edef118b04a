package achievements

/**
 * The store the achievement flows read progress through; [AchievementDataSource] is the one kept
 * by the achievement sync.
 */
interface AchievementItem
