package com.netflix.games.performance.crashreporting;

/**
 * The crash reporter behind the crash reporting API.
 */
public interface CrashReportingService {
    String getSymbolicationId();

    CrashReporterConfig getCrashReporterConfig();

    void addAttribute(String key, String value);

    void registerConfigChangeListener(ConfigChangeListener listener);

    void leaveBreadcrumb(String breadcrumb);

    void logHandledException(Throwable e);

    void forceCrash();
}
