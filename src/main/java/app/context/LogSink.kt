package app.context

import com.netflix.mediaclient.Log

/**
 * Where the SDK's API clients write their log lines: the platform log.
 */
class LogSink {
    fun debug(tag: String?, message: String) {
        Log.debug(tag, message)
    }

    fun info(tag: String?, message: String) {
        Log.info(tag, message)
    }

    fun error(tag: String?, message: String) {
        Log.error(tag, message)
    }
}
