/*
 * Passes log calls from implementers on to a shared Logger, either with an explicit tag and a
 * lazily built message, or with the implementer's own tag and a ready string. The logFailure
 * extensions log a result's error as a warning under that tag.
 */
package com.netflix.games.util

import com.netflix.games.Error
import com.netflix.games.NetflixResult
import com.netflix.games.Result

/**
 * Implementers supply tag and logger, and each default method reads logger when it is called.
 */
internal interface LoggingContext {
    val tag: String
    val logger: Logger

    fun verbose(tag: String, message: () -> String) {
        logger.verbose(tag, message)
    }

    fun debug(tag: String, message: () -> String) {
        logger.debug(tag, message)
    }

    fun info(tag: String, message: () -> String) {
        logger.info(tag, message)
    }

    fun warning(tag: String, message: () -> String) {
        logger.warning(tag, message)
    }

    fun error(tag: String, message: () -> String) {
        logger.error(tag, message)
    }

    fun logVerbose(message: String) {
        logger.verbose(tag, message)
    }

    fun logDebug(message: String) {
        logger.debug(tag, message)
    }

    fun logInfo(message: String) {
        logger.info(tag, message)
    }

    fun logWarning(message: String) {
        logger.warning(tag, message)
    }

    fun logError(message: String) {
        logger.error(tag, message)
    }

    /**
     * Returns the same receiver whether or not error is null, so it can sit inside a call chain.
     */
    fun <T> NetflixResult<T>.logFailure(
        msg: (Error) -> String = { it.toString() }
    ): NetflixResult<T> {
        apply {
            if (error != null) {
                logger.warning(this@LoggingContext.tag) { msg(error!!) }
            }
        }

        return this
    }

    /**
     * Success passes through unlogged, while Failure logs msg(error), by default the error's
     * toString.
     */
    fun <A, X> Result<A, X>.logFailure(msg: (X) -> String = { it.toString() }): Result<A, X> {
        return when (this) {
            is Result.Success -> this
            is Result.Failure -> {
                logger.warning(this@LoggingContext.tag) { msg(error) }
                this
            }
        }
    }
}
