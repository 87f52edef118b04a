/*
 * Manages the database key in a secret store. fetchKey reads the key by keyName, logging any
 * failure and returning null. keyChars returns the stored key when it passes isValidKey. Otherwise
 * it generates 32 random bytes, turns them into a secret, tries to store that secret and returns
 * it even if storing fails.
 */
package com.netflix.nfgsdk.internal.e.e

import android.content.Context

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.c.ServerError
import com.netflix.mediaclient.util.Logger
import com.netflix.mediaclient.util.ParseError
import com.netflix.mediaclient.util.ConnectivityUtils as addContext

import java.security.SecureRandom

import unnamed._u6e8u6e6u6e4

/**
 * Loads the database key from the secret store, creating and storing a new one when none is valid.
 */
internal class NetworkError(
    private val appContext: Context,
    private val keyName: String
) {

    private val logger: Logger by lazy {
        Logger(appContext)
    }

    private fun fetchKey(): String? {
        return runCatching {
            ServerError.JSONException.NetworkError()
                .ParseError(keyName)
        }.onFailure { ex ->
            Log.warnThrowable(
                _u6e8u6e6u6e4.`_۟ۦۥ`(8963),
                _u6e8u6e6u6e4.`_۟ۦۥ`(8964),
                ex
            )
        }.getOrNull()
    }

    fun isKeyValid(): Boolean = fetchKey().isValidKey()

    fun keyChars(): CharArray {
        val privateKeyChars = fetchKey()
            ?.takeIf { it.isValidKey() }
            ?.toCharArray()

        if (privateKeyChars != null) return privateKeyChars

        // SecureRandom.getInstanceStrong may block while it gathers entropy;
        // ParseError.NoConnectionError turns the 32 bytes into the secret stored below.
        val secret = ByteArray(32)
            .apply {
                SecureRandom.getInstanceStrong().nextBytes(this)
            }
            .let {
                ParseError.NoConnectionError(it)
            }

        // A failed store is only logged, so the returned key is not kept and a later call will not
        // find it.
        runCatching {
            ServerError.JSONException.NetworkError()
                .NetworkError(keyName, secret)
        }.onFailure { ex ->
            Log.warnThrowable(
                _u6e8u6e6u6e4.`_۟ۦۥ`(8963),
                _u6e8u6e6u6e4.`_۟ۦۥ`(8964),
                ex
            )
        }

        return secret.toCharArray()
    }

    private fun String?.isValidKey(): Boolean =
        addContext.isNotEmpty(this)
}
