package filter

/** Marks an achievement list read that leaves out nudge achievements. */
object NoNudgeFilter
