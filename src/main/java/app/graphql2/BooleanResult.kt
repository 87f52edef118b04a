/*
 * Wraps a single nullable success flag as a value object. Equality and hash follow that flag, and
 * a null flag hashes to 0. toString appends the flag after a decoded prefix that the companion's
 * init sets once.
 */
package app.graphql2

class BooleanResult(
    val success: Boolean?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BooleanResult) return false

        return success == other.success
    }

    override fun hashCode(): Int {
        return success?.hashCode() ?: 0
    }

    override fun toString(): String {
        return StringBuilder(toStringPrefix).append(success).append(')').toString()
    }


    companion object {


        internal lateinit var toStringPrefix: String


        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(recursive: Boolean) {
            if (recursive)
                initStrings(recursive = false)
            toStringPrefix =
                    StringDecoder3.decodeString("")
        }
    }
}
