/*
 * Answers the telemetry store's player-attribution question from the account agent's config. The
 * decrypt routine in its companion also supplies strings to the event and logger classes in this
 * package.
 */
package telemetry

import app.account.sync.AccountAgent
import app.account.sync.AccountAgentApi
import com.netflix.games.performance.telemetry.TelemetryStore

class PlayerAttributionStore(@JvmField val provider: AccountAgentApi) : TelemetryStore {
    /**
     * Casts the provider to AccountAgent, so any other AccountAgentApi type throws
     * ClassCastException. The config is loaded again on every call, and only an explicit true
     * enables attribution; a null or false flag yields false.
     */
    override fun shouldEnablePlayerAttribution(): Boolean =
        (provider as AccountAgent).stateLazy.value.loadConfig().isPlayerAttributionEnabled == true

    companion object {
        init {
            initStrings(false)
        }

        lateinit var providerLabel: String

        @JvmStatic
        fun decrypt(s: String): String {
            if (decryptKey == null) {
                decryptKey = CharArray(32767)
                var key = 3
                for (i in decryptKey!!.indices) {
                    key = (key + (key xor i) + 114) % 63
                    decryptKey!![i] = key.toChar()
                }
            }
            val cArr = CharArray(s.length)
            val cArr2 = s.toCharArray()
            for (i in s.indices) {
                cArr[i] = (cArr2[i].code xor decryptKey!![i].code).toChar()
            }
            return String(cArr)
        }

        @JvmStatic
        fun initStrings(bl: Boolean) {
            if (bl) {
                initStrings(false)
            }
            providerLabel = decrypt("")
        }

        @JvmField
        var decryptKey: CharArray? = null
    }
}
