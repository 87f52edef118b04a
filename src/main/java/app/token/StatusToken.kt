package app.token


class StatusToken(val status: TokenStatus, val token: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusToken) return false

        if (status != other.status) return false
        if (token != other.token) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (token?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return prefix + status + separator + token + ')'
    }
    companion object {
        private val prefix = TokenFetcher.decodeString("")
        private val separator = TokenFetcher.decodeString("")
    }
}
