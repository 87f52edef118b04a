/*
 * Serializes StringValue5 as one nullable string field, reading until selectName leaves
 * FIELD_NAMES and writing the name and value without opening or closing an object.
 */
package app.adapters2

import app.graphql2.StringValue5
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.StringTable

object StringHolderAdapter : Adapter<StringValue5> {
    init { StringDecoder5.BUILD_STAMP = 0x707 }

    /**
     * Decoded once from StringTable entry 9976 when the object initializes, while toJson decodes
     * the same entry on every call, so both must keep using one entry.
     */
    private val FIELD_NAMES: List<String> = listOf(StringDecoder5.decodeString(StringTable.string(9976)))
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringValue5 {
      var value: String? = null
      
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      // An absent field and a JSON null both give a StringValue5 with a null value.
      return StringValue5(
        value = value
      )
    }
    
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StringValue5,
    ) {
      writer.name(StringDecoder5.decodeString(StringTable.string(9976)))
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
