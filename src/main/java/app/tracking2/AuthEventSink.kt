package app.tracking2

/**
 * Something that receives the SDK's tracking events; screens and the crash reporter hold it.
 */
interface AuthEventSink
