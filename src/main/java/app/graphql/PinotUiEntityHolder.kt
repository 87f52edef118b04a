/*
 * Pairs a type name with a DetailData entity. equals and hashCode both cover exactly these two
 * fields, which keeps the hashes of equal holders equal, and toString places the decoded middle
 * label between the two.
 */
package app.graphql

class PinotUiEntityHolder(
    val typename: String,
    val pinotUiEntity: DetailData
) {
    companion object {
        lateinit var typenameParamName: String
        lateinit var pinotUiEntityParamName: String

        lateinit var toStringPrefix: String
        lateinit var toStringMiddle: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(force: Boolean) {
            if (force) {
                initStrings(false)
            }
            // These assignments run in this order on each call. With force true, the nested call
            // runs them first and then this call repeats them.
            typenameParamName = StringValueAdapter.decryptString("")
            toStringPrefix = StringValueAdapter.decryptString("")
            toStringMiddle = StringValueAdapter.decryptString("")
            pinotUiEntityParamName = StringValueAdapter.decryptString("")
        }

    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PinotUiEntityHolder) return false
        if (typename != other.typename) return false
        if (pinotUiEntity != other.pinotUiEntity) return false
        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        // With a typename hash of 1 and an entity hash of 10, the result is 31·1+10 = 41.
        result = 31 * result + pinotUiEntity.hashCode()
        return result
    }

    override fun toString(): String {
        return "$toStringPrefix$typename$toStringMiddle$pinotUiEntity)"
    }

}
