/*
 * Carries a __typename plus three nullable branch objects, each of a different type, as one value
 * object. equals checks all four properties in declaration order. hashCode folds them with the
 * multiplier 31 and uses 0 for any null branch. toString prints them between decoded separators.
 * The companion holds guardValue55, a public mutable static field that hashCode reads whenever the
 * second branch is null.
 */
package app.graphql2

class HandleSuggestionResult(
    val __typename: String,
    val onNGPPlayer_SuggestedHandle: RateLimitInfo?,
    val onNGPPlayer_HandleSuggestionsPoolExhaustedError: MessageValue?,
    val onNGPPlayer_SuggestHandleThottledError: ErrorMessage?
) {
    companion object {
        @JvmField
        var guardValue55 = 2798
        private val separatorText2 = StringDecoder.decode("")
        private val separatorText3 = StringDecoder.decode("")
        private val separatorText = StringDecoder.decode("")
        private val nullMessage = StringDecoder.decode("")
        private val prefixText = StringDecoder.decode("")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HandleSuggestionResult) return false
        if (__typename != other.__typename) return false
        if (onNGPPlayer_SuggestedHandle != other.onNGPPlayer_SuggestedHandle) return false
        if (onNGPPlayer_HandleSuggestionsPoolExhaustedError != other.onNGPPlayer_HandleSuggestionsPoolExhaustedError) return false
        if (onNGPPlayer_SuggestHandleThottledError != other.onNGPPlayer_SuggestHandleThottledError) return false
        return true
    }

    override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = result * 31 + (onNGPPlayer_SuggestedHandle?.hashCode() ?: 0)
        // Computed by an explicit branch rather than the ?: 0 form used for the other fields, but
        // it gives the same outcome: 0 for null, the object's hash otherwise.
        val poolExhaustedHash: Int
        if (onNGPPlayer_HandleSuggestionsPoolExhaustedError == null) {
            // Opaque guard: the loops only run if guardValue55 no longer holds 2798
            if ((guardValue55 xor 2798) != 0) {
                while (guardValue55 + 52 != 66) {
                }
                while (true) {
                    guardValue55 = guardValue55 xor 3125
                }
            }
            poolExhaustedHash = 0
        } else {
            poolExhaustedHash = onNGPPlayer_HandleSuggestionsPoolExhaustedError.hashCode()
        }
        result = result * 31 + poolExhaustedHash
        // Example: with guardValue55 still 2798 and all three branches null, the result is
        // __typename.hashCode() times 29791 (31 cubed), wrapping on Int overflow.
        result = result * 31 + (onNGPPlayer_SuggestHandleThottledError?.hashCode() ?: 0)
        return result
    }

    /**
     * The separators sit in field order, so the branches print as typename, then first, second and
     * third branch. A null branch prints as "null".
     */
    override fun toString(): String = prefixText + __typename + separatorText + onNGPPlayer_SuggestedHandle + separatorText2 + onNGPPlayer_HandleSuggestionsPoolExhaustedError + separatorText3 + onNGPPlayer_SuggestHandleThottledError + ')'
}
