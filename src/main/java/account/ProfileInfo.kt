package account

/**
 * Carries the identifiers and access token of a signed-in profile. The companion decodes six label
 * strings at class load, and the custom toString places those labels between the three values.
 */
data class ProfileInfo(
    val gamerProfileId: String,
    val accessToken: String,
    val playerId: String,
) {

    companion object {
        lateinit var accessTokenParam: String
        lateinit var gamerProfileIdParam: String
        lateinit var playerIdParam: String
        lateinit var toStringMiddle: String
        lateinit var toStringPrefix: String
        lateinit var toStringSuffix: String
        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            gamerProfileIdParam = LoginManager.decodeString("")
            accessTokenParam = LoginManager.decodeString("")
            playerIdParam = LoginManager.decodeString("")
            toStringMiddle = LoginManager.decodeString("")
            toStringSuffix = LoginManager.decodeString("")
            toStringPrefix = LoginManager.decodeString("")
        }
    }

    /**
     * Output order is prefix, profile id, middle, access token, suffix, player id, then a literal
     * closing brace. The access token appears in the text.
     */
    override fun toString(): String =
        "$toStringPrefix$gamerProfileId$toStringMiddle$accessToken$toStringSuffix$playerId}"
}
