/*
 * Groups 24 independent optional values into one input whose equality, hash and text form all
 * cover every option. An option left unset stays Optional.Absent, which keeps "not given" apart
 * from any given value. The equals and hashCode methods read the same 24 fields, so equal inputs
 * always hash alike and can serve as map or set keys. The toString method interleaves the options
 * with text pieces that the companion object decodes once and shares across instances.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

/**
 * Because every option defaults to Absent, QueryInput() has all 24 absent, and a caller passes by
 * name only the options it sets.
 */
class QueryInput(
    val option1: Optional<*> = Optional.Absent,
    val option2: Optional<*> = Optional.Absent,
    val option3: Optional<*> = Optional.Absent,
    val option4: Optional<*> = Optional.Absent,
    val option5: Optional<*> = Optional.Absent,
    val option6: Optional<*> = Optional.Absent,
    val option7: Optional<*> = Optional.Absent,
    val option8: Optional<*> = Optional.Absent,
    val option9: Optional<*> = Optional.Absent,
    val option10: Optional<*> = Optional.Absent,
    val option11: Optional<*> = Optional.Absent,
    val option12: Optional<*> = Optional.Absent,
    val option13: Optional<*> = Optional.Absent,
    val option14: Optional<*> = Optional.Absent,
    val option15: Optional<*> = Optional.Absent,
    val option16: Optional<*> = Optional.Absent,
    val option17: Optional<*> = Optional.Absent,
    val option18: Optional<*> = Optional.Absent,
    val option19: Optional<*> = Optional.Absent,
    val option20: Optional<*> = Optional.Absent,
    val option21: Optional<*> = Optional.Absent,
    val option22: Optional<*> = Optional.Absent,
    val option23: Optional<*> = Optional.Absent,
    val option24: Optional<*> = Optional.Absent,
) {
    /**
     * Two inputs are equal only when all 24 option pairs are equal under Optional's own equals.
     * The chain stops at the first mismatch, which affects speed but not the result.
     */
    override fun equals(other: Any?): Boolean {
        // The same instance is equal to itself without comparing any option.
        if (this === other) return true
        // Null and objects of any other type are never equal.
        if (other !is QueryInput) return false
        return option1 == other.option1 &&
                option2 == other.option2 &&
                option3 == other.option3 &&
                option4 == other.option4 &&
                option5 == other.option5 &&
                option6 == other.option6 &&
                option7 == other.option7 &&
                option8 == other.option8 &&
                option9 == other.option9 &&
                option10 == other.option10 &&
                option11 == other.option11 &&
                option12 == other.option12 &&
                option13 == other.option13 &&
                option14 == other.option14 &&
                option15 == other.option15 &&
                option16 == other.option16 &&
                option17 == other.option17 &&
                option18 == other.option18 &&
                option19 == other.option19 &&
                option20 == other.option20 &&
                option21 == other.option21 &&
                option22 == other.option22 &&
                option23 == other.option23 &&
                option24 == other.option24
    }

    /**
     * Folds the option hashes in declaration order with multiplier 31 from a start of 0. Option1's
     * hash is scaled by 31^23 and option24's by 1. For example, raising only option24's hash by 1
     * raises the result by 1, while raising only option23's hash by 1 raises it by 31.
     */
    override fun hashCode(): Int {
        var result = 0
        // Int arithmetic wraps on overflow, so after a few steps the result is effectively taken
        // modulo 2^32 and may be negative. That is fine for a hash.
        result = 31 * result + option1.hashCode()
        result = 31 * result + option2.hashCode()
        result = 31 * result + option3.hashCode()
        result = 31 * result + option4.hashCode()
        result = 31 * result + option5.hashCode()
        result = 31 * result + option6.hashCode()
        result = 31 * result + option7.hashCode()
        result = 31 * result + option8.hashCode()
        result = 31 * result + option9.hashCode()
        result = 31 * result + option10.hashCode()
        result = 31 * result + option11.hashCode()
        result = 31 * result + option12.hashCode()
        result = 31 * result + option13.hashCode()
        result = 31 * result + option14.hashCode()
        result = 31 * result + option15.hashCode()
        result = 31 * result + option16.hashCode()
        result = 31 * result + option17.hashCode()
        result = 31 * result + option18.hashCode()
        result = 31 * result + option19.hashCode()
        result = 31 * result + option20.hashCode()
        result = 31 * result + option21.hashCode()
        result = 31 * result + option22.hashCode()
        result = 31 * result + option23.hashCode()
        result = 31 * result + option24.hashCode()
        return result
    }

    /**
     * The output is prefix, then option1 through option24 with separatorN between optionN and
     * optionN+1, then ')'. That gives 24 values and 23 separators, with each option written
     * through its own toString.
     */
    override fun toString(): String {
        val sb = StringBuilder(prefix)
        // The appends are split over three statements on one builder. The split does not change
        // the output, but each separator must stay right after the option with the same index.
        sb.append(option1).append(separator1).append(option2).append(separator2).append(option3).append(separator3).append(option4).append(separator4).append(option5).append(separator5).append(option6).append(separator6).append(option7).append(separator7).append(option8).append(separator8).append(option9).append(separator9).append(option10).append(separator10).append(option11).append(separator11)
        sb.append(option12).append(separator12).append(option13).append(separator13).append(option14).append(separator14).append(option15).append(separator15).append(option16).append(separator16).append(option17).append(separator17).append(option18).append(separator18).append(option19).append(separator19).append(option20).append(separator20).append(option21).append(separator21).append(option22).append(separator22).append(option23)
        // Separator23 belongs between option23 and option24, so it opens this statement instead of
        // ending the one above.
        sb.append(separator23).append(option24)
        sb.append(')')
        return sb.toString()
    }

    /**
     * These values are computed once, when QueryInput's class is initialized, and every instance
     * shares them. Changing one changes the text of all instances.
     */
    private companion object {
        private var prefix: String = StringDecoder.decode("")
        private var separator1: String = StringDecoder.decode("")
        private var separator2: String = StringDecoder.decode("")
        private var separator3: String = StringDecoder.decode("")
        private var separator4: String = StringDecoder.decode("")
        private var separator5: String = StringDecoder.decode("")
        private var separator6: String = StringDecoder.decode("")
        private var separator7: String = StringDecoder.decode("")
        private var separator8: String = StringDecoder.decode("")
        private var separator9: String = StringDecoder.decode("")
        private var separator10: String = StringDecoder.decode("")
        private var separator11: String = StringDecoder.decode("")
        private var separator12: String = StringDecoder.decode("")
        private var separator13: String = StringDecoder.decode("")
        private var separator14: String = StringDecoder.decode("")
        private var separator15: String = StringDecoder.decode("")
        private var separator16: String = StringDecoder.decode("")
        private var separator17: String = StringDecoder.decode("")
        private var separator18: String = StringDecoder.decode("")
        private var separator19: String = StringDecoder.decode("")
        private var separator20: String = StringDecoder.decode("")
        private var separator21: String = StringDecoder.decode("")
        private var separator22: String = StringDecoder.decode("")
        private var separator23: String = StringDecoder.decode("")
    }
}
