package app.graphql.input

import com.apollographql.apollo3.api.Optional

class SixOptionalInput(
    val first: Optional<Int?>,
    val second: Optional<Int?>,
    val third: Optional<Any?>,
    val fourth: Optional<Int?>,
    val fifth: Optional<Int?>,
    val sixth: Optional<SortOrder?>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SixOptionalInput) return false
        if (first != other.first) return false
        if (second != other.second) return false
        if (third != other.third) return false
        if (fourth != other.fourth) return false
        if (fifth != other.fifth) return false
        if (sixth != other.sixth) return false
        return true
    }

    override fun hashCode(): Int {
        var result = first.hashCode()
        result = 31 * result + second.hashCode()
        result = 31 * result + third.hashCode()
        result = 31 * result + fourth.hashCode()
        result = 31 * result + fifth.hashCode()
        result = 31 * result + sixth.hashCode()
        return result
    }

    override fun toString(): String = StringBuilder(prefix).append(first).append(separator).append(second).append(separator).append(third).append(separator).append(fourth).append(separator).append(fifth).append(separator).append(sixth).append(')').toString()

    private companion object {
        private var prefix: String = StringDecoder.decode("")
        private var separator: String = StringDecoder.decode("")
    }
}
