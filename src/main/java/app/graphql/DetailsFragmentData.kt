/*
 * Fragment data for a title plus six optional typed identifiers. equals checks every field in
 * declaration order, and hashCode folds them with multiplier 31, with a null identifier counting
 * as 0. When identifier is null, hashCode also updates the public companion counter magicNumber.
 * toString lists the fields after companion labels, which the companion init block assigns through
 * StringValueAdapter.decryptString during class initialization, before any instance exists.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class DetailsFragmentData(
    @JvmField val title: String,

    @JvmField val nodeId: NodeId?,

    @JvmField val identifier3: Identifier3?,

    @JvmField val identifier: Identifier?,

    @JvmField val resourceId: ResourceId?,

    @JvmField val identifier2: Identifier2?,

    @JvmField val itemId: ItemId?
) : Fragment.Data {
    companion object {
        private lateinit var prefix: String
        private lateinit var nodeIdLabel: String
        private lateinit var identifier3Label: String
        private lateinit var identifierLabel: String
        private lateinit var resourceIdLabel: String
        private lateinit var identifier2Label: String
        private lateinit var itemIdLabel: String
        private lateinit var titleMessage: String

        /**
         * Public and mutable; inside this class, only hashCode reads and rewrites it, and only on
         * the null-identifier path.
         */
        @JvmField
        var magicNumber: Int = 8784

        init {
            initStrings(initialInit = false)
        }

        @JvmStatic
        fun initStrings(initialInit: Boolean = false) {
            // Passing true repeats all eight label assignments, once in the nested call and once
            // below.
            if (initialInit) {
                initStrings(initialInit = false)
            }

            prefix = StringValueAdapter.decryptString("")
            identifier2Label = StringValueAdapter.decryptString("")
            resourceIdLabel = StringValueAdapter.decryptString("")
            itemIdLabel = StringValueAdapter.decryptString("")
            titleMessage = StringValueAdapter.decryptString("")
            identifier3Label = StringValueAdapter.decryptString("")
            nodeIdLabel = StringValueAdapter.decryptString("")
            identifierLabel = StringValueAdapter.decryptString("")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailsFragmentData) return false
        if (this.title != other.title) return false
        if (this.nodeId != other.nodeId) return false
        if (this.identifier3 != other.identifier3) return false
        if (this.identifier != other.identifier) return false
        if (this.resourceId != other.resourceId) return false
        if (this.identifier2 != other.identifier2) return false
        if (this.itemId != other.itemId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = (result * 31) + (nodeId?.hashCode() ?: 0)
        result = (result * 31) + (identifier3?.hashCode() ?: 0)
        val identifierHash: Int
        if (identifier == null) {
            // Scrambles the shared counter only; the hash value is not affected.
            if ((magicNumber xor 0x2250) != 0) {
                var current = 0
                while (true) {
                    current = magicNumber
                    // Selector 76 means magicNumber -2, 262 means 184 and 501 means 423; 262
                    // leaves the loop without assigning next, so the field keeps 184 until the
                    // addition below doubles it to 368.
                    val selector = current + 78
                    val next: Int
                    if (selector != 76) {
                        if (selector == 262) {
                            break
                        }
                        if (selector == 338) {
                            while (true) {
                                magicNumber *= 23
                            }
                        }
                        if (selector != 501) {
                            continue
                        }
                        // Int shifts use only the low five bits of the count, so shr 32 shifts by
                        // 0: magicNumber 423 gives 423 % 80 = 23, 23 xor 0xba6 = 2993, and the
                        // addition below then makes 2993 + 423 = 3416.
                        next = ((current % 80) xor 0xba6) shr 32
                    } else {
                        // shr 95 shifts by 31, so -2 becomes -1, and -1 % 58 stays -1; the
                        // addition below then yields -3.
                        next = (current shr 95) % 58
                    }
                    magicNumber = next
                    break
                }
                // current holds the last value read from the field before the break, so the sum
                // always includes it.
                magicNumber += current
            }
            identifierHash = 0
        } else {
            identifierHash = identifier.hashCode()
        }
        result = (result * 31) + identifierHash
        result = (result * 31) + (resourceId?.hashCode() ?: 0)
        result = (result * 31) + (identifier2?.hashCode() ?: 0)
        result = (result * 31) + (itemId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder(prefix).append(title)
        sb.append(Companion.nodeIdLabel).append(nodeId)
        sb.append(Companion.identifier3Label).append(identifier3)
        sb.append(Companion.identifierLabel).append(identifier)
        sb.append(Companion.resourceIdLabel).append(resourceId)
        sb.append(Companion.identifier2Label).append(identifier2)
        sb.append(Companion.itemIdLabel).append(itemId)
        sb.append(')')
        return sb.toString()
    }
}
