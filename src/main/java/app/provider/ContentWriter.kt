/*
 * Writes one name and value pair into a content provider whose URI is built from the app's package
 * name, a path segment chosen from the name, and companion string constants. insertValue calls
 * selectValue for the segment, builds and logs the URI, inserts a ContentValues row and logs
 * again. Any failure is caught and only logged. Every string it uses comes from lateinit companion
 * fields that initStrings fills when the companion initializes.
 */
package app.provider

import android.content.ContentValues
import android.content.Context
import android.net.Uri

import com.netflix.mediaclient.Log

abstract class ContentWriter {
    companion object {
        @JvmField
        var state = 1286
        private lateinit var logTag: String
        private lateinit var defaultValue: String
        private lateinit var contextName: String
        private lateinit var nameKey: String
        private lateinit var valueKey: String
        private lateinit var contextParamName: String
        private lateinit var authorityPrefix: String
        private lateinit var pathSeparator: String
        private lateinit var stringValue: String
        private lateinit var errorText: String
        private lateinit var valueSeparator: String
        private lateinit var uriMessage: String
        private lateinit var logPrefix: String
        private lateinit var logSuffix: String

        init {
            initStrings(false)
        }

        /**
         * Branches are tried in order against the resolved StringResources keys. KEY_E, KEY_F and
         * KEY_G pick stringValue. KEY_B and KEY_C keep defaultValue, KEY_D assigns nothing itself,
         * and an unmatched or null name returns defaultValue.
         */
        fun selectValue(name: String?): String {
            var selected = defaultValue
            when (name) {
                StringResources.KEY_B.resolve() -> {
                    selected = defaultValue
                }

                StringResources.KEY_C.resolve() -> {
                    selected = defaultValue
                }

                StringResources.KEY_D.resolve() -> {
                    // Opaque guard: state starts at 0x506, so this loop is never entered
                    if (state xor 0x506 != 0) {
                        while (true) {
                            val current = state
                            when (current + 52) {
                                43 -> state = current % 76 shr 95
                                86 -> {}
                                263 -> state = current + current
                                else -> continue
                            }
                            state = state shr 55 xor 0x12c8
                        }
                    }
                }

                StringResources.KEY_E.resolve(), StringResources.KEY_F.resolve(), StringResources.KEY_G.resolve() -> {
                    selected = stringValue
                }
            }
            return selected
        }

        fun insertValue(context: Context, name: String, value: String?) {
            val prefix = logPrefix
            val authority = authorityPrefix
            try {
                val selectedValue = selectValue(name)
                // The URI is authorityPrefix, then the package name, then pathSeparator, then the
                // selected segment, joined with no other characters.
                val uri = Uri.parse("$authority${context.packageName}$pathSeparator$selectedValue")
                Log.debug(logTag, "$prefix$name$valueSeparator$value$logSuffix$uri")
                val values = ContentValues()
                values.put(nameKey, name)
                values.put(valueKey, value)
                // The Uri returned by insert is discarded, so the caller cannot tell whether a row
                // was created; a null value is put as a null column.
                context.contentResolver.insert(uri, values)
                Log.debug(logTag, "$prefix$name$valueSeparator$value$logSuffix$uri")
            } catch (e: Exception) {
                Log.debug(logTag, "$logPrefix$name$valueSeparator$value$errorText$e")
            }
        }

        /**
         * Passing true runs every load twice, first through the nested call with false.
         */
        fun initStrings(p: Boolean) {
            if (p) initStrings(false)
            errorText = StringResources.load("")
            defaultValue = StringResources.load("")
            uriMessage = StringResources.load("")
            logPrefix = StringResources.load("")
            valueKey = StringResources.load("")
            logSuffix = StringResources.load("")
            stringValue = StringResources.load("")
            nameKey = StringResources.load("")
            contextParamName = StringResources.load("")
            authorityPrefix = StringResources.load("")
            valueSeparator = StringResources.load("")
            logTag = StringResources.load("")
            contextName = StringResources.load("")
            pathSeparator = StringResources.load("")
        }
    }
}
