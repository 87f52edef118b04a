package app.context

import com.netflix.games.util.Logger
import com.netflix.mediaclient.Log

/**
 * Where the SDK's API clients write their log lines: the platform log.
 */
class LogSink : Logger {
    override fun verbose(tag: String, message: () -> String) {
        Log.verbose(tag, message())
    }

    override fun debug(tag: String, message: () -> String) {
        Log.debug(tag, message())
    }

    override fun info(tag: String, message: () -> String) {
        Log.info(tag, message())
    }

    override fun warning(tag: String, message: () -> String) {
        Log.warn(tag, message())
    }

    override fun error(tag: String, message: () -> String) {
        Log.error(tag, message())
    }
}
