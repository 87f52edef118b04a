package app.graphql.input

import com.apollographql.apollo3.api.Optional

class PresentValueInput(
    val value: Optional<Any?>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PresentValueInput) return false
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
