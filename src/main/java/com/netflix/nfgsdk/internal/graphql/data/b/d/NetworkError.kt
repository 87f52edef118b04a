/*
 * Serializes an AcquisitionRecaptchaResult input object to JSON for Apollo. It writes only those
 * of token, error and durationMs that are Optional.Present and leaves absent ones out entirely.
 * Reading is rejected because the type only travels outward. Two field names come from the
 * _u6e8u6e6u6e4 lookup, and the third comes from decrypt. decrypt builds each output char from a
 * rolling four-slot key/state mix and runs its loop through fields shared on com.b.d.sendPriority.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.d

import android.text.TextUtils
import android.view.KeyEvent
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import unnamed._u6e8u6e6u6e4

object NetworkError : Adapter<com.netflix.nfgsdk.internal.graphql.data.b.AcquisitionRecaptchaResult> {
  /**
   * XOR masks applied to every char that decrypt produces. intMask and longMask start at zero, so
   * only charMask changes the result unless the others are reassigned.
   */
  private var intMask: Int = 0
  private var charMask: Char = '\u63a2'
  private var longMask: Long = 0L

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.b.AcquisitionRecaptchaResult  = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.b.AcquisitionRecaptchaResult
  ) {
    writeError(writer, customScalarAdapters, `value`)
  }

  private fun writeError(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.b.AcquisitionRecaptchaResult
  ) {
    // A present value that holds null is still written, as JSON null; only Optional.Absent leaves
    // the key out.
    if (value.token is Optional.Present) {
      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(8004))
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.token as Optional.Present<String?>)
    }
    if (value.error is Optional.Present) {
      writer.name(decrypt("", (42412 - (KeyEvent.getMaxKeyCode() shr 16)).toChar(), "", 1659982519 - TextUtils.indexOf("", '0', 0), "").intern())
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.error as Optional.Present<String?>)
    }
    if (value.durationMs is Optional.Present) {
      writer.name(_u6e8u6e6u6e4.`_۟ۦۥ`(9201))
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.durationMs as Optional.Present<Int?>)
    }
  }

  // Decodes an obfuscated string, using the shared scratch fields of sendPriority under its lock
  private fun decrypt(input: String, seed: Char, key: String, offset: Int, state: String): String {
    val stateChars = state.toCharArray()
    val keyChars = key.toCharArray()
    val inputChars = input.toCharArray()
    // The loop index and temporary char live on sendPriority, so the lock stops concurrent calls
    // from overwriting each other's counters. Key and state are cloned inside, so each call starts
    // from the unmodified arrays.
    return synchronized(com.b.d.sendPriority.AuthFailureError) {
      val keyCopy = keyChars.clone()
      val stateCopy = stateChars.clone()
      keyCopy[0] = (seed.code xor keyCopy[0].code).toChar()
      stateCopy[2] = (stateCopy[2].code + offset).toChar()
      val length = inputChars.size
      val out = CharArray(length)
      com.b.d.sendPriority.NetworkError = 0
      while (com.b.d.sendPriority.NetworkError < length) {
        val index = com.b.d.sendPriority.NetworkError
        // For index 0 this reads state slot 2 and writes slot 3; for index 1 it reads slot 3 and
        // writes slot 0, so the four slots rotate.
        val previous = (index + 2) % 4
        val current = (index + 3) % 4
        com.b.d.sendPriority.ParseError =
            ((keyCopy[index % 4].code * 32718 + stateCopy[previous].code) % 65535).toChar()
        stateCopy[current] = ((keyCopy[current].code * 32718 + stateCopy[previous].code) / 65535).toChar()
        keyCopy[current] = com.b.d.sendPriority.ParseError
        out[index] = (keyCopy[current].code.toLong() xor inputChars[index].code.toLong() xor longMask xor
            intMask.toLong() xor charMask.code.toLong()).toInt().toChar()
        com.b.d.sendPriority.NetworkError++
      }
      String(out)
    }
  }
}
