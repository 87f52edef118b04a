/*
 * Starts a background handle request through AutoHandleManager after each successful profile
 * change; the other user status callbacks do nothing. Its companion holds decodeString, which the
 * classes here use to build their log strings and keys.
 */
package app.profilesync

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileSyncListener(
    private val syncManager: AutoHandleManager,
    private val agent: UserAgent
): UserStatusListener {
    override fun onLogout(logoutReason: UserAgent.LogoutReason?) {}
    override fun onLogin() {}

    override fun onProfileChange(success: Boolean) {
        if (success) {
            Log.debug(
                LOG_TAG,
                PROFILE_CHANGE_MESSAGE
            )
            // A fresh scope on Dispatchers.IO for each change lets the callback return at once,
            // and the request isn't tied to any caller's lifetime.
            CoroutineScope(Dispatchers.IO).launch {
                syncManager.requestHandleIfNeeded(agent, SYNC_KEY)
            }
        }
    }
    override fun onCurrentProfileReadyToUse() {}

    companion object {
        @JvmStatic
        private var decodeKeyStream: CharArray? = null

        @JvmStatic
        private val LOG_TAG: String =
            decodeString("")

        @JvmStatic
        private val PROFILE_CHANGE_MESSAGE: String =
            decodeString("")

        @JvmStatic
        private val SYNC_KEY: String =
            decodeString("")

        // XORs each char with a lazily generated key stream
        @JvmStatic
        fun decodeString(encoded: String): String {
            val chars = CharArray(encoded.length)
            val targetCharArray = encoded.toCharArray()

            if (decodeKeyStream === null) {
                // The modulo keeps every key value in 0..62; encoded may hold at most 32767 chars,
                // the key length.
                decodeKeyStream = CharArray(32767)
                var state = 3
                for (i in decodeKeyStream!!.indices) {
                    state = (state + (state xor i) + 21) % 63
                    decodeKeyStream!![i] = state.toChar()
                }
            }
            for (i in encoded.indices) {
                // XOR is its own inverse, so the same call also turns plain text into its encoded
                // form.
                chars[i] = (targetCharArray[i].code xor decodeKeyStream!![i].code).toChar()
            }
            return String(chars)
        }
    }
}
