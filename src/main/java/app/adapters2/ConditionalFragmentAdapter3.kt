/*
 * Converts a LeaderboardNode to and from Apollo JSON. fromJson reads the type name and rewinds. It
 * reads the same object again through ClassifiedItemAdapter only when possibleTypes, evaluated
 * with the request variables, accepts that type name; otherwise leaderboard stays null. write
 * emits the type name, then the nested fields when they are present.
 */
package app.adapters2

import app.graphql2.LeaderboardInfo2
import app.graphql2.LeaderboardNode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

public object ConditionalFragmentAdapter3 : Adapter<LeaderboardNode> {
  // Must run before any string below is decoded.
  init {
    StringDecoder5.BUILD_STAMP = 1799
  }

  private val SELECTION_NAMES: List<String> = listOf(
    StringDecoder5.decodeString("")
  )
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardNode {
    var __typename: String? = null
    var leaderboard: LeaderboardInfo2? = null
    // selectName returns 0 for the type-name field, and any other result ends the loop.
    while (true) {
      when (reader.selectName(SELECTION_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    if (__typename == null) {
      throw IllegalStateException(StringDecoder5.decodeString("").toString())
    }
    // The first pass consumed the object, so ClassifiedItemAdapter needs the reader back at its
    // start.
    reader.rewind()
    leaderboard = possibleTypes(StringDecoder5.decodeString(""))
        .evaluate(customScalarAdapters.variables(), __typename)
        .let {
      if (it) ClassifiedItemAdapter.fromJson(reader, customScalarAdapters) else null
    }
    return LeaderboardNode(__typename, leaderboard)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LeaderboardNode
  ) {
    write(writer, customScalarAdapters, value)
  }

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LeaderboardNode
  ) {
    writer.name(StringDecoder5.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before this call, so the nested fields go into the same JSON object as
    // the type name.
    value.onNGPLeaderboard?.let{ ClassifiedItemAdapter.toJson(writer, customScalarAdapters, it) }
  }

  const val SIZE_HINT: Int = 8
}
