/*
 * Reads a LocalizedSubtitle in two passes over one object: first it looks for __typename, then it
 * rewinds and hands the whole object to PairAdapter2 for the localized fields. It also holds
 * decodeString, which every file here uses to build JSON keys, field names and toString text.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import app.graphql.PairAdapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import unnamed.StringTable

object LocalizedSubtitleAdapter : Adapter<AlertFields.LocalizedSubtitle> {
  private val keys: List<String> = listOf(
    decodeString(StringTable.lookup(4866))
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.LocalizedSubtitle {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(keys)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Throws IllegalStateException when no __typename was found, so the whole parse fails.
    check(__typename != null) {
      decodeString("") }

    // Returns the reader to the start of the current object so PairAdapter2 sees every field; this
    // needs a reader that can rewind, such as one set up by obj(true).
    reader.rewind()
    val localizedStringFields = PairAdapter2.fromJson(reader, customScalarAdapters)

    return AlertFields.LocalizedSubtitle(__typename, localizedStringFields)
  }

  /**
   * Writes __typename, then lets PairAdapter2 add its fields to the same open object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.LocalizedSubtitle) {
    writer.name(decodeString(StringTable.lookup(4866)))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    PairAdapter2.toJson(writer, customScalarAdapters, value.localizedStringFields)
  }

  const val SIZE: Int = 8

  /**
   * Stays null until the first decodeString call, then holds the shared table for every later
   * call.
   */
  @JvmField var decodeTable: CharArray? = null

  // Decodes an obfuscated string by XOR-ing each char with a lazily generated key table.
  @JvmStatic
  fun decodeString(encodedString: String): String {
    // Starting from 3, each entry is (latest + (latest xor index) + 0x40) % 0x3F, so every entry
    // lies in 0..62 and the table depends only on its index.
    if (decodeTable == null) {
      decodeTable = CharArray(0x7FFF)
      var latest = 3
      for (index in decodeTable!!.indices) {
        latest = (latest + (latest xor index) + 0x40) % 0x3F
        decodeTable!![index] = latest.toChar()
      }
    }
    val encodedChars = encodedString.toCharArray()
    val decodedChars = CharArray(encodedString.length)
    // Character i is XORed with table entry i, so inputs may be at most 0x7FFF characters, and
    // running the output through again gives back the input.
    for (index in encodedChars.indices) {
      decodedChars[index] = (encodedChars[index].code xor decodeTable!![index].code).toChar()
    }
    return decodedChars.concatToString()
  }
}
