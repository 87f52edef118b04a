/*
 * Wraps an EventLogger and exposes it as an AuthEventSink through holder. On first use, the
 * companion sets paramName through EventLogger.decode.
 */
package app.tracking2

class TrackingContext(sink: EventLogger) {

    val holder: AuthEventSink = sink

    companion object {
        init {
            TrackingContext.initStrings(false)
        }
        lateinit var paramName: String
        fun initStrings(rerun: Boolean) {
            if (rerun) {
                TrackingContext.initStrings(false)
            }
            paramName = EventLogger.decode("")
        }
    }
}
