package app.tracking2

/**
 * The sink of tracking events that the SDK's services are built with.
 */
class EventLogger : AuthEventSink
