package com.b.d

/**
 * Scratch state the string decoders share while they run: the lock they hold, the current index
 * and the last key character.
 */
object sendPriority {
    @JvmField
    val AuthFailureError = Any()

    @JvmField
    var NetworkError: Int = 0

    @JvmField
    var ParseError: Char = '\u0000'
}
