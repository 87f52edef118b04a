/*
 * Holds a selectable option as fragment data: a nullable label and value plus two flags. It is
 * compared, hashed and printed by value, and its text pieces are loaded from m0_2.kqA when the
 * class initializes.
 */
package app.graphql

import app.codec.StringCodec
import com.apollographql.apollo3.api.Fragment

class GameSunset(val label: String?, val value: String?, val enabled: Boolean, val selected: Boolean) : Fragment.Data {
    companion object {
        private var toStringPart1: String = ""
        private var toStringPart2: String = ""
        private var toStringPart3: String = ""
        private var toStringPart4: String = ""

        init {
            loadStrings(false)
        }

        // Decodes the string constants of this class.
        @JvmStatic
        fun loadStrings(reload: Boolean) {
            if (reload) {
                loadStrings(false)
            }
            // The assignment order here does not matter, because toString reads each piece by
            // name.
            toStringPart1 = m0_2.kqA("")
            toStringPart2 = m0_2.kqA("")
            toStringPart3 = m0_2.kqA("")
            toStringPart4 = m0_2.kqA("")
        }
    }

    /**
     * The two boolean flags are compared before the nullable strings, but the result is the same
     * whatever the order, since all four fields must match.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is GameSunset) {
            return false
        }
        val other: GameSunset = o
        if (this.enabled != other.enabled) {
            return false
        }
        if (this.selected != other.selected) {
            return false
        }
        if (this.label != other.label) {
            return false
        }
        if (this.value != other.value) {
            return false
        }
        return true
    }

    /**
     * Uses the same 31-multiplier fold as equals' field set, with null strings counted as 0.
     * Worked example: enabled true (1231) and selected false (1237) give 1231*31=38161, then
     * (38161+1237)*31=1221338, then with label null 1221338*31=37861478, and with value null the
     * result stays 37861478.
     */
    override fun hashCode(): Int {
        val hash: Int = this.enabled.hashCode() * 31
        val hash2: Int = (hash + this.selected.hashCode()) * 31
        val hash3: Int = (hash2 + (this.label?.hashCode() ?: 0)) * 31
        return hash3 + (this.value?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // The pieces are not used in numeric order: part1, enabled, part3, selected, part2, label,
        // part4, then StringCodec.appendChar adds value and the closing ')'.
        val sb: StringBuilder = StringBuilder(toStringPart1).append(this.enabled).append(toStringPart3)
        val sb2: StringBuilder =
            sb.append(this.selected).append(toStringPart2)
        val sb3: StringBuilder =
            sb2.append(this.label).append(toStringPart4)
        return StringCodec.appendChar(sb3, this.value, ')')
    }
}
