/*
 * Wraps one present Optional and hands equality and hashing to it, so wrappers of equal values
 * compare equal and hash alike.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

/**
 * The Optional.Present type keeps Optional.Absent from being wrapped.
 */
class OptionalWrapper2(val value: Optional.Present<*>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OptionalWrapper2) return false
        return value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = StringBuilder(prefix).append(value).append(')').toString()

    private companion object {
        private var prefix: String = StringDecoder.decode("")
    }
}
