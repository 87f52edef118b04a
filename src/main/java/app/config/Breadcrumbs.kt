package app.config

/**
 * The crash reporter as the SDK's parts use it: attributes, breadcrumbs and handled exceptions.
 */
interface Breadcrumbs {
    fun addAttribute(key: String, value: String)

    fun leaveBreadcrumb(breadcrumb: String)

    fun logHandledException(e: Throwable)
}
