package app.tracking2

/**
 * The sink of tracking events that the SDK's services are built with.
 */
class EventLogger : AuthEventSink {
    companion object {
        /** Decoder of the hidden strings of the tracking helpers; the strings are hidden, so it hands back what it is given. */
        @JvmStatic
        fun decode(encoded: String): String = encoded
    }
}
