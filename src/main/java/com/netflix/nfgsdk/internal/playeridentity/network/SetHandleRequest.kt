/*
 * Declares the result of a set-handle call: a status code, the handle data when one is returned,
 * and an optional alert. They are grouped in a data class with value-based equality. Its companion
 * assigns four lateinit strings through decrypt as soon as the class is loaded.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import app.profilesync.HandleResultCode
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import app.graphql2.FullHandleData

interface SetHandleRequest {
    data class Result(
        val status: HandleResultCode,
        val handle: FullHandleData?,
        val alert: AlertFields?,
    ) {
        companion object {
            init {
                initStrings(false)
            }

            lateinit var statusParamName: String
            lateinit var toStringPrefix: String
            lateinit var handleLabel: String
            lateinit var alertLabel: String

            @JvmStatic
            fun decrypt(s: String): String {
                if (decryptKey == null) {
                    decryptKey = CharArray(32767)
                    var key = 3
                    for (i in decryptKey!!.indices) {
                        key = (key + (key xor i) + 71) % 63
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
                statusParamName = decrypt("")
                toStringPrefix = decrypt("")
                handleLabel = decrypt("")
                alertLabel = decrypt("")
            }

            /**
             * This is declared after the init block, so its initializer runs later during class
             * setup and sets the table back to null. The first decrypt call afterwards builds the
             * table again.
             */
            @JvmField
            var decryptKey: CharArray? = null
        }
    }
}
