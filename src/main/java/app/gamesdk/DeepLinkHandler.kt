/*
 * Does all its work in the static deeplink method and keeps no state between calls. First it
 * writes a debug dump of the intent. Then it picks a link value, either from a LabelPair accepted
 * from two string extras or from the URI query, and appends it after the intent's URI. When that
 * string is non-empty it becomes a DeepLinkInput. When a LabelPair was accepted, a
 * DeepLinkSharedContext carrying its keyLabel is also added.
 */
package app.gamesdk

import android.content.Intent
import android.net.Uri
import com.netflix.cl.Logger
import com.netflix.cl.model.context.DeepLinkInput
import com.netflix.cl.model.context.DeepLinkSharedContext
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.ConnectivityUtils
import java.net.URLDecoder

/**
 * Logs an incoming deep link [Intent], builds the deep link from its data URI
 * and link parameter, and adds the resulting deep link context to the [Logger].
 */
abstract class DeepLinkHandler {
    companion object {
        private val logTag = AppEventReceiver.decrypt("")
        private val charset = AppEventReceiver.decrypt("")
        private val sourceKey = AppEventReceiver.decrypt("")
        private val errorTag = AppEventReceiver.decrypt("")
        private val decodeErrorPrefix = AppEventReceiver.decrypt("")
        private val unexpectedFormat = AppEventReceiver.decrypt("")
        private val parseFailure = AppEventReceiver.decrypt("")
        private val separator = AppEventReceiver.decrypt("")
        private val emptyValue = AppEventReceiver.decrypt("")
        private val parsedMessage = AppEventReceiver.decrypt("")
        private val noLinkMessage = AppEventReceiver.decrypt("")
        private val expectedType = AppEventReceiver.decrypt("")
        private val linkParamKey = AppEventReceiver.decrypt("")
        private val shareFormat = AppEventReceiver.decrypt("")
        private val entryMessage = AppEventReceiver.decrypt("")

        @JvmStatic
        fun deeplink(intent: Intent?) {
            // A null intent returns at once, with nothing logged and no context added.
            if (intent == null) {
                return
            }

            Log.debug(logTag, entryMessage)

            // URLDecoder.decode throws on a malformed percent escape or an unsupported charset
            // name; the catch then logs the raw data with decodeErrorPrefix, so the dump never
            // aborts.
            val receivedIntentData = if (intent.dataString == null) {
                emptyValue
            } else {
                val data = try {
                    URLDecoder.decode(intent.dataString, charset)
                } catch (e: Exception) {
                    StringBuilder(decodeErrorPrefix)
                        .append(intent.dataString)
                        .toString()
                }
                data
            }
            val receivedIntentCategories = if (intent.categories == null) {
                emptyValue
            } else {
                intent.categories.toString()
            }
            val receivedIntentExtras =
                if (intent.extras == null) emptyValue else intent.extras.toString()

            // The parts are joined without delimiters. trimIndent only drops the trailing blank
            // line, so the message is just the joined text.
            val message =
                "${intent.action}${intent.dataString}${receivedIntentData}${receivedIntentCategories}${receivedIntentExtras}\n        ".trimIndent()
            Log.debug(
                logTag, message
            )

            val deepLinkParam = intent.getStringExtra(linkParamKey)
            val deepLinkSource = intent.getStringExtra(sourceKey)
            // There are three cases. An empty source gives null. A param equal to expectedType,
            // ignoring case, gives a LabelPair. Any other param is logged as unexpected and gives
            // null.
            val devicePayloadRef =
                if (ConnectivityUtils.isEmpty(deepLinkSource)) {
                    Log.debug(logTag, noLinkMessage)
                    null
                } else if (expectedType.equals(deepLinkParam, ignoreCase = true)) {
                    val payload = LabelPair(deepLinkParam, deepLinkSource)
                    Log.debugFormat(logTag, shareFormat, payload)
                    payload
                } else {
                    val unexpectedTypeRef = arrayOf<Any?>(deepLinkParam)
                    Log.debugFormat(logTag, unexpectedFormat, *unexpectedTypeRef)
                    null
                }

            var optionalQueryParams: List<String>? = null

            val intentUriRef: Uri? = intent.data
            val deepLinkUrl: StringBuilder = if (intentUriRef != null) {
                StringBuilder(intentUriRef.toString())
            } else {
                StringBuilder()
            }

            var linkParamValueRef: String?

            // Prefer the value of the shared payload, else the link parameter of the URI query
            if (devicePayloadRef != null && !ConnectivityUtils.isEmpty(devicePayloadRef.valueLabel)) {
                linkParamValueRef = devicePayloadRef.valueLabel
                if (!ConnectivityUtils.isEmpty(linkParamValueRef)) {
                    if (intentUriRef != null) {
                        deepLinkUrl.append(
                            if (!ConnectivityUtils.isEmpty(intentUriRef.query)) "" else ""
                        )
                    }
                    // The value follows the URI text after separator. With a null URI and value v,
                    // the result is separator followed by v alone.
                    deepLinkUrl.append(separator).append(linkParamValueRef)
                }
            } else {
                if (intentUriRef != null) {
                    // Uri.getQueryParameters throws for an opaque, non-hierarchical URI. The
                    // Throwable is logged and the list stays null, so the link remains the bare
                    // URI.
                    try {
                        optionalQueryParams = intentUriRef.getQueryParameters(linkParamKey)
                    } catch (e: Throwable) {
                        Log.errorThrowable(
                            errorTag,
                            parseFailure,
                            e
                        )
                    }
                }

                // Only the first occurrence counts: if the link parameter appears as both a and b
                // in the query, only a is appended.
                if (optionalQueryParams != null && optionalQueryParams.size > 0) {
                    linkParamValueRef = optionalQueryParams[0]
                    if (!ConnectivityUtils.isEmpty(linkParamValueRef)) {
                        if (intentUriRef != null) {
                            deepLinkUrl.append(
                                if (!ConnectivityUtils.isEmpty(intentUriRef.query)) "" else ""
                            )
                        }
                        deepLinkUrl.append(separator).append(linkParamValueRef)
                    }
                }
            }

            // With no URI and no link value the string is empty and no DeepLinkInput is added. A
            // non-empty result is logged under errorTag, not logTag.
            val finalDeepLink = deepLinkUrl.toString()
            if (!ConnectivityUtils.isEmpty(finalDeepLink)) {
                Log.debugFormat(errorTag, parsedMessage, finalDeepLink)
                Logger.addContext(DeepLinkInput(false, finalDeepLink, 1.0))
            }
            // This runs independently of the link string, so an accepted LabelPair adds its
            // keyLabel context even when the link is empty.
            if (devicePayloadRef != null) {
                Logger.addContext(DeepLinkSharedContext(devicePayloadRef.keyLabel))
            }
        }
    }
}
