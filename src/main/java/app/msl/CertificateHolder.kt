package app.msl

import android.content.Context
import android.os.Looper
import android.util.Base64
import app.context3.AchievementItem
import app.context3.AuthCallbacks
import app.context3.MslEnvironment
import mslagent.MslSession
import com.netflix.mediaclient.util.ActivityUtils
import credential.CredentialSource
import json.JsonObject2
import mslagent.MslRequestDispatcher
import mslmessage.MslRequestContext
import org.json.JSONArray
import org.json.JSONObject
import java.net.URL
import java.util.ArrayDeque

/**
 * The MSL session of the MSL agent: its token store, the request data it sends to the MSL server and the
 * bookkeeping of the send attempts.
 */
class CertificateHolder(val authCallbacks: AuthCallbacks, val environment: MslEnvironment) : MslSession {

    val store: Store = Store(environment.context)

    /** The profile switches waiting for their first request: the profile and the token pair it is switched with. */
    val session: ArrayDeque<PendingProfile> = ArrayDeque()

    val requestDispatcher: MslRequestDispatcher = MslRequestDispatcher()

    /** What the requests of this session are sent with: its environment, a timeout of a minute, its device identity. */
    val requestConfig: MslEnvironment get() = environment
    val connectionConfig: Int = 60000
    val mslContext: AuthCallbacks get() = authCallbacks

    init {
        store.load()
    }

    /** A request goes to the address it was given (the MSL server's, from the network settings). */
    fun buildUrl(endpointType: Any, url: String?): URL = URL(url)

    fun createMessageContext(
        payload: ByteArray,
        userId: String?,
        credential: CredentialSource?,
        hasCredential: Boolean,
        flag: Boolean,
    ): MslRequestContext = MslRequestContext(payload, userId, credential)

    /** The request data: the header parts and, when there is one, the payload in base64. */
    fun createRequestData(payload: ByteArray?): JsonObject2? {
        val header = JsonObject2()
        header.put(JsonObject2(), headerKeyA)
        header.put(JsonObject2(), headerKeyB)
        header.put(1, versionKey)
        if (payload != null) {
            val data = JsonObject2()
            data.put(Base64.encodeToString(payload, Base64.NO_WRAP), dataKey)
            header.put(data, payloadKey)
        }
        return header
    }

    /** Waits a second before each retry; retries are not made on the main thread. */
    fun onAttempt(attempt: Int) {
        if (attempt > 0) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw IllegalStateException(mainThreadMessage)
            }
            try {
                Thread.sleep(1000)
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
            }
        }
    }

    /** Reports the last failed attempt when the device is online. */
    fun onAttemptFailed(attempts: Int, th: Throwable) {
        if (!ActivityUtils.isNetworkAvailable(environment.context)) {
            return
        }
        val data = HashMap<String, String>()
        data[statusKey] = statusValue
        data[codeKey] = attempts.toString()
        environment.logError(errorEvent, th, data)
    }

    class PendingProfile(val name: String, val keyPair: String, val certificate: String)

    /** The user ID tokens by user and the entity keys by device identity, kept in the app's private preferences. */
    class Store(private val context: Context) {
        val entries: HashMap<String, String> = HashMap()
        val identities: HashMap<String, String> = HashMap()

        fun find(id: String): String? = entries[id]

        @Synchronized
        fun load() {
            val stored = context.getSharedPreferences(storeName, Context.MODE_PRIVATE).getString(storeKey, null) ?: return
            val parts = JSONArray(stored)
            read(parts.getJSONObject(0), entries)
            read(parts.getJSONObject(1), identities)
        }

        @Synchronized
        fun save() {
            val parts = JSONArray().put(JSONObject(entries as Map<*, *>)).put(JSONObject(identities as Map<*, *>))
            context.getSharedPreferences(storeName, Context.MODE_PRIVATE).edit().putString(storeKey, parts.toString()).apply()
        }

        private fun read(source: JSONObject, target: HashMap<String, String>) {
            target.clear()
            for (key in source.keys()) {
                target[key] = source.getString(key)
            }
        }
    }

    companion object {
        private val headerKeyA = AchievementItem.decodeString("")
        private val headerKeyB = AchievementItem.decodeString("")
        private val versionKey = AchievementItem.decodeString("")
        private val dataKey = AchievementItem.decodeString("")
        private val payloadKey = AchievementItem.decodeString("")
        private val mainThreadMessage = AchievementItem.decodeString("")
        private val statusKey = AchievementItem.decodeString("")
        private val statusValue = AchievementItem.decodeString("")
        private val codeKey = AchievementItem.decodeString("")
        private val errorEvent = AchievementItem.decodeString("")
        private val storeName = AchievementItem.decodeString("")
        private val storeKey = AchievementItem.decodeString("")
    }
}
