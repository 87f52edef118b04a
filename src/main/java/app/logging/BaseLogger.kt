package app.logging

/**
 * Base of the classes and companions that carry a log tag.
 */
open class BaseLogger(private val loggerTag: String = "") {
    override fun toString(): String = loggerTag
}
