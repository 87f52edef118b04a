package app.graphql

class AnyActionHolder(
    val typename: String,
    val anyAction: DetailsFragmentData
) {
    companion object {

        lateinit var typenameParamName: String
        lateinit var anyActionParamName: String

        lateinit var toStringMiddle: String
        lateinit var toStringPrefix: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(force: Boolean) {
            if (force) {
                initStrings(false)
            }
            typenameParamName = StringValueAdapter.decryptString("")
            toStringMiddle = StringValueAdapter.decryptString("")
            toStringPrefix = StringValueAdapter.decryptString("")
            anyActionParamName = StringValueAdapter.decryptString("")
        }


    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnyActionHolder) return false
        if (typename != other.typename) return false
        if (anyAction != other.anyAction) return false
        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + anyAction.hashCode()
        return result
    }

    override fun toString(): String {
        return "$toStringPrefix$typename$toStringMiddle$anyAction)"
    }

}
