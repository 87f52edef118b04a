/*
 * Holds one fragment's eleven values as an immutable Apollo Fragment.Data object that compares by
 * value. equals and hashCode go through the fields in the same constructor order, so equal
 * instances always hash alike. toString builds its text from labels kept in companion fields,
 * which initStrings fills when the class is initialized; those labels must be set before the first
 * toString call. The companion also holds the shared mutable hashSeed, which hashCode can rewrite.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class DetailsFragment2(
  val primaryName: String

  ,
  val secondaryName: String

  ,
  val optionalName: String?

  ,
  val flagOne: Boolean?

  ,
  val flagTwo: Boolean?

  ,
  val flagThree: Boolean?

  ,
  val note: String?

  ,
  val owner: UrlHolder?

  ,
  val metadata: HandleHolder?

  ,
  val extra: PaymentOption?

  ,
  val summary: LanguagePreference?
) : Fragment.Data {
    /**
     * The first differing field returns false. Two nulls in the same nullable field count as
     * equal, because != on nullable values uses null-safe equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailsFragment2) return false
        if (primaryName != other.primaryName) return false
        if (secondaryName != other.secondaryName) return false
        if (optionalName != other.optionalName) return false
        if (flagOne != other.flagOne) return false
        if (flagTwo != other.flagTwo) return false
        if (flagThree != other.flagThree) return false
        if (note != other.note) return false
        if (owner != other.owner) return false
        if (metadata != other.metadata) return false
        if (extra != other.extra) return false
        if (summary != other.summary) return false
        return true
    }

    /**
     * Uses the usual fold with a multiplier of 31, and Int overflow wraps. Each null field adds 0.
     * For example, if primaryName and secondaryName hashed to 1 and 2 and every other field were
     * null, h would be 1*31+2 = 33, then multiplied by 31 once for each of the nine later fields.
     */
    override fun hashCode(): Int {
        var h = primaryName.hashCode()
        h = 31 * h + secondaryName.hashCode()
        h = 31 * h + (optionalName?.hashCode() ?: 0)
        h = 31 * h + (flagOne?.hashCode() ?: 0)
        h = 31 * h + (flagTwo?.hashCode() ?: 0)
        h = 31 * h + (flagThree?.hashCode() ?: 0)
        h = 31 * h + (note?.hashCode() ?: 0)
        h = 31 * h + (owner?.hashCode() ?: 0)
        val metadataHash: Int
        // A null metadata adds 0, as the other nullable fields do. The branch below only touches
        // hashSeed and never sets metadataHash, which is assigned 0 after it.
        if (metadata == null) {
            // Only entered once hashSeed no longer holds 0x931 (2353)
            if ((hashSeed xor 0x931) != 0) {
                while (true) {
                    val seed = hashSeed
                    when (seed + 182) {
                        62 -> while (true) {
                            hashSeed = (hashSeed xor 0xa0d) shr 24
                        }
                        69 -> while (true) {
                            hashSeed = hashSeed % 46 * 30 % 125
                        }
                        115 -> while (true) {
                            hashSeed = (hashSeed xor 0x606) % 79 * 26
                        }
                        147 -> {
                            hashSeed = seed xor 0x13c7
                            break
                        }
                    }
                }
            }
            metadataHash = 0
        } else {
            metadataHash = metadata.hashCode()
        }
        h = 31 * h + metadataHash
        h = 31 * h + (extra?.hashCode() ?: 0)
        h = 31 * h + (summary?.hashCode() ?: 0)
        return h
    }

    /**
     * Nullable fields print as "null" through StringBuilder.append, and the text always ends with
     * ')'.
     */
    override fun toString(): String {
        return StringBuilder(toStringPrefix)
        .append(primaryName)
        .append(labelAfterA)
.append(secondaryName)
.append(labelAfterB)
.append(optionalName)
.append(labelAfterC)
.append(flagOne)
.append(labelAfterD)
.append(flagTwo)
.append(labelAfterE)
.append(flagThree)
.append(labelAfterF)
.append(note)
.append(labelAfterG)
.append(owner)
.append(labelAfterH)
.append(metadata)
.append(labelAfterI)
.append(extra)
.append(labelAfterJ)
.append(summary)
.append(')')
        .toString()
    }
  companion object {
    @JvmField
    var hashSeed: Int = 2353
    /**
     * Unlike the other labels, labelAfterF is public, so code outside this class can read or
     * replace it.
     */
    lateinit var labelAfterF: String
    private lateinit var labelAfterE: String
    private lateinit var labelAfterD: String
    private lateinit var labelAfterG: String
    private lateinit var checkParamB: String
    private lateinit var labelAfterJ: String
    private lateinit var toStringPrefix: String
    private lateinit var labelAfterI: String
    private lateinit var labelAfterC: String
    private lateinit var labelAfterH: String
    private lateinit var checkParamA: String
    private lateinit var labelAfterB: String
    private lateinit var labelAfterA: String
    /**
     * Assigns every label from StringDecoder2.decryptString. With reinit true, the nested call
     * with false assigns them all first, and this call then assigns them again; the nested call
     * does not recurse further.
     */
    @JvmStatic
    fun initStrings(reinit: Boolean = false) {
        if (reinit) initStrings(false)
        labelAfterF = StringDecoder2.decryptString("")
        labelAfterE = StringDecoder2.decryptString("")
        labelAfterD = StringDecoder2.decryptString("")
        labelAfterG = StringDecoder2.decryptString("")
        checkParamB = StringDecoder2.decryptString("")
        labelAfterJ = StringDecoder2.decryptString("")
        toStringPrefix = StringDecoder2.decryptString("")
        labelAfterI = StringDecoder2.decryptString("")
        labelAfterC = StringDecoder2.decryptString("")
        labelAfterH = StringDecoder2.decryptString("")
        checkParamA = StringDecoder2.decryptString("")
        labelAfterB = StringDecoder2.decryptString("")
        labelAfterA = StringDecoder2.decryptString("")
    }
    /**
     * Runs initStrings once when the class is initialized, so the lateinit labels are set before
     * any toString can read them. Reading one earlier would throw
     * UninitializedPropertyAccessException.
     */
    init { initStrings() }
  }
}
