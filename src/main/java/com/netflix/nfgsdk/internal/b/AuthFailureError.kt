/*
 * Encrypts a string read from app preferences with an RSA public key and returns the encoded
 * ciphertext, or null when nothing is stored. The key's modulus and exponent, the key-factory
 * algorithm and the cipher transformation are each decoded at call time from a character table
 * filled once in the initializer. counterA and counterB are shared state updated on each call.
 */
package com.netflix.nfgsdk.internal.b

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.b.d.Request
import com.netflix.mediaclient.util.JSONException
import com.netflix.mediaclient.util.AppPreferences

import java.io.ByteArrayInputStream
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.RSAPublicKeySpec

import javax.crypto.Cipher

import kotlin.text.Charsets

import unnamed._u6e8u6e6u6e4

object AuthFailureError {
  /**
   * Each update sets one counter to the other plus a constant, modulo 128, so both stay within
   * 0..127.
   */
  private var counterA: Int = 1
  private var counterB: Int = 0
  private var table: CharArray = CharArray(0)
  private var multiplier: Long = 0L

  init {
    val keyArrayLength = 591
    val keyBytes = ("").toByteArray(Charsets.ISO_8859_1)
    val tmp = CharArray(keyArrayLength)
    // The bytes are read as big-endian UTF-16 chars, two bytes per table entry.
    ByteBuffer.wrap(keyBytes).asCharBuffer().get(tmp, 0, keyArrayLength)
    table = tmp
    multiplier = 7076141365868754822L
    val step = counterB + 1
    counterA = step % 128
    if (step % 2 == 0)
      (null!!).hashCode()
  }

  // Reads the stored value and, when present, encrypts it with the embedded public key.
  @JvmStatic
  fun NoConnectionError(context: Context): String? {
    var keyEncryptedValue = AppPreferences.getString(context, _u6e8u6e6u6e4.`_۟ۦۥ`(7565), null)

    if (keyEncryptedValue != null) {
      val step = counterA + 95
      counterB = step % 128
      keyEncryptedValue = decrypt(keyEncryptedValue)
      if (step % 2 != 0) {
        2 / 0
      }
    }
    val step = counterA + 61
    counterB = step % 128
    return keyEncryptedValue
  }

  // Decodes a string of the given length from the character table, starting at the given position.
  private fun decode(key: Char, length: Int, start: Int): String {
    // The loop index is the shared field Request.JSONException, so the lock on
    // Request.NoConnectionError keeps concurrent decodes from advancing each other's index.
    synchronized(Request.NoConnectionError) {
      val decoded = CharArray(length)
      Request.JSONException = 0
      while (Request.JSONException < length) {
        val offset = Request.JSONException
        // Each character is the table entry XOR its offset times multiplier XOR the key; for
        // offset 2 and start 10 it reads table[12] XOR (2 * multiplier) XOR key, keeping only the
        // low 16 bits.
        val decodedValue = table[offset + start].code.toLong() xor (offset * multiplier) xor key.code.toLong()
        decoded[offset] = decodedValue.toInt().toChar()
        Request.JSONException++
      }
      return String(decoded)
    }
  }

  private fun decrypt(text: String): String {
    val key = View.combineMeasuredStates(0, 0).toChar()
    val lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0)
    val param1 = 511 - lastIndexOf
    val param2 = Drawable.resolveOpacity(0, 0)
    val key1Hex = decode(key, param1, param2)
    // The first decoded run is parsed as base 16 and becomes the RSA modulus.
    val key1Int = BigInteger(key1Hex, 16)

    val key2 = TextUtils.indexOf("", "", 0).toChar()
    val key2Length = 5 - ExpandableListView.getPackedPositionChild(0L)
    val flingVelocity = ViewConfiguration.getMinimumFlingVelocity()
    val key2Start = 512 - (flingVelocity shr 16)
    val key2Hex = decode(key2, key2Length, key2Start)
    // This second run becomes the public exponent.
    val key2Int = BigInteger(key2Hex, 16)

    val minVolume = AudioTrack.getMinVolume()
    val maxVolume = AudioTrack.getMaxVolume()
    val minSign = if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1
    val maxSign = if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1

    // The algorithm name's key and length depend on the signs of AudioTrack's minimum and maximum
    // volume.
    val publicKey: PublicKey =
            KeyFactory.getInstance(decode((minSign + 40129).toChar(), 4 - maxSign, 518 - TextUtils.indexOf("", "", 0)))
                    .generatePublic(RSAPublicKeySpec(key1Int, key2Int))

    val cipherName =
            decode(
                    (TextUtils.indexOf("", '0', 0, 0) + 13062).toChar(),
                    ((Process.getThreadPriority(0) + 20) shr 6) + 20,
                    521 - ((ViewConfiguration.getKeyRepeatTimeout() shr 16))
            )
    val cipher = Cipher.getInstance(cipherName)

    cipher.init(Cipher.ENCRYPT_MODE, publicKey)
    // The whole UTF-8 text is encrypted in one doFinal call, so it must fit in a single RSA block
    // for the chosen padding.
    val result = cipher.doFinal((ByteArrayInputStream(text.toByteArray(Charsets.UTF_8))).readBytes())
    // JSONException.AuthFailureError turns the raw ciphertext bytes into the returned string.
    val encoded = JSONException.AuthFailureError(result)
    val step = counterA + 1
    counterB = step % 128
    return encoded
  }
}
