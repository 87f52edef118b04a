/*
 * Holds one certification record of nine nullable fields with value semantics, where equals and
 * hashCode cover the same nine fields and toString joins each value after its own label. The nine
 * labels live in the companion and are filled by initStrings when the companion is first
 * initialized, so they are set before any toString call reads them.
 */
package app.graphql

class CertificationInfo(
    val certificationValue: String?,
    val certificationRatingId: Int?,
    val boardId: Int?,
    val boardName: String?,
    val i18nRating: String?,
    val maturityLevel: Int?,
    val reasons: List<IconText?>?,
    val maturityDescription: String?,
    val shortDescription: String?
) {
    /**
     * Labels and values alternate in declaration order, and a null field is printed as the text
     * null.
     */
    override fun toString(): String = 
        LABEL_CERTIFICATION +
        certificationValue +
        LABEL_RATING_ID + certificationRatingId +
        LABEL_BOARD_ID + boardId +
        LABEL_BOARD_NAME + boardName +
        LABEL_I18N + i18nRating +
        LABEL_MATURITY_LEVEL + maturityLevel +
        LABEL_REASONS + reasons +
        LABEL_DESCRIPTION + maturityDescription +
        LABEL_SHORT_DESCRIPTION + shortDescription + ')'

    /**
     * Two records are equal only when all nine fields match by ==, so the reasons lists compare
     * element by element and two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CertificationInfo) return false
        if (certificationValue != other.certificationValue) return false
        if (certificationRatingId != other.certificationRatingId) return false
        if (boardId != other.boardId) return false
        if (boardName != other.boardName) return false
        if (i18nRating != other.i18nRating) return false
        if (maturityLevel != other.maturityLevel) return false
        if (reasons != other.reasons) return false
        if (maturityDescription != other.maturityDescription) return false
        if (shortDescription != other.shortDescription) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, using 0 for null and an Int
        // field's own value as its hash. With every field null the result is 0, with only
        // shortDescription set it is that string's hash, and larger sums wrap around in Int
        // arithmetic.
        var result = certificationValue?.hashCode() ?: 0
        result = 31 * result + (certificationRatingId ?: 0)
        result = 31 * result + (boardId ?: 0)
        result = 31 * result + (boardName?.hashCode() ?: 0)
        result = 31 * result + (i18nRating?.hashCode() ?: 0)
        result = 31 * result + (maturityLevel ?: 0)
        result = 31 * result + (reasons?.hashCode() ?: 0)
        result = 31 * result + (maturityDescription?.hashCode() ?: 0)
        result = 31 * result + (shortDescription?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * These labels have public setters, so code outside the companion can replace them after
         * initStrings runs.
         */
        lateinit var LABEL_CERTIFICATION: String
        lateinit var LABEL_RATING_ID: String
        lateinit var LABEL_BOARD_ID: String
        lateinit var LABEL_BOARD_NAME: String
        lateinit var LABEL_I18N: String
        lateinit var LABEL_MATURITY_LEVEL: String
        lateinit var LABEL_REASONS: String
        lateinit var LABEL_DESCRIPTION: String
        lateinit var LABEL_SHORT_DESCRIPTION: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(isObfuscated: Boolean) {
            // Passing true recurses once with false, so every label is assigned twice.
            if (isObfuscated) initStrings(false)

            LABEL_CERTIFICATION = StringDecryptor.s("")
            LABEL_RATING_ID = StringDecryptor.s("")
            LABEL_BOARD_ID = StringDecryptor.s("")
            LABEL_BOARD_NAME = StringDecryptor.s("")
            LABEL_I18N = StringDecryptor.s("")
            LABEL_MATURITY_LEVEL = StringDecryptor.s("")
            LABEL_REASONS = StringDecryptor.s("")
            LABEL_DESCRIPTION = StringDecryptor.s("")
            LABEL_SHORT_DESCRIPTION = StringDecryptor.s("")
        }
    }
}
