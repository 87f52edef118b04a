/*
 * Holds five optional GraphQL input values as Apollo Optional wrappers, each defaulting to
 * Optional.Absent. equals, hashCode and toString all walk fieldA to fieldE in the same order, so
 * equal instances hash alike. toString frames the values with strings built once in the companion
 * object.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

class OptionalFieldsInput(
    val fieldA: Optional<*> = Optional.Absent,
    val fieldB: Optional<*> = Optional.Absent,
    val fieldC: Optional<*> = Optional.Absent,
    val fieldD: Optional<*> = Optional.Absent,
    val fieldE: Optional<*> = Optional.Absent
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OptionalFieldsInput) return false
        if (fieldA != other.fieldA) return false
        if (fieldB != other.fieldB) return false
        if (fieldC != other.fieldC) return false
        if (fieldD != other.fieldD) return false
        if (fieldE != other.fieldE) return false
        return true
    }

    override fun hashCode(): Int {
        // Worked example: field hashes 1, 0, 0, 0, 0 give running results 1, 31, 961, 29791 and
        // 923521, since each step multiplies the result by 31 before adding the next hash.
        var result = fieldA.hashCode()
        result = 31 * result + fieldB.hashCode()
        result = 31 * result + fieldC.hashCode()
        result = 31 * result + fieldD.hashCode()
        result = 31 * result + fieldE.hashCode()
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder(prefix)
        // prefix precedes fieldA, and labelB through labelE precede fieldB through fieldE, before
        // the closing parenthesis is added.
        sb.append(fieldA).append(labelB).append(fieldB).append(labelC).append(fieldC).append(labelD).append(fieldD).append(labelE).append(fieldE)
        sb.append(')')
        return sb.toString()
    }

    companion object {
        private val nullMessageA = StringDecoder.decode("")

        private val prefix = StringDecoder.decode("")

        private val labelB = StringDecoder.decode("")

        private val nullMessageB = StringDecoder.decode("")

        private val labelC = StringDecoder.decode("")

        private val nullMessageC = StringDecoder.decode("")

        private val labelD = StringDecoder.decode("")

        private val nullMessageD = StringDecoder.decode("")

        private val labelE = StringDecoder.decode("")

        private val nullMessageE = StringDecoder.decode("")
    }
}
