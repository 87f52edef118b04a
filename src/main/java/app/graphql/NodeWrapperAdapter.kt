/*
 * Maps ArtworkWrapper to and from JSON through one optional artwork field, whose object
 * OptionalNameAdapter parses and writes. fromJson returns as soon as selectName gives an index
 * other than 0, so an absent field leaves artwork null. toJson always writes the field name,
 * followed by either the nested object or a JSON null.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NodeWrapperAdapter : Adapter<ArtworkWrapper> {
    private val FIELD_NAMES: List<String> = listOf<String>(StringValueAdapter.decryptString(""))

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): ArtworkWrapper {
      var artwork: Url? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> artwork = OptionalNameAdapter.obj().nullable().fromJson(reader, customScalarAdapters) 
          else -> {
            return ArtworkWrapper(
              artwork = artwork
            )
          }
        }
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ArtworkWrapper
    ) {
      writer.name(StringValueAdapter.decryptString(""))
      OptionalNameAdapter.obj().nullable().toJson(writer, customScalarAdapters, `value`.artwork)
    }

    const val VERSION: Int = 8
}
