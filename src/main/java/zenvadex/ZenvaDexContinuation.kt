package zenvadex

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Continuation for [ZenvaDexSync.getRefreshToken]. Its companion also holds the
 * string decoder used throughout this package.
 */
internal class ZenvaDexContinuation(
    val sync: ZenvaDexSync,
    private val completion: Continuation<Any?>
) : Continuation<Any?> {

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result)
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure<Any?>(e)
        }
        completion.resumeWith(outcome)
    }

    override val context: CoroutineContext
        get() = completion.context

    var slotResult: Any? = null

    var lastResult: Any? = null

    var slot: Any? = null

    var extra: Any? = null

    var index: Int = 0

    var resumeFlags: Int = 0

    /**
     * Stores the resumed value, marks the call as resumed and re-enters
     * [ZenvaDexSync.getRefreshToken].
     *
     * @param resumeValue  Value the coroutine was resumed with.
     * @return The coroutine's result, or COROUTINE_SUSPENDED.
     */
    fun invokeSuspend(resumeValue: Any?): Any? {
        lastResult = resumeValue
        resumeFlags = resumeFlags or Int.MIN_VALUE
        // getRefreshToken stands nowhere in the tree; the suspend function this state machine
        // belongs to is the sync's sync(), which is re-entered in its compiled form
        @Suppress("UNCHECKED_CAST")
        return (ZenvaDexSync::sync as (ZenvaDexSync, Continuation<Any?>) -> Any?)(sync, this)
    }

    companion object {
        @JvmField
        var opaqueState = 7239

        @JvmField
        var decodeTable: CharArray? = null

        /**
         * XOR-decodes a string using a one-time lazily-initialized character table.
         * Each character is XOR'd with a position-derived key.
         *
         * @param encoded  Encoded string.
         * @return         The decoded string.
         */
        @JvmStatic
        fun decodeString(encoded: String): String {
            val table = decodeTable ?: run {
                val buf = CharArray(32767)
                decodeTable = buf
                var state = 3
                var i = 0
                while (i < 32767) {
                    state = (state + (state xor i) + 61) % 63
                    buf[i] = state.toChar()
                    i++
                    if ((opaqueState xor 0x1c47) != 0) {
                        while (true) {
                            val current = opaqueState
                            val shifted = current + 39
                            if (shifted == 12) {
                                break
                            }
                            if (shifted != 158) {
                                continue
                            }
                            opaqueState = current xor 0x77e
                        }
                        while (true) {
                            opaqueState = opaqueState * 39 % 103 shr 31
                        }
                    }
                }
                buf
            }
            val out = CharArray(encoded.length)
            val src = encoded.toCharArray()
            for (i in src.indices) {
                out[i] = (src[i].code xor table[i].code).toChar()
            }
            return String(out)
        }
    }
}
