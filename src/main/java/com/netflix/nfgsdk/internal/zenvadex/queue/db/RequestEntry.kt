/*
 * Represents one queued request record: a sequence number, a url, a method, an optional body, a
 * retryAt value, headers held as a single string, and an attempt count. Only sequence is mutable,
 * and equals and hashCode include it, so reassigning it changes both equality and the hash of an
 * entry already stored in a hash-based collection. toString joins every field with strings that
 * the companion decodes at class load through initStrings, using a key table built with this
 * class's own constant.
 */
package com.netflix.nfgsdk.internal.zenvadex.queue.db

/**
 * Queue entry.
 */
class RequestEntry(
    @JvmField var sequence: Long,
    @JvmField val url: String,
    @JvmField val method: String,
    @JvmField val body: String?,
    @JvmField val retryAt: Long,
    @JvmField val headers: String,
    @JvmField val attempts: Int,
) {
    companion object {
        @JvmField
        var decodeTable : CharArray? = null

        init {
            initStrings(false)
        }

        // XORs each character with a key table that is generated on first use
        @JvmStatic
        fun decodeString(encoded : String): String {
            // Entries stay within 0..62, and strings longer than 0x7FFF characters cannot be
            // decoded because the table ends there.
            val tbl = decodeTable ?: CharArray(0x7FFF).also {
                var state = 3
                for (i in 0 until 0x7FFF) {
                    state = (state + (state xor i) + 46) % 63
                    it[i] = state.toChar()
                }
                decodeTable = it
            }
            val codePoints = CharArray(encoded.length)
            val names = encoded.toCharArray()
            for (n in names.indices) {
                codePoints[n] = (names[n].code xor (tbl[n].code)).toChar()
            }
            return String(codePoints)
        }

        @JvmStatic
        fun initStrings(fromWrapper: Boolean) {
            // Passing true repeats the whole assignment pass once more, and the resulting strings
            // are the same.
            if (fromWrapper) {
                initStrings(false)
            }
            urlParamName = decodeString("")
            fieldSeparatorAB = decodeString("")
            fieldSeparatorB = decodeString("")
            headersParamName = decodeString("")
            methodParamName = decodeString("")
            toStringPrefix = decodeString("")
            fieldSeparatorC = decodeString("")
            fieldSeparatorA = decodeString("")
            fieldSeparatorD = decodeString("")
            endLabel = decodeString("")
        }
        /**
         * These lateinit fields come after the init block and have no initializers, so the
         * assignments made in the init block stand.
         */
        internal lateinit var fieldSeparatorB: String
        internal lateinit var urlParamName: String
        internal lateinit var methodParamName: String
        internal lateinit var fieldSeparatorA: String
        internal lateinit var fieldSeparatorAB: String
        internal lateinit var toStringPrefix: String
        internal lateinit var fieldSeparatorD: String
        internal lateinit var fieldSeparatorC: String
        internal lateinit var endLabel: String
        internal lateinit var headersParamName: String
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === (other) -> {
                return true
            }

            other !is RequestEntry -> {
                return false
            }

            // Sequence is compared first after the type check, so entries with identical other
            // fields are still unequal when their sequences differ.
            sequence != (other).sequence -> {
                return false
            }

            url != (other).url -> {
                return false
            }

            method != (other).method -> {
                return false
            }

            // body is nullable, and != on String? treats two nulls as equal.
            body != (other).body -> {
                return false
            }

            retryAt != (other).retryAt -> {
                return false
            }

            headers != (other).headers -> {
                return false
            }

            attempts != (other).attempts -> {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // The hash of a Long folds its high and low 32 bits together with XOR, so sequence 1 and
        // sequence 1 shl 32 both give 1.
        var result = sequence.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + method.hashCode()
        result = 31 * result + (body?.hashCode()?: 0)
        // retryAt is folded the same way as sequence.
        result = 31 * result + retryAt.hashCode()
        result = 31 * result + headers.hashCode()
        result = 31 * result + attempts.hashCode()
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder(toStringPrefix)
        // The output runs sequence, url, method, body, retryAt, headers, then attempts after
        // endLabel and a closing ')'; a null body prints as null.
        sb.append(sequence).append(fieldSeparatorA).append(url)
            .append(fieldSeparatorAB).append(method).append(fieldSeparatorB).append(body)
            .append(fieldSeparatorD)
            .append(retryAt)
            .append(fieldSeparatorC)
            .append(headers)
            .append(endLabel)
        return sb.append(attempts).append(')').toString()
    }

}
