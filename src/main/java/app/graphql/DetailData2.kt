/*
 * Holds one detail record as immutable Apollo fragment data, with two required strings and four
 * optional nested fields that are compared and hashed by value. The companion object fills the
 * toString text pieces from m0_2.kqA when the class is first initialized. toString places those
 * pieces between the field values. equals and hashCode read the same six fields, so instances that
 * compare equal also hash alike, which hash-based collections depend on.
 */
package app.graphql

import app.gamesdk.util.HashHelper
import com.apollographql.apollo3.api.Fragment

class DetailData2(
    val id: String,
    val title: String,
    val summary: String?,
    val owner: TrackFeature?,
    val stats: HeadlineSection?,
    val media: Connection?
) : Fragment.Data {
    /**
     * Text pieces that toString places between field values; nonNullMessage and nullMessage are
     * assigned here and read nowhere else in this class.
     */
    companion object {
        private var toStringPart1: String = ""
        private var nonNullMessage: String = ""
        private var nullMessage: String = ""
        private var toStringPart2: String = ""
        private var toStringPart4: String = ""
        private var toStringPart3: String = ""
        private var toStringPart6: String = ""
        private var toStringPart5: String = ""

        /**
         * Runs once on first use of the class, so every text piece is assigned before any toString
         * call reads it.
         */
        init {
            loadStrings(false)
        }

        // Decodes the string constants of this class.
        @JvmStatic
        fun loadStrings(reload: Boolean) {
            // With reload true the method first calls itself with false and then assigns every
            // field again, so each assignment runs twice; with false each runs once.
            if (reload) {
                loadStrings(false)
            }
            toStringPart6 = m0_2.kqA("")
            nonNullMessage = m0_2.kqA("")
            toStringPart4 = m0_2.kqA("")
            toStringPart5 = m0_2.kqA("")
            toStringPart2 = m0_2.kqA("")
            nullMessage = m0_2.kqA("")
            toStringPart3 = m0_2.kqA("")
            toStringPart1 = m0_2.kqA("")
        }
    }

    /**
     * Compares the fields in declaration order and returns false at the first mismatch; a nullable
     * field matches when both sides are null.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is DetailData2) {
            return false
        }
        val that: DetailData2 = o
        if (this.id != that.id) {
            return false
        }
        if (this.title != that.title) {
            return false
        }
        if (this.summary != that.summary) {
            return false
        }
        if (this.owner != that.owner) {
            return false
        }
        if (this.stats != that.stats) {
            return false
        }
        if (this.media != that.media) {
            return false
        }
        return true
    }

    /**
     * Folds each field into a running total with a multiplier of 31, counting a null optional
     * field as 0. The title step is folded in by HashHelper.combine with the running value and 31.
     * For example, an id hashing to 2 starts the total at 62.
     */
    override fun hashCode(): Int {
        val hash: Int = this.id.hashCode() * 31
        val hash2: Int = (HashHelper.combine(this.title, hash, 31)) + (this.summary?.hashCode() ?: 0)
        val hash3: Int = (hash2 * 31) + (this.owner?.hashCode() ?: 0)
        val hash4: Int = (hash3 * 31) + (this.stats?.hashCode() ?: 0)
        return (hash4 * 31) + (this.media?.hashCode() ?: 0)
    }

    /**
     * A null optional field is appended as the text null, and the result always ends with ')'.
     */
    override fun toString(): String {
        return StringBuilder(toStringPart1).append(this.id).append(toStringPart2).append(this.title).append(toStringPart3).append(this.summary).append(toStringPart4).append(this.owner).append(toStringPart5).append(this.stats).append(toStringPart6).append(this.media).append(')').toString()
    }
}
