package app.logging

/**
 * Base of the classes and companions that carry a log tag.
 */
open class BaseLogger(private val loggerTag: String = "") {
    /** The tag that log lines of the owner carry. */
    val logTag: String
        get() = loggerTag

    override fun toString(): String = loggerTag
}
