package com.netflix.games.errors

/**
 * The error codes of the public API results, by the name the client events report them under.
 */
enum class ErrorCodes(val code: Int) {
    OK(0),
    ERROR_UNKNOWN(-1),
    ERROR_PLATFORM_NOT_INITIALIZED(-2),
    ERROR_USER_PROFILE_NOT_SELECTED(-3),
    ERROR_INTERRUPTED_BY_PROFILE_SWITCH(-4),
    ERROR_TIMED_OUT(-6),
    ERROR_NETWORK(-7),
    ERROR_UNAVAILABLE(-8),
    ERROR_UNKNOWN_STAT(-3001);

    companion object {
        // A code without a name is reported as its number
        @JvmStatic
        fun getErrorString(code: Int): String = values().firstOrNull { it.code == code }?.name ?: code.toString()
    }
}
