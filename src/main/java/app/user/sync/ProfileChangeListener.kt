/*
 * Reacts to user status events by asking the SyncManager to sync under syncKey whenever a profile
 * change is reported, whatever the success flag says. The other three callbacks do nothing. The
 * companion also holds decode, which the classes in this package use to fill their text fields and
 * log strings.
 */
package app.user.sync

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener

class ProfileChangeListener(private val syncManager: SyncManager) : UserStatusListener {
    override fun onProfileChange(success: Boolean) {
        syncManager.syncProfile(syncKey)
    }

    override fun onCurrentProfileReadyToUse() {}

    override fun onLogin() {}

    override fun onLogout(logoutReason: UserAgent.LogoutReason?) {}

    companion object {
        internal lateinit var syncKey: String

        // XOR key table, built on the first decode call.
        @JvmField
        var keyTable: CharArray? = null

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(false)
            }
            syncKey = decode("")
        }

        @JvmStatic
        fun decode(str: String): String {
            var table = keyTable
            if (table == null) {
                // The table is built once and cached in keyTable. Each entry comes from the
                // previous key, and the % 63 keeps every entry between 0 and 62.
                table = CharArray(32767)
                var key = 3
                for (index in 0 until 32767) {
                    key = ((key xor index) + key + 91) % 63
                    table[index] = key.toChar()
                }
                keyTable = table
            }
            val result = CharArray(str.length)
            val chars = str.toCharArray()
            var i = 0
            while (i < str.length) {
                // result[i] is still zero when it is read, so each output char is the input char
                // xored with the table entry at the same index. The output has the input's length.
                result[i] = (chars[i].code xor table[i].code xor result[i].code).toChar()
                i++
            }
            return String(result)
        }
    }
}
