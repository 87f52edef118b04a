package app.graphql.input

import com.apollographql.apollo3.api.Optional

class TwoOptionalInput(
    val selection: Optional<Any?>,
    val page: Optional<Int?>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TwoOptionalInput) return false
        if (selection != other.selection) return false
        if (page != other.page) return false
        return true
    }

    override fun hashCode(): Int {
        var result = selection.hashCode()
        result = 31 * result + page.hashCode()
        return result
    }

    override fun toString(): String = StringBuilder(prefix).append(selection).append(separator).append(page).append(')').toString()

    private companion object {
        private var prefix: String = StringDecoder.decode("")
        private var separator: String = StringDecoder.decode("")
    }
}
