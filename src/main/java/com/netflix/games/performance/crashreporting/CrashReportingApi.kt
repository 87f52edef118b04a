package com.netflix.games.performance.crashreporting

/**
 * Reports handled exceptions, breadcrumbs and attributes to the crash reporter.
 */
public interface CrashReportingApi {
    public fun addAttribute(key: String, value: String)

    public fun leaveBreadcrumb(message: String)

    public fun logHandledException(throwable: Throwable)

    public fun forceCrash()
}
