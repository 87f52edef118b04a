package app.decoding

/** Marks an achievement list read that keeps the locked achievements. */
object LockedStatusFilter

/** Marks an achievement list read that keeps the unlocked achievements. */
object UnlockedStatusFilter
