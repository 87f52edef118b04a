/*
 * Models a switch outcome as a type-name string plus an optional AuthSession and an optional
 * LocalizedReason, with equality and hashing over all three. toString joins them with the decoded
 * prefix, sepSuccess and sepFailure. The companion's init assigns these strings once, at class
 * load, before any instance can print.
 */
package app.graphql2

class ProfileSwitchResult(
    val typename: kotlin.String,
    val onSuccess: AuthSession?,
    val onFailure: LocalizedReason?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileSwitchResult) return false

        if (typename != other.typename) return false
        if (onSuccess != other.onSuccess) return false
        if (onFailure != other.onFailure) return false

        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        // Each nullable part adds 0 when it is absent, so with both null the hash is 31 * 31 *
        // typename.hashCode().
        result = 31 * result + (onSuccess?.hashCode() ?: 0)
        result = 31 * result + (onFailure?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String {
        return StringBuilder(prefix).append(typename).append(sepSuccess)
                .append(onSuccess).append(sepFailure)
                .append(onFailure).append(')').toString()
    }


    companion object {


        internal lateinit var prefix: String

        internal lateinit var sepSuccess: String

        internal lateinit var sepFailure: String

        internal lateinit var typenameMessage: String


        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(recursive: Boolean) {
            if (recursive)
                initStrings(recursive = false)

            prefix = StringDecoder3.decodeString("")
            sepSuccess = StringDecoder3.decodeString("")
            sepFailure = StringDecoder3.decodeString("")
            typenameMessage = StringDecoder3.decodeString("")
        }
    }
}
