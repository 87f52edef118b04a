/*
 * Holds a section result made of a type name and three optional treatments (standard,
 * multi-headline and billboard), with value equality, a hash and a text form. equals compares the
 * whole treatment objects. hashCode instead folds in the value property of the standard and
 * billboard treatments and the full hash of the multi-headline one. The companion loads the
 * toString strings when the class loads.
 */
package app.graphql

class PinotSectionData(
    val __typename: String,
    val standardSectionTreatment: SingleValueData?,
    val multiHeadlineSectionTreatment: ProfileFragment?,
    val billboardSectionTreatment: NameData?
) {
    companion object {
        /**
         * Shared mutable counter that hashCode reads. While it keeps its start value of 3449, the
         * guarded branch in hashCode is skipped.
         */
        @JvmField
        var hashState = 3449

        init {
            initStrings(false)
        }

        lateinit var nullMessage: String
        lateinit var separatorBeforeBillboard: String
        lateinit var outerSeparator: String
        lateinit var innerSeparator: String
        lateinit var toStringPrefix: String

        // Passing true runs the setup twice.
        @JvmStatic
        fun initStrings(forceDecrypt: Boolean) {
            if (forceDecrypt) {
                initStrings(false)
            }
            nullMessage = StringValueAdapter.decryptString("")
            separatorBeforeBillboard = StringValueAdapter.decryptString("")
            outerSeparator = StringValueAdapter.decryptString("")
            innerSeparator = StringValueAdapter.decryptString("")
            toStringPrefix = StringValueAdapter.decryptString("")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PinotSectionData) return false

        // Fields are compared in order, and the first mismatch returns false without checking the
        // rest.
        if (this.__typename != other.__typename) return false
        if (this.standardSectionTreatment != other.standardSectionTreatment) return false
        if (this.multiHeadlineSectionTreatment != other.multiHeadlineSectionTreatment) return false
        if (this.billboardSectionTreatment != other.billboardSectionTreatment) return false

        return true
    }

    override fun hashCode(): Int {
        // The fold order is __typename, standard value, multi-headline, then billboard value, with
        // each step computing result = 31 * result + part.
        var result = __typename.hashCode()
        // The safe-call chain yields 0 when the standard treatment is null, so a missing treatment
        // still shifts the result by 31.
        result = 31 * result + (standardSectionTreatment?.value?.hashCode() ?: 0)
        val multiHeadlineHash: Int
        if (multiHeadlineSectionTreatment == null) {
            // Only entered once hashState has been lowered below its start value.
            if (hashState <= 3448) {
                var state = 0
                while (true) {
                    state = hashState
                    val step = state + 52
                    if (step == 44) {
                        break
                    }
                    val next: Int
                    if (step != 108) {
                        if (step == 245) {
                            while (true) {
                                hashState %= 22
                            }
                        }
                        if (step != 312) {
                            continue
                        }
                        next = ((state xor 0x938) + state) % 65
                    } else {
                        next = state % 103 % 71 + state
                    }
                    hashState = next
                }
                while (true) {
                    hashState = ((hashState shr 119) + state) xor 0xf92
                }
            }
            // With no multi-headline treatment, this adds 0, the same as a null field elsewhere in
            // the fold.
            multiHeadlineHash = 0
        } else {
            multiHeadlineHash = multiHeadlineSectionTreatment.hashCode()
        }
        result = 31 * result + multiHeadlineHash
        // Example: with all three treatments null, the result is __typename.hashCode() * 29791.
        result = 31 * result + (billboardSectionTreatment?.value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The output is the prefix, __typename, innerSeparator, standard, outerSeparator,
        // multi-headline, separatorBeforeBillboard and billboard, closed by ')'. Null treatments
        // print as "null".
        return StringBuilder()
            .append(toStringPrefix)
            .append(__typename)
            .append(innerSeparator)
            .append(standardSectionTreatment)
            .append(outerSeparator)
            .append(multiHeadlineSectionTreatment)
            .append(separatorBeforeBillboard)
            .append(billboardSectionTreatment)
            .append(')')
            .toString()
    }
}
