/*
 * Maps a FullHandle to and from a JSON object with one nullable string field. fromJson reads until
 * selectName returns an index outside FIELD_NAMES and keeps the last value seen; toJson writes
 * that one field.
 */
package app.adapters2

import app.graphql2.FullHandle
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableStringWrapperAdapter : Adapter<FullHandle> {
    init { StringDecoder5.BUILD_STAMP = 0x707 }

    private val FIELD_NAMES: List<String> = listOf(StringDecoder5.decodeString(""))
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullHandle {
      // Stays null if the field never appears, and NullableStringAdapter also yields null for a
      // JSON null, so FullHandle can carry null either way.
      var fullHandle: String? = null
      
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      return FullHandle(
        fullHandle = fullHandle
      )
    }
    
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FullHandle,
    ) {
      // Only the name and value are written, with no beginObject or endObject, so the caller must
      // already have the object open.
      writer.name(StringDecoder5.decodeString(""))
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
    }
  }
