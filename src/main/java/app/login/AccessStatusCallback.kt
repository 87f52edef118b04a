/*
 * Turns the outcome of a login request into a LoginResult and resumes a waiting coroutine with it.
 * onResult starts from the result's status code and lets an action message, then a reason message,
 * override it in that order. It then picks a LoginStep from the code and from the profile state
 * held by the SharedLogoutHandler, and logs before resuming. onStatus takes a shorter path that
 * only sorts a bare Status into transient or not. Both paths resume the same continuation, which a
 * suspendCoroutine continuation allows only once, so each instance must receive just one of these
 * calls.
 */
package app.login

import account.ErrorStatusMapper
import app.account.sync.AccountAgent
import app.account.sync.ProfileGateOutcome
import app.auth.ResultCallback
import app.lifecycle.StatusErrorWithMessage
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.util.StatusCodeUtils
import games.result.StatusResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import login.LoginStep
import login.LoginResult

class AccessStatusCallback(
    sharedLogoutHandler: SharedLogoutHandler,
    requestId: String,
    continuation: Continuation<LoginResult>,
) : ResultCallback {
    private val source = sharedLogoutHandler
    private val requestId = requestId
    private val continuation = continuation

    override fun onResult(result: StatusResult?) {
        // A null result or a null status falls back to UNSPECIFIED.
        var code = result?.status?.statusCode ?: StatusCode.UNSPECIFIED
        val error = result?.actionMessage
        if (error != null) {
            // An action message replaces the status-derived code with the one ErrorStatusMapper
            // maps from the action and its message.
            code = ErrorStatusMapper.mapErrorName(
                error.action,
                error.localizedMessage,
            ).statusCode
        }
        val reasonError = result?.reasonMessage
        // The reason message is checked after the action message, so when both are present the
        // reason's code is the one kept.
        if (reasonError != null) {
            val reason = reasonError.reason
            val localizedMessage = reasonError.localizedMessage
            // The reason is matched against the companion keys in the order A, B, C; any other
            // reason, including null, becomes REASON_OTHER.
            val statusErrorWithMessage =
                when (reason) {
                    errorCodeA -> {
                        val statusError = StatusErrorWithMessage(StatusCode.REASON_A)
                        // Opaque state check; only runs once the seed has been changed elsewhere.
                        if ((seed xor 0x18e0) != 0) {
                            while (true) {
                                val current = seed
                                val shifted = current + 117
                                if (shifted == 29) {
                                    seed = current * 121
                                } else if (shifted != 156) {
                                    continue
                                }
                                seed *= 11858
                                break
                            }
                        }
                        statusError
                    }

                    errorCodeB -> {
                        StatusErrorWithMessage(StatusCode.REASON_B)
                    }

                    errorCodeC -> {
                        StatusErrorWithMessage(StatusCode.REASON_C)
                    }

                    else -> {
                        StatusErrorWithMessage(StatusCode.REASON_OTHER)
                    }
                }
            // Only a non-null localized message sets the message and marks the error retryable;
            // otherwise the error keeps its defaults.
            if (localizedMessage != null) {
                statusErrorWithMessage.message = localizedMessage
                statusErrorWithMessage.retryable = true
            }
            code = statusErrorWithMessage.statusCode
        }
        // Codes with ordinal 95, 96 or 100 give UNAVAILABLE; every other code, 141 included, gives
        // FAILED. For example, a code with ordinal 100 yields UNAVAILABLE.
        val state =
            when (code.ordinal) {
                95, 96 -> LoginStep.UNAVAILABLE
                100 -> LoginStep.UNAVAILABLE
                141 -> LoginStep.FAILED
                else -> LoginStep.FAILED
            }
        // The cast throws ClassCastException if the user agent is not a UserAgentImpl.
        val agent = source.userAgent as UserAgentImpl
        // Checks run in order: a profile not ready to use gives UNAVAILABLE whatever the code.
        // With the gate not yet shown, HOME gives PROFILE_LOCKED and PROFILE_GATE gives
        // PROFILE_OPEN. Anything else uses the code-derived state. Each branch builds a fresh
        // StatusErrorWithMessage from the code alone, so the message and retryable flag set above
        // do not reach the result.
        val outcome =
            if (!agent.isProfileReadyToUse()) {
                LoginResult(
                    LoginStep.UNAVAILABLE,
                    StatusErrorWithMessage(code),
                    requestId,
                )
            } else if (!source.userSession.profilesGateShown &&
                (source.userSession.agent as AccountAgent).profileGateOutcome == ProfileGateOutcome.HOME
            ) {
                LoginResult(
                    LoginStep.PROFILE_LOCKED,
                    StatusErrorWithMessage(code),
                    requestId,
                )
            } else if (!source.userSession.profilesGateShown &&
                (source.userSession.agent as AccountAgent).profileGateOutcome == ProfileGateOutcome.PROFILE_GATE
            ) {
                LoginResult(
                    LoginStep.PROFILE_OPEN,
                    StatusErrorWithMessage(code),
                    requestId,
                )
            } else {
                LoginResult(
                    state,
                    StatusErrorWithMessage(code),
                    requestId,
                )
            }
        val message = buildString { append(resultPrefix);append(outcome) }
        Log.debug(logTag, message)
        // Resuming comes last, after logging, because it hands the outcome to the suspended
        // caller.
        continuation.resume(outcome)
    }

    /**
     * Transient status codes map to UNAVAILABLE and all others to FAILED, and the Status object
     * itself is passed into the LoginResult unchanged.
     */
    override fun onStatus(status: Status) {
        val state =
            if (StatusCodeUtils.isTransient(status.statusCode)) {
                LoginStep.UNAVAILABLE
            } else {
                LoginStep.FAILED
            }
        val message = buildString { append(statusPrefix);append(status.statusCode);append(statusSeparator);append(state) }
        Log.debug(logTag, message)
        continuation.resume(
            LoginResult(
                state,
                status,
                requestId,
            ),
        )
    }

    /**
     * The init block fills the string fields once, when the class is loaded, before any member can
     * read them.
     */
    companion object {
        @JvmField
        var xorKeyTable: CharArray? = null

        @JvmField
        var seed: Int = 6368

        private var parameterName: String = ""
        private var userAgentParam: String = ""
        private var errorCodeB: String = ""
        private var errorCodeC: String = ""
        private var resultPrefix: String = ""
        private var statusPrefix: String = ""
        private var statusSeparator: String = ""
        private var errorCodeA: String = ""
        private var logTag: String = ""

        init {
            initStrings(false)
        }

        // XORs each character with a lazily generated key table.
        @JvmStatic
        fun decode(input: String): String {
            // The key table is built only on the first call and then reused; each entry comes from
            // the previous one and its index, and the modulo keeps it within 0..62.
            if (xorKeyTable == null) {
                xorKeyTable = CharArray(32767)
                var seedA = 3
                for (i in 0 until 32767) {
                    seedA = (seedA + (seedA xor i) + 47) % 63
                    xorKeyTable!![i] = seedA.toChar()
                }
            }
            val output = CharArray(input.length)
            val chars = input.toCharArray()
            // Inputs longer than the table's 32767 entries would index past its end.
            for (i in input.indices) {
                // Each character is XORed with the key at the same position; since XOR undoes
                // itself, decoding the output again gives back the input.
                output[i] = (chars[i].code xor xorKeyTable!![i].code).toChar()
            }
            return String(output)
        }

        @JvmStatic
        fun initStrings(valid: Boolean) {
            // Passing true runs the false path first and then assigns every field again, so both
            // flags leave the fields with the same values.
            if (valid) {
                initStrings(false)
            }
            parameterName = decode("")
            userAgentParam = decode("")
            errorCodeB = decode("")
            errorCodeC = decode("")
            resultPrefix = decode("")
            statusPrefix = decode("")
            statusSeparator = decode("")
            errorCodeA = decode("")
            logTag = decode("")
        }
    }
}
