/*
 * Holds a typename with two optional configuration parts and builds its toString from strings kept
 * in the companion object.
 */
package app.graphql

data class FeatureConfigHolder(val typename: String, val upiHandleConfiguration: HandleConstraints?,
    val featureConfiguration: Reason?) {
    override fun toString(): String {
        // Gives prefix, typename, first separator, handle configuration, second separator, feature
        // configuration and a closing parenthesis; a null part prints as null.
        return StringBuilder(toStringPrefix).append(typename).append(toStringSeparator1)
            .append(upiHandleConfiguration).append(toStringSeparator2).append(featureConfiguration)
            .append(')').toString()
    }
    companion object {
        // Loads the decoded toString and parameter-name strings
        @JvmStatic
        fun initStrings(fallback: Boolean) {
            // With fallback true, the method first runs itself with false and then assigns every
            // string again, so both paths end with the same four fields set.
            if (fallback) {
                initStrings(false)
            }
            toStringPrefix = StringDecoder2.decryptString("")
            toStringSeparator1 = StringDecoder2.decryptString("")
            toStringSeparator2 = StringDecoder2.decryptString("")
            typenameMessage = StringDecoder2.decryptString("")
        }
        internal lateinit var toStringPrefix: String
        internal lateinit var typenameMessage: String
        internal lateinit var toStringSeparator1: String
        internal lateinit var toStringSeparator2: String
        /**
         * Running initStrings when the companion loads sets the lateinit fields before toString
         * can read them.
         */
        init {
            initStrings(false)
        }
    }
}
