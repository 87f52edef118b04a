package app.config

/**
 * Holds the one crash reporter of the process; every accessor returns the same [BacktraceReporter].
 */
object BreadcrumbsFactory {
    private val crashReporter: Breadcrumbs by lazy { BacktraceReporter() }

    @JvmStatic
    fun create(): Breadcrumbs = crashReporter

    @JvmStatic
    fun getInstance(): Breadcrumbs = crashReporter

    @JvmStatic
    fun getReporter(): Breadcrumbs = crashReporter
}
