package stats.netflix

/**
 * Holds the factory of the stat submitters.
 */
object RepositoryHolder {
    @JvmField
    val factory = StatsSubmitterFactory()
}
