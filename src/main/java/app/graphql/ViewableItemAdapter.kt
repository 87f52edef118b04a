/*
 * Parses and writes AchievementRef, which pairs a type name with an achievement definition handled
 * by ParseError.NetworkError.AuthFailureError. fromJson reads the type name first, then rewinds
 * the reader so the definition adapter can read the same object from its start. toJson writes the
 * type name and lets that adapter add its own fields to the same object.
 */
package app.graphql

import com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ViewableItemAdapter : Adapter<AchievementRef> {
  private val FIELD_NAMES: List<String> = listOf(StringValueAdapter.decryptString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AchievementRef {
    var typename: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing type name fails here with an IllegalStateException, before any rewind or
    // definition parsing.
    checkNotNull(typename) {
      StringValueAdapter.decryptString("")
    }
    // rewind returns the reader to the start of the current object, so the definition adapter sees
    // every field, including the type name already consumed.
    reader.rewind()
    val definition = ParseError.NetworkError.AuthFailureError.fromJson(reader, customScalarAdapters)

    
    return AchievementRef(
        typename = typename,
        achievementDefinition = definition
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AchievementRef
  ) {
    writer.name(StringValueAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // No name is written before this call, so the definition's fields go straight into the same
    // JSON object, mirroring how fromJson reads them back from it.
    ParseError.NetworkError.AuthFailureError.toJson(writer, customScalarAdapters, value.achievementDefinition)
  }
}
