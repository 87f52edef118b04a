/*
 * Has two roles: a JSON adapter for Identifier3 with a single id field, and the decryptString
 * helper through which the labels and field names in these files are produced. decryptString
 * builds its key table only when keyTable is null and stores it there, so later calls skip that
 * step.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringValueAdapter : Adapter<Identifier3> {
    private val FIELD_NAMES: List<String> = listOf<String>(decryptString(""))

    // Decodes a string by XOR-ing each char with a lazily generated key table.
    fun decryptString (s: String): String {
      if (keyTable == null) {
        keyTable = CharArray(32767)
        var a = 3
        for (i2 in keyTable!!.indices) {
            a = ((i2 xor a) + a + 79) % 63
            keyTable!![i2] = a.toChar()
        }
      }
      val s2 = s.toCharArray()
      var i = 0
      val cArr2 = CharArray(s.length)
      for (c in cArr2) {
        // cArr2 starts zero-filled, so each output char is simply the input char XOR the key at
        // the same index.
        cArr2[i] = (cArr2[i].code + (s2[i].code xor keyTable!![i].code)).toChar()
        i++
      }
      val s3 = String(cArr2)
      return s3
    }
    @JvmField
    var keyTable: CharArray? = null

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): Identifier3 {
      var id: String? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }

      // A missing id makes the !! throw a NullPointerException.
      return Identifier3(
        id = id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Identifier3
    ) {
      writer.name(decryptString(""))
      StringAdapter.toJson(writer, customScalarAdapters, `value`.id)
    }

    const val VERSION: Int = 8
}
