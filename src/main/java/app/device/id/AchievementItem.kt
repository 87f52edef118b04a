package app.device.id

/** A device identity record. */
interface AchievementItem
