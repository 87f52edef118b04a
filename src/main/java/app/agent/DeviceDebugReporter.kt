/*
 * Builds JSON debug events and hands each one to the shared Logger, flushing right after logging.
 * The keys and fixed values are strings that resetFields fills in. The object's init calls it, so
 * they are set before any send runs. sendDeviceInfo merges optional caller-set fields with
 * package, build, device, network and status details. sendDebugMessage sends only an event type
 * and a message. Any exception while building or logging is swallowed, so callers never see a
 * failure and that event is dropped.
 */
package app.agent

import android.content.Context
import android.os.Build
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.DebugEvent
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.AppUtils
import com.netflix.mediaclient.util.JsonUtils
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import org.json.JSONObject

object DeviceDebugReporter {
        /**
         * These three fields are read only by sendDeviceInfo, at the moment it runs. A null value
         * leaves its key out of the event instead of writing a JSON null.
         */
        @JvmField
        var extraValue = null as String?
        @JvmField
        var deviceIdBlob = null as NgpStoreApi.NgpDeviceIdStoreBlob?
        @JvmField
        var userToken = null as String?
        private lateinit var sdkVersionKey: String
        /**
         * sdkVersionKey above and every lateinit string below get their values only in
         * resetFields.
         */
        private lateinit var userTokenKey: String
        private lateinit var messageEventType: String
        private lateinit var packageNameKey: String
        private lateinit var eventTypeKey: String
        private lateinit var eventType: String
        private lateinit var appVersionValue: String
        private lateinit var statusParamName: String
        private lateinit var messageKey: String
        private lateinit var buildFingerprintKey: String
        private lateinit var contextParamName: String
        private lateinit var networkInfoKey: String
        private lateinit var deviceIdBlobKey: String
        private lateinit var appVersionKey: String
        private lateinit var statusCodeKey: String
        private lateinit var extraValueKey: String
        private lateinit var deviceInfoKey: String

        init {
            resetFields(false)
        }

        @JvmStatic
        fun resetFields(flag: Boolean) {
            if (flag) {
                resetFields(false)
            }
            // Each field takes the result of PrefetchCoroutine.decodeString; no assignment reads
            // another field, so their order doesn't matter.
            eventType = PrefetchCoroutine.decodeString("")
            appVersionValue = PrefetchCoroutine.decodeString("")
            statusCodeKey = PrefetchCoroutine.decodeString("")
            extraValueKey = PrefetchCoroutine.decodeString("")
            deviceIdBlobKey = PrefetchCoroutine.decodeString("")
            sdkVersionKey = PrefetchCoroutine.decodeString("")
            deviceInfoKey = PrefetchCoroutine.decodeString("")
            appVersionKey = PrefetchCoroutine.decodeString("")
            eventTypeKey = PrefetchCoroutine.decodeString("")
            packageNameKey = PrefetchCoroutine.decodeString("")
            buildFingerprintKey = PrefetchCoroutine.decodeString("")
            userTokenKey = PrefetchCoroutine.decodeString("")
            messageKey = PrefetchCoroutine.decodeString("")
            statusParamName = PrefetchCoroutine.decodeString("")
            messageEventType = PrefetchCoroutine.decodeString("")
            contextParamName = PrefetchCoroutine.decodeString("")
            networkInfoKey = PrefetchCoroutine.decodeString("")
        }

        @JvmStatic
        fun sendDeviceInfo(context: Context, status: Status) {
            try {
                val json = JSONObject()
                json.put(eventTypeKey, eventType)
                deviceIdBlob?.let {
                    // The blob is serialized with Gson into a JSON string, so the event carries it
                    // as a string value rather than as a nested object.
                    json.put(
                        deviceIdBlobKey,
                        JsonUtils.gson.toJson(it),
                    )
                }
                json.put(appVersionKey, appVersionValue)
                userToken?.let { json.put(userTokenKey, it) }
                json.put(packageNameKey, context.packageName)
                json.put(buildFingerprintKey, Build.FINGERPRINT)
                // Stored as a number, not text.
                json.put(sdkVersionKey, Build.VERSION.SDK_INT)
                json.put(deviceInfoKey, AppUtils.getDeviceInfo(context))
                json.put(networkInfoKey, AppUtils.getNetworkInfo(context))
                // Only the numeric value of the status code is sent, not the Status object itself.
                json.put(statusCodeKey, status.getStatusCode().value)
                extraValue?.let { json.put(extraValueKey, it) }
                val logger = Logger.INSTANCE
                // The flush comes straight after each event and sits inside the try, so a logger
                // failure is also ignored.
                logger.logEvent(DebugEvent(json))
                logger.flush()
            } catch (e: Exception) {
                // Reporting failures are ignored
            }
        }

        @JvmStatic
        fun sendDebugMessage(message: String) {
            try {
                val json = JSONObject()
                // Uses messageEventType rather than eventType, so receivers can tell message
                // events from device-info events under the same type key.
                json.put(eventTypeKey, messageEventType)
                json.put(messageKey, message)
                val logger = Logger.INSTANCE
                logger.logEvent(DebugEvent(json))
                logger.flush()
            } catch (e: Exception) {
                // Reporting failures are ignored
            }
        }

        @JvmStatic
        fun setUserToken(token: String?) {
            // Same as writing userToken directly; it affects only later sendDeviceInfo calls, and
            // null drops the token key from them.
            userToken = token
        }
    }
