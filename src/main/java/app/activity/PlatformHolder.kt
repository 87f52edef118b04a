/*
 * Holds one process-wide telemetry client and a lazily built character table used for XOR
 * decoding. init asks the platform's AgentManager for the AccountAgentApi, loads its app QoE
 * config and packs six sampling percentages into an IntSextet. It creates a TelemetryClient only
 * when both the agent and the config are present. Until a client exists, each init call tries
 * again; after that, init returns at once.
 */
package app.activity

import android.content.Context
import app.account.sync.AccountAgent
import app.account.sync.AccountAgentApi
import app.account.sync.ConfigStore
import app.agent.AgentManager
import app.lifecycle2.TelemetryClient
import com.netflix.mediaclient.service.NetflixPlatform

object PlatformHolder {
    /**
     * Only init can assign this, and it stays null while either the agent or the QoE config is
     * missing.
     */
    var platform: TelemetryHolder? = null
        private set
    var decodeKey: CharArray? = null

    fun decode(s: String): String {
        if (decodeKey == null) {
            // The table is built once and shared by every later decode call. The % 63 step keeps
            // each entry in the range 0..62.
            decodeKey = CharArray(32767)
            var idx = 0
            var shift = 3
            while (idx < 32767) {
                val xor = idx xor shift
                shift = (shift + xor + 116) % 63
                decodeKey!![idx] = shift.toChar()
                idx++
            }
        }
        val chars = CharArray(s.length)
        val src = s.toCharArray()
        var i = 0
        while (i < s.length) {
            // Output character i is input character i XOR table entry i, so applying decode twice
            // gives back the original string.
            chars[i] = (decodeKey!![i].code xor src[i].code).toChar()
            i++
        }
        return String(chars)
    }

    fun init(context: Context, platform2: NetflixPlatform) {
        if (this.platform != null) return
        val accountAgentApi = (platform2.getAgentManager() as AgentManager).findAgent(AccountAgentApi::class.java) as AccountAgentApi?
        if (accountAgentApi != null) {
            // The casts require the concrete AccountAgent and ConfigStore types; any other
            // implementation fails here with ClassCastException.
            val cfg = ((accountAgentApi as AccountAgent).stateLazy.value as ConfigStore).loadConfig().appQoeConfig
            // sample is null exactly when the config has no appQoeConfig, and in that case no
            // client is created.
            val sample: IntSextet? = if (cfg != null) {
                IntSextet(
                    cfg.batteryTrackingSamplePercentage,
                    cfg.cpuTrackingSamplePercentage,
                    cfg.fpsPerfTrackingSamplePercentage,
                    cfg.memoryTrackingSamplePercentage,
                    cfg.navigationLevelTrackingSamplePercentage,
                    cfg.networkPerfTrackingSamplePercentage
                )
            } else {
                null
            }
            if (sample != null) {
                this.platform = TelemetryClient(context, platform2, sample)
            }
        }
    }
}
