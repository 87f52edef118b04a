/*
 * Turns sign-in failures into StatusErrorWithMessage values in two ways: by the ordinal of a
 * FieldKind error code, or by matching an error name against strings decoded when the companion
 * loads. Both mappers pass their result through setRetryable, so a non-null text becomes the
 * message and marks the status retryable. The seven name fields are filled by initStrings from the
 * companion init block through LoginManager.decodeString, so mapErrorName can only match once that
 * has run.
 */
package account

import app.graphql.input.FieldKind
import app.lifecycle.StatusErrorWithMessage
import com.netflix.mediaclient.StatusCode
import app.graphql2.ValueHolder

/**
 * Holds no state or members of its own; all mapping is done through the companion's static
 * functions.
 */
sealed class ErrorStatusMapper {

    companion object {
        /**
         * Public and mutable, so any code that assigns it changes whether the loops in the
         * ordinal-7 and fourth-name branches run.
         */
        @JvmField
        var seed = 6897

        /**
         * These are lateinit, so reading one before initStrings has assigned it throws
         * UninitializedPropertyAccessException; the init block below prevents that.
         */
        private lateinit var firstErrorName: String
        private lateinit var fourthErrorName: String
        private lateinit var secondErrorName: String
        private lateinit var fifthErrorName: String
        private lateinit var thirdErrorName: String
        private lateinit var nameParamName: String
        private lateinit var codeParamName: String


        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            // With reinit true the assignments run twice, and the second pass gives the same
            // values as long as decodeTable is unchanged.
            if (reinit) {
                initStrings(false)
            }
            secondErrorName = LoginManager.decodeString("")
            firstErrorName = LoginManager.decodeString("")
            codeParamName = LoginManager.decodeString("")
            nameParamName = LoginManager.decodeString("")
            fifthErrorName = LoginManager.decodeString("")
            fourthErrorName = LoginManager.decodeString("")
            thirdErrorName = LoginManager.decodeString("")
        }

        @JvmStatic
        fun mapErrorCode(code: FieldKind, holder: ValueHolder?): StatusErrorWithMessage {
            // Matching is on the ordinal, not the constant, so reordering FieldKind's constants
            // silently changes the mapping. For example, a code with ordinal 12 gives
            // GRAPHQL_ERROR. Any ordinal above 15 reaches else and throws
            // NoWhenBranchMatchedException instead of returning a status.
            return when (code.ordinal) {
                0 -> StatusErrorWithMessage(StatusCode.BAD_INPUT)
                1 -> StatusErrorWithMessage(StatusCode.BAD_SESSION)
                2 -> StatusErrorWithMessage(StatusCode.ENFORCE_QUERY_ALLOWLIST)
                // Three different codes share one generic GraphQL status.
                3, 12, 15 -> StatusErrorWithMessage(StatusCode.GRAPHQL_ERROR)
                4 -> StatusErrorWithMessage(StatusCode.PARSE_ERROR)
                5 -> StatusErrorWithMessage(StatusCode.QUERY_ALLOWLIST_MISMATCH)
                6 -> StatusErrorWithMessage(
                    StatusCode.REQUEST_WHITELIST_MISMATCH
                )
                7 -> {
                    StatusErrorWithMessage(StatusCode.REQUEST_LIMIT_EXCEEDED).also {
                        // seed keeps its start value, so this branch does not run
                        if ((seed xor 0x1af1) != 0) {
                            while (true) {
                                val current = seed
                                val probe = current + 208
                                if (probe == 88) {
                                    seed = current + current
                                    break
                                }
                                if (probe == 197) {
                                    seed = seed shr 92
                                } else if (probe != 255) {
                                    continue
                                }
                                while (true) {
                                    seed = seed xor 0x1c73
                                    seed = seed shr 92
                                }
                            }
                        }
                    }
                }
                8 -> StatusErrorWithMessage(StatusCode.THROTTLED)
                9 -> StatusErrorWithMessage(StatusCode.INVALID_REQUEST)
                10 -> StatusErrorWithMessage(StatusCode.INVALID_REQUEST_PARAMETER)
                11 -> StatusErrorWithMessage(StatusCode.AUTH_TOKEN_MISSING)
                13 -> StatusErrorWithMessage(StatusCode.API_UNAVAILABLE)
                14 -> StatusErrorWithMessage(StatusCode.IN_HOUSE_ERROR)
                else -> throw NoWhenBranchMatchedException()
            }.setRetryable(holder?.value)
        }

        @JvmStatic
        fun mapErrorName(errorName: String, errorMessage: String?) = when (errorName) {
            secondErrorName -> StatusErrorWithMessage(StatusCode.SECOND_NAMED_ERROR)
            fifthErrorName -> StatusErrorWithMessage(StatusCode.FIFTH_NAMED_ERROR)
            fourthErrorName -> StatusErrorWithMessage(StatusCode.FOURTH_NAMED_ERROR).also {
                // seed keeps its start value, so this branch does not run
                if ((seed xor 0x1af1) != 0) {
                    while (true) {
                        val current = seed
                        if (current + 117 != 95) {
                            continue
                        }
                        seed = current * 101
                    }
                }
            }
            firstErrorName -> StatusErrorWithMessage(StatusCode.FIRST_NAMED_ERROR)
            thirdErrorName -> StatusErrorWithMessage(StatusCode.THIRD_NAMED_ERROR)
            else -> StatusErrorWithMessage(StatusCode.UNRECOGNIZED_ERROR_NAME)
        }.setRetryable(errorMessage)

        /**
         * Mutates and returns the same object. A null value leaves the message and retryable flag
         * as the constructor set them.
         */
        private fun StatusErrorWithMessage.setRetryable(value: String?) = this.apply {
            if (value != null) {
                message = value
                retryable = true
            }
        }
    }
}
