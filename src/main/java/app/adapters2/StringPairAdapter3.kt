/*
 * Converts NamedPlayerEntry, a required name plus an optional nested current-player object, to and
 * from JSON. fromJson matches each field by its index in FIELD_NAMES, so index 0 fills name and
 * index 1 fills currentPlayer, and toJson writes them in that same order.
 */
package app.adapters2

import app.graphql2.LeaderboardEntryRef
import app.graphql2.NamedPlayerEntry
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object StringPairAdapter3 : Adapter<NamedPlayerEntry> {
    init { StringDecoder5.BUILD_STAMP = 0x707 }

    /**
     * Order matters: the when branches and toJson both rely on index 0 and index 1 meaning these
     * two fields.
     */
    private val FIELD_NAMES: List<String> = listOf(StringDecoder5.decodeString(""),
          StringDecoder5.decodeString(""))
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedPlayerEntry {
      var name: String? = null
      var currentPlayer: LeaderboardEntryRef? = null
      
      loop@ while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // The buffered obj lets TypedFieldAdapter rewind inside the nested object, and nullable
          // returns null for a JSON null.
          1 -> currentPlayer = TypedFieldAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      
      // name!! throws NullPointerException when the name field never appeared, while a missing
      // currentPlayer simply stays null.
      return NamedPlayerEntry(
        name = name!!,
        currentPlayer = currentPlayer
      )
    }
    
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NamedPlayerEntry,
    ) {
      writer.name(StringDecoder5.decodeString(""))
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name(StringDecoder5.decodeString(""))
      TypedFieldAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentPlayer)
    }
  }
