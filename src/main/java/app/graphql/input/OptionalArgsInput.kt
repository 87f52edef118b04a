/*
 * Holds twenty-three optional GraphQL input values as Apollo Optional wrappers and gives them
 * value semantics. A caller sets only the fields it needs by name, and every other field stays
 * Optional.Absent, so absent and present values can still be told apart. equals and hashCode both
 * walk the fields in the same A-to-W order, which keeps equal instances at equal hashes. toString
 * renders the fields in that same order, using strings held in the companion object. Those strings
 * are built once through StringDecoder.decode when the companion is first initialized, before any
 * toString call can use them.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

/**
 * Every property is read-only and typed Optional<*>, so an instance cannot change after
 * construction and any payload type is accepted; omitting an argument yields Optional.Absent
 * rather than a present null.
 */
class OptionalArgsInput(
    val fieldA: Optional<*> = Optional.Absent,
    val fieldB: Optional<*> = Optional.Absent,
    val fieldC: Optional<*> = Optional.Absent,
    val fieldD: Optional<*> = Optional.Absent,
    val fieldE: Optional<*> = Optional.Absent,
    val fieldF: Optional<*> = Optional.Absent,
    val fieldG: Optional<*> = Optional.Absent,
    val fieldH: Optional<*> = Optional.Absent,
    val fieldI: Optional<*> = Optional.Absent,
    val fieldJ: Optional<*> = Optional.Absent,
    val fieldK: Optional<*> = Optional.Absent,
    val fieldL: Optional<*> = Optional.Absent,
    val fieldM: Optional<*> = Optional.Absent,
    val fieldN: Optional<*> = Optional.Absent,
    val fieldO: Optional<*> = Optional.Absent,
    val fieldP: Optional<*> = Optional.Absent,
    val fieldQ: Optional<*> = Optional.Absent,
    val fieldR: Optional<*> = Optional.Absent,
    val fieldS: Optional<*> = Optional.Absent,
    val fieldT: Optional<*> = Optional.Absent,
    val fieldU: Optional<*> = Optional.Absent,
    val fieldV: Optional<*> = Optional.Absent,
    val fieldW: Optional<*> = Optional.Absent
) {
    /**
     * Returns true only when other is an OptionalArgsInput and all twenty-three fields match
     * pairwise under Optional's own equals; the first mismatch returns false without checking the
     * remaining fields.
     */
    override fun equals(other: Any?): Boolean {
        // The same reference is trivially equal, so all field comparisons are skipped.
        if (this === other) return true
        // A null or any other type fails this check, so the field reads below only ever run
        // against an OptionalArgsInput.
        if (other !is OptionalArgsInput) return false
        if (fieldA != other.fieldA) return false
        if (fieldB != other.fieldB) return false
        if (fieldC != other.fieldC) return false
        if (fieldD != other.fieldD) return false
        if (fieldE != other.fieldE) return false
        if (fieldF != other.fieldF) return false
        if (fieldG != other.fieldG) return false
        if (fieldH != other.fieldH) return false
        if (fieldI != other.fieldI) return false
        if (fieldJ != other.fieldJ) return false
        if (fieldK != other.fieldK) return false
        if (fieldL != other.fieldL) return false
        if (fieldM != other.fieldM) return false
        if (fieldN != other.fieldN) return false
        if (fieldO != other.fieldO) return false
        if (fieldP != other.fieldP) return false
        if (fieldQ != other.fieldQ) return false
        if (fieldR != other.fieldR) return false
        if (fieldS != other.fieldS) return false
        if (fieldT != other.fieldT) return false
        if (fieldU != other.fieldU) return false
        if (fieldV != other.fieldV) return false
        if (fieldW != other.fieldW) return false
        return true
    }

    /**
     * Folds the field hashes in declaration order with multiplier 31, over exactly the fields
     * equals compares, so equal instances always hash alike; Int multiplication wraps on overflow
     * without raising an error.
     */
    override fun hashCode(): Int {
        var result = fieldA.hashCode()
        // Worked example: if fieldA hashed to 1 and fieldB to 2, result becomes 31 * 1 + 2 = 33,
        // while swapping their values gives 31 * 2 + 1 = 64, so field order affects the hash.
        result = 31 * result + fieldB.hashCode()
        result = 31 * result + fieldC.hashCode()
        result = 31 * result + fieldD.hashCode()
        result = 31 * result + fieldE.hashCode()
        result = 31 * result + fieldF.hashCode()
        result = 31 * result + fieldG.hashCode()
        result = 31 * result + fieldH.hashCode()
        result = 31 * result + fieldI.hashCode()
        result = 31 * result + fieldJ.hashCode()
        result = 31 * result + fieldK.hashCode()
        result = 31 * result + fieldL.hashCode()
        result = 31 * result + fieldM.hashCode()
        result = 31 * result + fieldN.hashCode()
        result = 31 * result + fieldO.hashCode()
        result = 31 * result + fieldP.hashCode()
        result = 31 * result + fieldQ.hashCode()
        result = 31 * result + fieldR.hashCode()
        result = 31 * result + fieldS.hashCode()
        result = 31 * result + fieldT.hashCode()
        result = 31 * result + fieldU.hashCode()
        result = 31 * result + fieldV.hashCode()
        result = 31 * result + fieldW.hashCode()
        return result
    }

    /**
     * Builds the text as prefix, then fieldA, then each later field preceded by its own label, and
     * finally a closing parenthesis; each field is rendered through its own toString.
     */
    override fun toString(): String {
        val sb = StringBuilder(prefix)
        // This chain ends by appending labelL, so the next statement must begin with fieldL;
        // splitting the chain over two statements changes nothing because both write into the same
        // builder.
        sb.append(fieldA).append(labelB).append(fieldB).append(labelC).append(fieldC).append(labelD).append(fieldD).append(labelE).append(fieldE).append(labelF).append(fieldF).append(labelG).append(fieldG).append(labelH).append(fieldH).append(labelI).append(fieldI).append(labelJ).append(fieldJ).append(labelK).append(fieldK).append(labelL)
        sb.append(fieldL).append(labelM).append(fieldM).append(labelN).append(fieldN).append(labelO).append(fieldO).append(labelP).append(fieldP).append(labelQ).append(fieldQ).append(labelR).append(fieldR).append(labelS).append(fieldS).append(labelT).append(fieldT).append(labelU).append(fieldU).append(labelV).append(fieldV).append(labelW).append(fieldW)
        // Closes the text directly after fieldW, since no label follows the last field.
        sb.append(')')
        return sb.toString()
    }

    /**
     * Holds the strings toString uses, each computed once per class load rather than on every
     * call; prefix takes the place of a label before fieldA, which is why there is no labelA.
     */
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

        private val labelF = StringDecoder.decode("")

        private val nullMessageF = StringDecoder.decode("")

        private val labelG = StringDecoder.decode("")

        private val nullMessageG = StringDecoder.decode("")

        private val labelH = StringDecoder.decode("")

        private val nullMessageH = StringDecoder.decode("")

        private val labelI = StringDecoder.decode("")

        private val nullMessageI = StringDecoder.decode("")

        private val labelJ = StringDecoder.decode("")

        private val nullMessageJ = StringDecoder.decode("")

        private val labelK = StringDecoder.decode("")

        private val nullMessageK = StringDecoder.decode("")

        private val labelL = StringDecoder.decode("")

        private val nullMessageL = StringDecoder.decode("")

        private val labelM = StringDecoder.decode("")

        private val nullMessageM = StringDecoder.decode("")

        private val labelN = StringDecoder.decode("")

        private val nullMessageN = StringDecoder.decode("")

        private val labelO = StringDecoder.decode("")

        private val nullMessageO = StringDecoder.decode("")

        private val labelP = StringDecoder.decode("")

        private val nullMessageP = StringDecoder.decode("")

        private val labelQ = StringDecoder.decode("")

        private val nullMessageQ = StringDecoder.decode("")

        private val labelR = StringDecoder.decode("")

        private val nullMessageR = StringDecoder.decode("")

        private val nullMessageS = StringDecoder.decode("")

        private val labelS = StringDecoder.decode("")

        private val nullMessageT = StringDecoder.decode("")

        private val labelT = StringDecoder.decode("")

        private val nullMessageU = StringDecoder.decode("")

        private val labelU = StringDecoder.decode("")

        private val nullMessageV = StringDecoder.decode("")

        private val labelV = StringDecoder.decode("")

        private val nullMessageW = StringDecoder.decode("")

        private val labelW = StringDecoder.decode("")
    }
}
