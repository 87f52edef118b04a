/*
 * Holds a __typename with two optional branches, a Code success branch and a Description error
 * branch, compared field by field. hashCode folds in the typename, then the success hash or 0,
 * then the error hash or 0, multiplying by 31 at each step. Before it handles a null success,
 * hashCode also reads the shared companion field loopState. toString prints the prefix and the
 * typename, then each branch after its own decoded separator.
 */
package app.graphql2

class VendPlayerAuthorizationCodeData(
    val typename: String,
    val onNGPVendPlayerAuthorizationCodeSuccess: Code?,
    val onNGPVendPlayerAuthorizationCodeError: Description?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VendPlayerAuthorizationCodeData) return false
        if (this.typename != other.typename) return false
        if (this.onNGPVendPlayerAuthorizationCodeSuccess != other.onNGPVendPlayerAuthorizationCodeSuccess) return false
        if (this.onNGPVendPlayerAuthorizationCodeError != other.onNGPVendPlayerAuthorizationCodeError) return false
        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        // The success branch is read once into a local, so the null check and the hashCode call
        // see the same value.
        val success = onNGPVendPlayerAuthorizationCodeSuccess
        val successHash: Int
        if (success == null) {
            // Only entered once loopState has been lowered below its initial value of 6111.
            if (loopState <= 6110) {
                while (true) {
                    val current = loopState
                    val step = current + 26
                    if (step != 36) {
                        if (step == 64) {
                            loopState = current * 114 xor 0xc88
                            break
                        }
                        if (step != 124) {
                            if (step != 141) {
                                continue
                            }
                        } else {
                            loopState = current * 111
                        }
                    } else {
                        loopState = current % 123
                    }
                    while (true) {
                        loopState += current
                    }
                }
            }
            // A null success adds 0, following the same null rule as the error branch.
            successHash = 0
        } else {
            successHash = success.hashCode()
        }
        result = 31 * result + successHash
        // For example, a typename hash t with both branches null gives 31 * (31 * t + 0) + 0 = 961
        // * t.
        result = 31 * result + (onNGPVendPlayerAuthorizationCodeError?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        StringBuilder(toStringPrefix)
            .append(typename)
            .append(separatorBeforeSuccess).append(onNGPVendPlayerAuthorizationCodeSuccess)
            .append(separatorBeforeError).append(onNGPVendPlayerAuthorizationCodeError)
            .append(')')
            .toString()

    companion object {
        private lateinit var separatorBeforeError: String

        private lateinit var separatorBeforeSuccess: String

        private lateinit var toStringPrefix: String

        private lateinit var typenameParamName: String

        // This field lives in the companion, so every instance shares it. It is also public and
        // mutable, so code outside this class can change it and so change what hashCode runs for a
        // null success.
        var loopState: Int = 6111

        init {
            initStrings(false)
        }

        fun initStrings(strings_initialized: Boolean) {
            // A true argument decodes and assigns all four strings twice.
            if (strings_initialized) initStrings(false)
            typenameParamName = UserProfile2.decodeString("")
            separatorBeforeError = UserProfile2.decodeString("")
            separatorBeforeSuccess = UserProfile2.decodeString("")
            toStringPrefix = UserProfile2.decodeString("")
        }

    }
}
