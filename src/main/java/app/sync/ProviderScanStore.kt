package app.sync

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.account.sync.AccountAgent
import app.account.sync.AccountAgentApi
import app.agent.AgentEnvironment
import app.agent.AgentManager
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

abstract class ProviderScanStore(
    val platformContext: PlatformClientContext,
    val storeHost: AgentEnvironment,
) : NgpStoreApi {

    companion object {
        @JvmField
        var decodeTable: CharArray? = null

        @JvmField
        var tableState: Int = 4540

        val corePoolSize: Int = Math.max(
            Math.min(
                Runtime.getRuntime().availableProcessors(),
                32,
            ),
            2,
        )

        val maxPoolSize: Int = Math.min(
            corePoolSize * 4,
            32,
        )

        @JvmStatic
        fun decodeString(s: String): String {
            var i = 0
            if (decodeTable == null) {
                decodeTable = CharArray(32767)
                var key = 3
                var index = 0
                while (index < 32767) {
                    key = (key + (key xor index) + 114) % 63
                    decodeTable!![index] = key.toChar()
                    index++
                    // Never entered while tableState keeps its initial value
                    if ((tableState xor 0x11bc) != 0) {
                        while (true) {
                            val state = tableState
                            val next = state + 39
                            if (next != 63) {
                                if (next != 169) {
                                    continue
                                }
                                tableState = (state shr 42) * 108
                                break
                            }
                            tableState = state xor 0x1450
                        }
                    }
                }
            }
            val decoded = CharArray(s.length)
            val chars = s.toCharArray()
            while (i < s.length) {
                decoded[i] = (decoded[i].code + (chars[i].code xor decodeTable!![i].code)).toChar()
                i++
            }
            return String(decoded)
        }
    }
    val executor: ThreadPoolExecutor = ThreadPoolExecutor(
        corePoolSize,
        maxPoolSize,
        60L,
        TimeUnit.SECONDS,
        LinkedBlockingQueue(),
    )

    /**
     * Returns content URIs of installed apps that expose a content provider
     * for the queried action, minus the packages listed in the account config.
     */
    fun getUnlistedProviderUris(): List<Uri> {
        val accountAgentApi = (storeHost as AgentManager).findAgent(AccountAgentApi::class.java) as AccountAgentApi
        val context: Context = platformContext.appContext
        Log.d(decodeString(""), decodeString(""))

        // Find all installed apps with a content provider for the action
        val installedProviders = ArrayList<String>()
        for (info in context.packageManager.queryIntentContentProviders(
            Intent().apply { action = decodeString("") }, 0
        )) {
            if (info != null && info.providerInfo != null && info.providerInfo.packageName != null) {
                val message = "${decodeString("")}${info.providerInfo.packageName}"
                Log.d(decodeString(""), message)
                installedProviders.add(info.providerInfo.packageName)
            }
        }

        // Get the listed providers from config
        val accountAgent = accountAgentApi as AccountAgent
        val trustedProviders: Collection<String> =
            if (accountAgent.configStore.value.config().settings()?.packageNames() == null) {
                emptyList()
            } else {
                accountAgent.configStore.value.config().settings()?.packageNames()!!
            }

        // Return installed providers that are NOT in the listed ones
        val result = ArrayList<Uri>()
        for (providerPackage in installedProviders) {
            if (trustedProviders.contains(providerPackage)) {
                val message = "${decodeString("")}$providerPackage"
                Log.d(decodeString(""), message)
            } else {
                result.add(Uri.parse("${decodeString("")}${providerPackage}${decodeString("")}"))
            }
        }
        return Collections.unmodifiableList(result)
    }
}
