/*
 * Pairs a Status with an optional ProfileInfo and an optional message that defaults to null. The
 * companion fills four label strings through LoginManager.decodeString at class load, the same way
 * the other result types do.
 */
package account

import com.netflix.mediaclient.android.app.Status

data class ProfileResult(
    val status: Status,
    val profile: ProfileInfo?,
    val message: String? = null,
) {

    companion object {
        lateinit var statusParam: String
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
            toStringPrefix = LoginManager.decodeString("")
            toStringMiddle = LoginManager.decodeString("")
            statusParam = LoginManager.decodeString("")
            toStringSuffix = LoginManager.decodeString("")
        }
    }
}
