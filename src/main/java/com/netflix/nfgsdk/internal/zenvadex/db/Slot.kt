/*
 * Represents a stored record with a name, a value, several optional text fields and two mutable
 * fields, status and data. isRetryable is true only when there is no source and the status is 1 or
 * 3. equals and hashCode cover all seven fields, including the mutable ones, so changing status or
 * data on a Slot that is already a key in a hash-based set or map leaves it filed under its old
 * hash. toString joins the fields with strings the companion decodes once, at class load.
 */
package com.netflix.nfgsdk.internal.zenvadex.db

class Slot(
    @JvmField val name: String,
    @JvmField val value: String,
    @JvmField val source: String?,
    @JvmField var status: Int,
    @JvmField val extra: String?,
    @JvmField val label: String?,
    @JvmField var data: String?,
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
            // The table is built on the first decode using this class's own constant, and its
            // entries lie in 0..62.
            val tbl = decodeTable ?: CharArray(0x7FFF).also {
                var state = 3
                for (i in 0 until 0x7FFF) {
                    state = (state + (state xor i) + 108) % 63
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
            if (fromWrapper) {
                initStrings(false)
            }
            // Nine strings are decoded in an order unrelated to their use in toString; the order
            // does not matter because each call is independent.
            valueParamName = decodeString("")
            nameParamName = decodeString("")
            fieldSeparatorD = decodeString("")
            fieldSeparatorCD = decodeString("")
            endLabel = decodeString("")
            toStringPrefix = decodeString("")
            fieldSeparatorA = decodeString("")
            fieldSeparatorC = decodeString("")
            fieldSeparatorB = decodeString("")
        }
        internal lateinit var valueParamName: String
        internal lateinit var nameParamName: String
        internal lateinit var fieldSeparatorD: String
        internal lateinit var fieldSeparatorCD: String
        internal lateinit var endLabel: String
        internal lateinit var toStringPrefix: String
        internal lateinit var fieldSeparatorA: String
        internal lateinit var fieldSeparatorC: String
        internal lateinit var fieldSeparatorB: String
    }

    fun isRetryable(): Boolean {
        // The non-short-circuit and/or evaluate every operand, which has no effect here because
        // none has side effects. For example, a null source with status 3 gives true, while source
        // "x" with status 1, or a null source with status 2, gives false.
        return (source == null) and ((status == 1) or (status == 3))
    }

    override fun equals(other: Any?): Boolean {
        if (this === (other)) {
            return true
        }
        if (other !is Slot) {
            return false
        }
        if (name != (other).name) {
            return false
        }
        if (value != other.value) {
            return false
        }
        if (source != (other).source) {
            return false
        }
        if (status != other.status) {
            return false
        }
        if (extra != (other).extra) {
            return false
        }
        if (label != (other).label) {
            return false
        }
        if (data != other.data) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + (source?.hashCode() ?: 0)
        // The hash of an Int is the value itself, so status 3 adds 3 at this step.
        result = 31 * result + status.hashCode()
        result = 31 * result + (extra?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        // Uses the same field order as equals; a null optional field contributes 0.
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder(toStringPrefix)
        // The output order is name, value, source, status, extra, label, then data after endLabel.
        // The separator names do not follow their output order, so check the calls before
        // reordering them. Null fields print as null.
        sb.append(name).append(fieldSeparatorA).append(value)
            .append(fieldSeparatorB).append(source).append(fieldSeparatorCD).append(status)
            .append(fieldSeparatorD).append(extra).append(fieldSeparatorC).append(label).append(endLabel)
        return sb.append(data).append(')').toString()
    }
}
