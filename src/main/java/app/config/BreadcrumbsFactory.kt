package app.config

/**
 * Holds the one crash reporter of the process; every accessor returns the same [BacktraceReporter].
 */
object BreadcrumbsFactory {
    private val reporter: Breadcrumbs by lazy { BacktraceReporter() }

    @JvmStatic
    fun create(): Breadcrumbs = reporter

    @JvmStatic
    fun getInstance(): Breadcrumbs = reporter

    @JvmStatic
    fun getReporter(): Breadcrumbs = reporter
}
