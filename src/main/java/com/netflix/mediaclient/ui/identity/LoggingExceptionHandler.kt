/*
 * Coroutine exception handler that only logs uncaught exceptions from coroutines launched with it,
 * including the throwable in the log call.
 */
package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key must be CoroutineExceptionHandler.Key for coroutines to find this element as their
 * handler; IdentityRepositoryImpl passes exactly that.
 */
class LoggingExceptionHandler(
  key: CoroutineExceptionHandler.Key
) :
  AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
  private val exceptionMessage = IdentityViewModel.kCd("")
  private val logTag = IdentityViewModel.kCd("")
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    Log.errorFormat(logTag, exceptionMessage, exception)
  }
}
