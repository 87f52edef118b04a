/*
 * Listens for a single broadcast action and, when it arrives, has its owning PreferenceMigrator
 * log and then migrate its preferences again. The companion's decrypt is the string decoder used
 * across the package: it fills a shared table on its first call and every later call reuses it.
 */
package app.gamesdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.netflix.mediaclient.Log

class AppEventReceiver(private val owner: PreferenceMigrator) : BroadcastReceiver() {
    companion object {
        @JvmField
        var decodeTable: CharArray? = null

        private val receivedMessage = decrypt("")
        private val targetAction = decrypt("")
        private val logTag = decrypt("")

        @JvmStatic
        fun decrypt(text: String): String {
            if (decodeTable == null) {
                decodeTable = CharArray(Short.MAX_VALUE.toInt())
                var e = 3
                for (i in decodeTable!!.indices) {
                    e = (e + (e xor i) + 60) % 63
                    decodeTable!![i] = e.toChar()
                }
            }
            val input = CharArray(text.length)
            val output = text.toCharArray()

            // Each result character is the input character XORed with the table entry at the same
            // index, so the output is as long as the input, and the input must not exceed the
            // table length of Short.MAX_VALUE.
            for (i in 0 until text.length) {
                input[i] = (output[i].toInt() xor decodeTable!![i].toInt()).toChar()
            }
            return String(input)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return

        when (action) {
            targetAction -> {
                Log.w(logTag, receivedMessage)
                // Logging runs before migrating, so the dump shows the values as they were before
                // this pass.
                owner.logPreferences()
                owner.migratePreferences()
            }
        }
    }
}
