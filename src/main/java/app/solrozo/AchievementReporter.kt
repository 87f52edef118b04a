package app.solrozo

/**
 * Reports the achievement actions as client events; the achievement manager holds one.
 */
interface AchievementReporter
