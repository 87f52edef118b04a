package com.netflix.mediaclient.ui.gdp.viewmodel

/** Where a request for a value is: not started, running, failed or done with the value. */
sealed class Async<out T> {
    object Uninitialized : Async<Nothing>()

    object Loading : Async<Nothing>()

    data class Fail(val error: Throwable) : Async<Nothing>()

    data class Success<out T>(private val value: T) : Async<T>() {
        operator fun invoke(): T = value
    }
}
