package tracking

/**
 * Something that reports the SDK's tracking events; the telemetry logger holds it.
 */
interface EventReporter
