/*
 * Handles LocalizedStringRef, which pairs a required typename with fields that PairAdapter2 parses
 * from the same JSON object. fromJson reads the typename, rewinds, and lets PairAdapter2 parse the
 * whole object again with no type test. toJson writes the typename and then PairAdapter2's fields
 * beside it.
 */
package app.adapters2

import app.graphql.PairAdapter2
import app.graphql2.LocalizedStringRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ResultAdapter : Adapter<LocalizedStringRef> {
    init { StringDecoder5.BUILD_STAMP = 0x707 }

    private val FIELD_NAMES: List<String> = listOf(StringDecoder5.decodeString(""))
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalizedStringRef {
      var __typename: String? = null
      
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing typename ends parsing with IllegalStateException before PairAdapter2 runs.
      check(__typename != null) {
            StringDecoder5.decodeString("")
          }
      // Needed because the typename loop has already moved past the fields that PairAdapter2
      // reads.
      reader.rewind()
      val localizedStringFields = PairAdapter2.fromJson(reader, customScalarAdapters)
      
      return LocalizedStringRef(
        __typename = __typename,
        localizedStringFields = localizedStringFields
      )
    }
    
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocalizedStringRef,
    ) {
      writer.name(StringDecoder5.decodeString(""))
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PairAdapter2.toJson(writer, customScalarAdapters, value.localizedStringFields)
    }
  }
