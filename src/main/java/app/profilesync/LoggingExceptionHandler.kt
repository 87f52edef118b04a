/*
 * Acts as a coroutine exception handler that logs any uncaught exception at error level instead of
 * rethrowing it; the coroutine context passed in is ignored.
 */
package app.profilesync

import com.netflix.mediaclient.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key is typed as CoroutineExceptionHandler.Key, so coroutines find this element as their
 * exception handler.
 */
class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.error(
            LOG_TAG,
            "$EXCEPTION_PREFIX$exception"
        )
    }

    companion object {
        @JvmStatic
        private val LOG_TAG: String =
            ProfileSyncListener.decodeString("")

        @JvmStatic
        private val EXCEPTION_PREFIX: String =
            ProfileSyncListener.decodeString("")
    }
}
