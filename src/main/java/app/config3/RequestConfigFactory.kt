/*
 * Assembles a DetailsFragment2 request payload from string constants that the companion object
 * fills in when the class is initialized. create chooses between two shapes with one flag. When
 * the flag is on, it wraps the Google Play URI in the handle holder and uses the option from
 * buildHandleConfig. When it is off, it passes a null URL holder and the option from
 * buildSimpleConfig. The companion init runs decodeStrings first, so every constant is assigned
 * before create can read it.
 */
package app.config3

import app.graphql.DetailsFragment2
import app.graphql.FeatureConfigHolder
import app.graphql.FullHandle2
import app.graphql.HandleConfigHolder
import app.graphql.HandleConstraints
import app.graphql.HandleHolder
import app.graphql.LanguagePreference
import app.graphql.PaymentOption
import app.graphql.Reason2
import app.graphql.UrlHolder

class RequestConfigFactory {

    /**
     * Builds a new object graph on every call. The option carries OPTION_ID_ENABLED and a handle
     * config holder but no reason, which is the opposite of buildSimpleConfig.
     */
    private fun buildHandleConfig(): PaymentOption {
        val innerConfig = FeatureConfigHolder(
            FEATURE_KEY,
            HandleConstraints(3, 16, HANDLE_COND, true),
            null
        )
        return PaymentOption(OPTION_ID_ENABLED, HandleConfigHolder(innerConfig), null)
    }

    /**
     * Carries no handle config, only a Reason2 built from TYPE_STR.
     */
    private fun buildSimpleConfig(): PaymentOption {
        return PaymentOption(OPTION_ID_DISABLED, null, Reason2(TYPE_STR))
    }

    /**
     * Uses LANGUAGE_CODE for both fields, and the same constant also fills stationPellga in
     * create.
     */
    private fun buildStringConfig(): LanguagePreference {
        return LanguagePreference(LANGUAGE_CODE, LANGUAGE_CODE)
    }

    /**
     * Builds the request details.
     *
     * @param handleFeatureAvailable controls which handle config variant and option to use
     * @param suffix appended to each of the URI and id prefixes
     */
    fun create(handleFeatureAvailable: Boolean = true, suffix: String = ""): DetailsFragment2 {
        // All four prefixes get the same suffix. With the default empty suffix, the values equal
        // the constants unchanged.
        val defaultUri = OBF_URI + suffix
        val googlePlayUri = OBF_GP_URI + suffix
        val detailPageUrl = OBF_DETAIL_URL + suffix
        val appearanceComponentId = APPEARANCE_PREFIX + suffix

        // The handle holder and the option below switch on the same flag, so they always agree:
        // either both carry the handle config or neither does.
        val handleConfig: HandleHolder = if (handleFeatureAvailable) {
            HandleHolder(UrlHolder(googlePlayUri))
        } else {
            HandleHolder(null)
        }

        val handleOverride = if (handleFeatureAvailable) buildHandleConfig() else buildSimpleConfig()

        return DetailsFragment2(
            defaultAppearance = defaultUri,
            overrideAppearance = detailPageUrl,
            overrideAppearanceComponentId = appearanceComponentId,
            isLogoVisible = true,
            isMute = false,
            isAutoLaunch = false,
            stationPellga = LANGUAGE_CODE,
            config = FullHandle2(HANDLE_VALUE),
            nfgssdk_handle = handleConfig,
            options = handleOverride,
            url = buildStringConfig()
        )
    }

    companion object {
        // encoded string constants, decoded at class-load time via xor()
        private lateinit var OPTION_ID_DISABLED: String
        private lateinit var HANDLE_VALUE: String
        private lateinit var FEATURE_KEY: String
        private lateinit var LANGUAGE_CODE: String
        private lateinit var OPTION_ID_ENABLED: String
        private lateinit var HANDLE_COND: String
        private lateinit var OBF_URI: String
        private lateinit var APPEARANCE_PREFIX: String
        private lateinit var OBF_GP_URI: String
        private lateinit var TYPE_STR: String
        private lateinit var OBF_DETAIL_URL: String

        @JvmField
        var xorKey: CharArray? = null

        /**
         * Runs when the class is initialized, so every lateinit constant is assigned before any
         * member reads it. Reading one earlier would throw UninitializedPropertyAccessException.
         */
        init {
            decodeStrings(false)
        }

        /**
         * With reload set, the whole assignment pass runs twice. xor is deterministic and its key
         * is cached, so the second pass assigns the same values.
         */
        fun decodeStrings(reload: Boolean) {
            if (reload) {
                decodeStrings(false)
            }
            OPTION_ID_DISABLED = xor("")
            HANDLE_VALUE = xor("")
            FEATURE_KEY = xor("")
            LANGUAGE_CODE = xor("")
            OPTION_ID_ENABLED = xor("")
            HANDLE_COND = xor("")
            OBF_URI = xor("")
            APPEARANCE_PREFIX = xor("")
            OBF_GP_URI = xor("")
            TYPE_STR = xor("")
            OBF_DETAIL_URL = xor("")
        }

        /**
         * XOR decoder, uses the following cipher:
         *   key[i] = (k + (k ^ i) + 92) % 63  for i in 0..32766, k being key[i - 1] (3 before the first)
         *   out[i] = s[i] ^ key[i]
         */
        fun xor(s: String): String {
            // The key table is built once, on first use, and cached in the public xorKey. Setting
            // xorKey to null from outside forces a rebuild, and assigning a different array makes
            // xor use that array instead.
            if (xorKey == null) {
                xorKey = CharArray(32767)
                var v0 = 3
                for (i in 0 until 32767) {
                    val v2 = v0 xor i
                    v0 += v2
                    v0 += 92
                    v0 %= 63
                    xorKey!![i] = v0.toChar()
                }
            }
            // Each output char is the input char XORed with the key entry at the same index.
            // Adding that to the zero-filled target gives the XOR result unchanged. Inputs longer
            // than 32767 chars would index past the key table and throw.
            val length = s.length
            val charArray = CharArray(length)
            val charArray1 = s.toCharArray()
            for (i in 0 until length) {
                charArray[i] = (charArray[i].code + (charArray1[i].code xor xorKey!![i].code)).toChar()
            }
            return String(charArray)
        }
    }
}
