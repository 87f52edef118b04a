/*
 * Coroutine context element that catches uncaught failures of the coroutines it is installed in
 * and writes them to the error log.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.mediaclient.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Handler that logs exceptions.
 */
class ExceptionLoggingHandler(
    key: CoroutineExceptionHandler.Key
) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        // The context is ignored; only the fixed tag, the format and the throwable itself are
        // logged.
        Log.errorFormat(logTag, logMessage, exception)
    }

    private companion object {
        private val logMessage: String = MenuCL.decode("")
        private val logTag: String = MenuCL.decode("")
    }
}
