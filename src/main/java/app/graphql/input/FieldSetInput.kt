/*
 * Holds one GraphQL input object of forty-one optional Boolean flags and gives it value semantics
 * through equals, hashCode and toString. Each flag has three states: Optional.Absent, which is the
 * default, Present(null), or Present(true or false). The companion fills its label and
 * parameter-name strings when the class is initialised, before any instance can exist. toString
 * reads those labels. Equals and hashCode read only the constructor properties.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

/**
 * All forty-one properties are immutable vals and default to Optional.Absent, so a caller sets
 * only the flags it names, for example FieldSetInput(fieldC = Optional.Present(true)). Adding or
 * removing a property means matching changes in equals, hashCode and toString, and a new label in
 * the companion, or those methods drift out of step.
 */
class FieldSetInput(
  val fieldA: Optional<Boolean?> = Optional.Absent,
  val fieldB: Optional<Boolean?> = Optional.Absent,
  val fieldC: Optional<Boolean?> = Optional.Absent,
  val fieldD: Optional<Boolean?> = Optional.Absent,
  val fieldE: Optional<Boolean?> = Optional.Absent,
  val fieldF: Optional<Boolean?> = Optional.Absent,
  val fieldG: Optional<Boolean?> = Optional.Absent,
  val fieldH: Optional<Boolean?> = Optional.Absent,
  val fieldI: Optional<Boolean?> = Optional.Absent,
  val fieldJ: Optional<Boolean?> = Optional.Absent,
  val fieldK: Optional<Boolean?> = Optional.Absent,
  val fieldL: Optional<Boolean?> = Optional.Absent,
  val fieldM: Optional<Boolean?> = Optional.Absent,
  val fieldN: Optional<Boolean?> = Optional.Absent,
  val fieldO: Optional<Boolean?> = Optional.Absent,
  val fieldP: Optional<Boolean?> = Optional.Absent,
  val fieldQ: Optional<Boolean?> = Optional.Absent,
  val fieldR: Optional<Boolean?> = Optional.Absent,
  val fieldS: Optional<Boolean?> = Optional.Absent,
  val fieldT: Optional<Boolean?> = Optional.Absent,
  val fieldU: Optional<Boolean?> = Optional.Absent,
  val fieldV: Optional<Boolean?> = Optional.Absent,
  val fieldW: Optional<Boolean?> = Optional.Absent,
  val fieldX: Optional<Boolean?> = Optional.Absent,
  val fieldY: Optional<Boolean?> = Optional.Absent,
  val fieldZ: Optional<Boolean?> = Optional.Absent,
  val fieldAA: Optional<Boolean?> = Optional.Absent,
  val fieldAB: Optional<Boolean?> = Optional.Absent,
  val fieldAC: Optional<Boolean?> = Optional.Absent,
  val fieldAD: Optional<Boolean?> = Optional.Absent,
  val fieldAE: Optional<Boolean?> = Optional.Absent,
  val fieldAF: Optional<Boolean?> = Optional.Absent,
  val fieldAG: Optional<Boolean?> = Optional.Absent,
  val fieldAH: Optional<Boolean?> = Optional.Absent,
  val fieldAI: Optional<Boolean?> = Optional.Absent,
  val fieldAJ: Optional<Boolean?> = Optional.Absent,
  val fieldAK: Optional<Boolean?> = Optional.Absent,
  val fieldAL: Optional<Boolean?> = Optional.Absent,
  val fieldAM: Optional<Boolean?> = Optional.Absent,
  val fieldAN: Optional<Boolean?> = Optional.Absent,
  val fieldAO: Optional<Boolean?> = Optional.Absent
) {

  // Its init block runs during static initialisation of FieldSetInput. So every lateinit var below
  // has been assigned before a constructor or toString call can touch it.
  companion object {
    // Parameter names and toString labels, decoded when the class is loaded
    @JvmStatic
    internal lateinit var fieldANParamName: String
    /**
     * The ParamName vars are assigned in initConstants next to the labels, but equals, hashCode
     * and toString in this class read none of them. Being internal and mutable, any code in the
     * same module may read or reassign them.
     */
    @JvmStatic
    internal lateinit var fieldWParamName: String
    @JvmStatic
    internal lateinit var fieldNParamName: String
    @JvmStatic
    internal lateinit var fieldUParamName: String
    /**
     * Each Label var is the text that toString writes just before the matching property's value. A
     * var declared here but never assigned in initConstants would throw
     * UninitializedPropertyAccessException on first read.
     */
    @JvmStatic
    internal lateinit var fieldMLabel: String
    @JvmStatic
    internal lateinit var fieldVLabel: String
    @JvmStatic
    internal lateinit var fieldYLabel: String
    /**
     * toStringPrefix takes the place a fieldALabel would have, opening the string before fieldA's
     * value. So there is no Label var for fieldA, only fieldAParamName.
     */
    @JvmStatic
    internal lateinit var toStringPrefix: String
    @JvmStatic
    internal lateinit var fieldPLabel: String
    @JvmStatic
    internal lateinit var fieldGLabel: String
    @JvmStatic
    internal lateinit var fieldACParamName: String
    @JvmStatic
    internal lateinit var fieldQLabel: String
    @JvmStatic
    internal lateinit var fieldAGLabel: String
    @JvmStatic
    internal lateinit var fieldAKLabel: String
    @JvmStatic
    internal lateinit var fieldILabel: String
    @JvmStatic
    internal lateinit var fieldHParamName: String
    @JvmStatic
    internal lateinit var fieldADParamName: String
    @JvmStatic
    internal lateinit var fieldCParamName: String
    @JvmStatic
    internal lateinit var fieldJLabel: String
    @JvmStatic
    internal lateinit var fieldAFLabel: String
    @JvmStatic
    internal lateinit var fieldAOParamName: String
    @JvmStatic
    internal lateinit var fieldOParamName: String
    @JvmStatic
    internal lateinit var fieldACLabel: String
    @JvmStatic
    internal lateinit var fieldMParamName: String
    @JvmStatic
    internal lateinit var fieldAHLabel: String
    @JvmStatic
    internal lateinit var fieldRParamName: String
    @JvmStatic
    internal lateinit var fieldABLabel: String
    @JvmStatic
    internal lateinit var fieldEParamName: String
    @JvmStatic
    internal lateinit var fieldANLabel: String
    @JvmStatic
    internal lateinit var fieldADLabel: String
    @JvmStatic
    internal lateinit var fieldRLabel: String
    @JvmStatic
    internal lateinit var fieldAILabel: String
    @JvmStatic
    internal lateinit var fieldJParamName: String
    @JvmStatic
    internal lateinit var fieldBLabel: String
    @JvmStatic
    internal lateinit var fieldDParamName: String
    @JvmStatic
    internal lateinit var fieldXParamName: String
    @JvmStatic
    internal lateinit var fieldGParamName: String
    @JvmStatic
    internal lateinit var fieldAFParamName: String
    @JvmStatic
    internal lateinit var fieldDLabel: String
    @JvmStatic
    internal lateinit var fieldALLabel: String
    @JvmStatic
    internal lateinit var fieldPParamName: String
    @JvmStatic
    internal lateinit var fieldHLabel: String
    @JvmStatic
    internal lateinit var fieldIParamName: String
    @JvmStatic
    internal lateinit var fieldAMLabel: String
    @JvmStatic
    internal lateinit var fieldVParamName: String
    @JvmStatic
    internal lateinit var fieldAGParamName: String
    @JvmStatic
    internal lateinit var fieldTParamName: String
    @JvmStatic
    internal lateinit var fieldYParamName: String
    @JvmStatic
    internal lateinit var fieldCLabel: String
    @JvmStatic
    internal lateinit var fieldZParamName: String
    @JvmStatic
    internal lateinit var fieldNLabel: String
    @JvmStatic
    internal lateinit var fieldAELabel: String
    @JvmStatic
    internal lateinit var fieldAParamName: String
    @JvmStatic
    internal lateinit var fieldAOLabel: String
    @JvmStatic
    internal lateinit var fieldLLabel: String
    @JvmStatic
    internal lateinit var fieldFLabel: String
    @JvmStatic
    internal lateinit var fieldAALabel: String
    @JvmStatic
    internal lateinit var fieldSLabel: String
    @JvmStatic
    internal lateinit var fieldABParamName: String
    @JvmStatic
    internal lateinit var fieldZLabel: String
    @JvmStatic
    internal lateinit var fieldTLabel: String
    @JvmStatic
    internal lateinit var fieldXLabel: String
    @JvmStatic
    internal lateinit var fieldKLabel: String
    @JvmStatic
    internal lateinit var fieldKParamName: String
    @JvmStatic
    internal lateinit var fieldELabel: String
    @JvmStatic
    internal lateinit var fieldAHParamName: String
    @JvmStatic
    internal lateinit var fieldAJLabel: String
    @JvmStatic
    internal lateinit var fieldWLabel: String
    @JvmStatic
    internal lateinit var fieldSParamName: String
    @JvmStatic
    internal lateinit var fieldOLabel: String
    @JvmStatic
    internal lateinit var fieldLParamName: String
    @JvmStatic
    internal lateinit var fieldFParamName: String
    @JvmStatic
    internal lateinit var fieldALParamName: String
    @JvmStatic
    internal lateinit var fieldAAParamName: String
    @JvmStatic
    internal lateinit var fieldQParamName: String
    @JvmStatic
    internal lateinit var fieldAKParamName: String
    @JvmStatic
    internal lateinit var fieldAMParamName: String
    @JvmStatic
    internal lateinit var fieldULabel: String
    @JvmStatic
    internal lateinit var fieldAIParamName: String
    @JvmStatic
    internal lateinit var fieldBParamName: String
    @JvmStatic
    internal lateinit var fieldAEParamName: String
    @JvmStatic
    internal lateinit var fieldAJParamName: String

    @JvmStatic
    fun initConstants(loadedFromCache: Boolean) {
      // With true, a nested call with false runs the whole assignment list first, and then this
      // call runs it again. With false, the list runs once. Either way each var ends up assigned
      // by the last pass.
      if (loadedFromCache) {
        initConstants(false)
      }

      // The assignment order differs from the declaration order. Each line writes a different var,
      // so the order matters only if StringDecoder.decode itself depends on call order.
      fieldCParamName = StringDecoder.decode("")
      fieldMParamName = StringDecoder.decode("")
      fieldAALabel = StringDecoder.decode("")
      fieldAHParamName = StringDecoder.decode("")
      fieldAOParamName = StringDecoder.decode("")
      fieldXLabel = StringDecoder.decode("")
      fieldAOLabel = StringDecoder.decode("")
      fieldQParamName = StringDecoder.decode("")
      fieldAKParamName = StringDecoder.decode("")
      fieldNLabel = StringDecoder.decode("")
      fieldSParamName = StringDecoder.decode("")
      fieldZParamName = StringDecoder.decode("")
      fieldAJLabel = StringDecoder.decode("")
      fieldACLabel = StringDecoder.decode("")
      fieldAILabel = StringDecoder.decode("")
      fieldPLabel = StringDecoder.decode("")
      fieldRLabel = StringDecoder.decode("")
      fieldANLabel = StringDecoder.decode("")
      fieldAEParamName = StringDecoder.decode("")
      fieldIParamName = StringDecoder.decode("")
      fieldADParamName = StringDecoder.decode("")
      fieldPParamName = StringDecoder.decode("")
      fieldAELabel = StringDecoder.decode("")
      fieldYLabel = StringDecoder.decode("")
      fieldNParamName = StringDecoder.decode("")
      fieldABParamName = StringDecoder.decode("")
      fieldHParamName = StringDecoder.decode("")
      fieldVParamName = StringDecoder.decode("")
      fieldSLabel = StringDecoder.decode("")
      fieldXParamName = StringDecoder.decode("")
      fieldILabel = StringDecoder.decode("")
      fieldAHLabel = StringDecoder.decode("")
      fieldALLabel = StringDecoder.decode("")
      fieldAMLabel = StringDecoder.decode("")
      fieldDLabel = StringDecoder.decode("")
      fieldGLabel = StringDecoder.decode("")
      fieldDParamName = StringDecoder.decode("")
      fieldALParamName = StringDecoder.decode("")
      fieldUParamName = StringDecoder.decode("")
      fieldWParamName = StringDecoder.decode("")
      fieldAParamName = StringDecoder.decode("")
      fieldEParamName = StringDecoder.decode("")
      fieldKParamName = StringDecoder.decode("")
      fieldAGLabel = StringDecoder.decode("")
      fieldBLabel = StringDecoder.decode("")
      fieldFLabel = StringDecoder.decode("")
      fieldOParamName = StringDecoder.decode("")
      fieldBParamName = StringDecoder.decode("")
      fieldLParamName = StringDecoder.decode("")
      fieldTParamName = StringDecoder.decode("")
      fieldAFLabel = StringDecoder.decode("")
      fieldWLabel = StringDecoder.decode("")
      fieldRParamName = StringDecoder.decode("")
      fieldELabel = StringDecoder.decode("")
      fieldAMParamName = StringDecoder.decode("")
      fieldADLabel = StringDecoder.decode("")
      fieldHLabel = StringDecoder.decode("")
      fieldQLabel = StringDecoder.decode("")
      fieldOLabel = StringDecoder.decode("")
      fieldAGParamName = StringDecoder.decode("")
      fieldMLabel = StringDecoder.decode("")
      fieldULabel = StringDecoder.decode("")
      fieldYParamName = StringDecoder.decode("")
      fieldJParamName = StringDecoder.decode("")
      fieldAAParamName = StringDecoder.decode("")
      fieldJLabel = StringDecoder.decode("")
      fieldCLabel = StringDecoder.decode("")
      fieldAJParamName = StringDecoder.decode("")
      fieldGParamName = StringDecoder.decode("")
      fieldLLabel = StringDecoder.decode("")
      fieldVLabel = StringDecoder.decode("")
      fieldAKLabel = StringDecoder.decode("")
      fieldFParamName = StringDecoder.decode("")
      fieldACParamName = StringDecoder.decode("")
      fieldAFParamName = StringDecoder.decode("")
      fieldZLabel = StringDecoder.decode("")
      fieldKLabel = StringDecoder.decode("")
      // toString reads this var first, so it must be assigned here, like every label, or toString
      // fails before appending anything.
      toStringPrefix = StringDecoder.decode("")
      fieldTLabel = StringDecoder.decode("")
      fieldANParamName = StringDecoder.decode("")
      fieldAIParamName = StringDecoder.decode("")
      fieldABLabel = StringDecoder.decode("")
    }

    /**
     * Calling initConstants from the companion init makes the assignments happen once per class
     * load, with no extra step needed from callers.
     */
    init {
      initConstants(false)
    }
  }

  // Two instances are equal only when all forty-one properties are pairwise equal under Optional's
  // own equals. So Absent and Present(null) in the same slot make the objects unequal.
  override fun equals(other: Any?): Boolean {
    // A reference check first skips the forty-one comparisons when an instance is compared with
    // itself.
    if (this === other) return true

    // The smart cast on is makes other's properties readable. Subclasses cannot reach this branch
    // with a different shape, because the class is final by Kotlin default.
    if (other is FieldSetInput) {
      // The checks run in declaration order and return false at the first difference. An instance
      // that differs only in fieldAO goes through all forty-one comparisons.
      if (this.fieldA != other.fieldA) return false
      if (this.fieldB != other.fieldB) return false
      if (this.fieldC != other.fieldC) return false
      if (this.fieldD != other.fieldD) return false
      if (this.fieldE != other.fieldE) return false
      if (this.fieldF != other.fieldF) return false
      if (this.fieldG != other.fieldG) return false
      if (this.fieldH != other.fieldH) return false
      if (this.fieldI != other.fieldI) return false
      if (this.fieldJ != other.fieldJ) return false
      if (this.fieldK != other.fieldK) return false
      if (this.fieldL != other.fieldL) return false
      if (this.fieldM != other.fieldM) return false
      if (this.fieldN != other.fieldN) return false
      if (this.fieldO != other.fieldO) return false
      if (this.fieldP != other.fieldP) return false
      if (this.fieldQ != other.fieldQ) return false
      if (this.fieldR != other.fieldR) return false
      if (this.fieldS != other.fieldS) return false
      if (this.fieldT != other.fieldT) return false
      if (this.fieldU != other.fieldU) return false
      if (this.fieldV != other.fieldV) return false
      if (this.fieldW != other.fieldW) return false
      if (this.fieldX != other.fieldX) return false
      if (this.fieldY != other.fieldY) return false
      if (this.fieldZ != other.fieldZ) return false
      if (this.fieldAA != other.fieldAA) return false
      if (this.fieldAB != other.fieldAB) return false
      if (this.fieldAC != other.fieldAC) return false
      if (this.fieldAD != other.fieldAD) return false
      if (this.fieldAE != other.fieldAE) return false
      if (this.fieldAF != other.fieldAF) return false
      if (this.fieldAG != other.fieldAG) return false
      if (this.fieldAH != other.fieldAH) return false
      if (this.fieldAI != other.fieldAI) return false
      if (this.fieldAJ != other.fieldAJ) return false
      if (this.fieldAK != other.fieldAK) return false
      if (this.fieldAL != other.fieldAL) return false
      if (this.fieldAM != other.fieldAM) return false
      if (this.fieldAN != other.fieldAN) return false
      if (this.fieldAO != other.fieldAO) return false
      // Reaching this line means no property differed, so the objects hold the same three-state
      // value in every slot.
      return true
    }
    // Null and objects of any other type are never equal to a FieldSetInput.
    return false
  }

  // Combines the same forty-one properties that equals compares, so equal objects give equal
  // hashes, as HashMap and HashSet require.
  override fun hashCode(): Int {
    // Starting from zero, each step multiplies the running value by 31 and adds the next
    // property's hash. If fieldA hashed to 1 and fieldB to 2, the result would be 1 after fieldA
    // and 31 * 1 + 2 = 33 after fieldB. Swapping those two hashes would give 31 * 2 + 1 = 63, so
    // the order of the steps changes the result.
    var result = 0
    // Int arithmetic wraps on overflow, which happens quickly after many multiplications by 31. A
    // negative result is normal and still consistent with equals.
    result = 31 * result + (this.fieldA.hashCode())
    result = 31 * result + (this.fieldB.hashCode())
    result = 31 * result + (this.fieldC.hashCode())
    result = 31 * result + (this.fieldD.hashCode())
    result = 31 * result + (this.fieldE.hashCode())
    result = 31 * result + (this.fieldF.hashCode())
    result = 31 * result + (this.fieldG.hashCode())
    result = 31 * result + (this.fieldH.hashCode())
    result = 31 * result + (this.fieldI.hashCode())
    result = 31 * result + (this.fieldJ.hashCode())
    result = 31 * result + (this.fieldK.hashCode())
    result = 31 * result + (this.fieldL.hashCode())
    result = 31 * result + (this.fieldM.hashCode())
    result = 31 * result + (this.fieldN.hashCode())
    result = 31 * result + (this.fieldO.hashCode())
    result = 31 * result + (this.fieldP.hashCode())
    result = 31 * result + (this.fieldQ.hashCode())
    result = 31 * result + (this.fieldR.hashCode())
    result = 31 * result + (this.fieldS.hashCode())
    result = 31 * result + (this.fieldT.hashCode())
    result = 31 * result + (this.fieldU.hashCode())
    result = 31 * result + (this.fieldV.hashCode())
    result = 31 * result + (this.fieldW.hashCode())
    result = 31 * result + (this.fieldX.hashCode())
    result = 31 * result + (this.fieldY.hashCode())
    result = 31 * result + (this.fieldZ.hashCode())
    result = 31 * result + (this.fieldAA.hashCode())
    result = 31 * result + (this.fieldAB.hashCode())
    result = 31 * result + (this.fieldAC.hashCode())
    result = 31 * result + (this.fieldAD.hashCode())
    result = 31 * result + (this.fieldAE.hashCode())
    result = 31 * result + (this.fieldAF.hashCode())
    result = 31 * result + (this.fieldAG.hashCode())
    result = 31 * result + (this.fieldAH.hashCode())
    result = 31 * result + (this.fieldAI.hashCode())
    result = 31 * result + (this.fieldAJ.hashCode())
    result = 31 * result + (this.fieldAK.hashCode())
    result = 31 * result + (this.fieldAL.hashCode())
    result = 31 * result + (this.fieldAM.hashCode())
    result = 31 * result + (this.fieldAN.hashCode())
    result = 31 * result + (this.fieldAO.hashCode())
    // The value is computed again on every call, not cached. That is consistent only because every
    // property is a val of an immutable Optional.
    return result
  }

  // Builds the text in one StringBuilder. It writes toStringPrefix and fieldA, then a label and
  // value pair for each of fieldB through fieldAO, in declaration order, and then a closing
  // parenthesis.
  override fun toString(): String = buildString {
    // Appending an Optional writes that Optional's own toString, so how Absent and Present values
    // look comes from the Apollo type, not from this class.
    append(toStringPrefix).append(fieldA)
    // Each line pairs a label with the property of the same letter. Putting a label next to a
    // different property would mislabel that value while equals and hashCode stay correct.
    append(fieldBLabel).append(fieldB)
    append(fieldCLabel).append(fieldC)
    append(fieldDLabel).append(fieldD)
    append(fieldELabel).append(fieldE)
    append(fieldFLabel).append(fieldF)
    append(fieldGLabel).append(fieldG)
    append(fieldHLabel).append(fieldH)
    append(fieldILabel).append(fieldI)
    append(fieldJLabel).append(fieldJ)
    append(fieldKLabel).append(fieldK)
    append(fieldLLabel).append(fieldL)
    append(fieldMLabel).append(fieldM)
    append(fieldNLabel).append(fieldN)
    append(fieldOLabel).append(fieldO)
    append(fieldPLabel).append(fieldP)
    append(fieldQLabel).append(fieldQ)
    append(fieldRLabel).append(fieldR)
    append(fieldSLabel).append(fieldS)
    append(fieldTLabel).append(fieldT)
    append(fieldULabel).append(fieldU)
    append(fieldVLabel).append(fieldV)
    append(fieldWLabel).append(fieldW)
    append(fieldXLabel).append(fieldX)
    append(fieldYLabel).append(fieldY)
    append(fieldZLabel).append(fieldZ)
    append(fieldAALabel).append(fieldAA)
    append(fieldABLabel).append(fieldAB)
    append(fieldACLabel).append(fieldAC)
    append(fieldADLabel).append(fieldAD)
    append(fieldAELabel).append(fieldAE)
    append(fieldAFLabel).append(fieldAF)
    append(fieldAGLabel).append(fieldAG)
    append(fieldAHLabel).append(fieldAH)
    append(fieldAILabel).append(fieldAI)
    append(fieldAJLabel).append(fieldAJ)
    append(fieldAKLabel).append(fieldAK)
    append(fieldALLabel).append(fieldAL)
    append(fieldAMLabel).append(fieldAM)
    append(fieldANLabel).append(fieldAN)
    // fieldAO is the last property, so its label and value come last, right before the closing
    // character.
    append(fieldAOLabel).append(fieldAO)
    // The closing parenthesis is appended literally, not read from the companion, so it appears
    // even if the labels are reassigned.
    append(')')
  }
}
