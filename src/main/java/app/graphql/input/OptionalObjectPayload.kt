package app.graphql.input

import com.apollographql.apollo3.api.Optional

class OptionalObjectPayload(
    val value: Optional<OptionalWrapper2?>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OptionalObjectPayload) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        return result
    }

    override fun toString(): String = StringBuilder(prefix).append(value).append(')').toString()

    private companion object {
        private var prefix: String = StringDecoder.decode("")
    }
}
