/*
 * Reads and writes a LeaderboardItem whose leaderboard part is filled only when the object's
 * typename passes a type condition. fromJson first scans for the single name in FIELD_NAMES as the
 * typename, then rewinds and hands the same object to NameWithOptionalRefAdapter if the condition
 * holds. toJson writes the typename and, when present, lets that adapter add its fields beside it.
 */
package app.adapters2

import app.graphql2.LeaderboardItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalObjectAdapter2 : Adapter<LeaderboardItem> {
    /**
     * Every adapter in these files writes the same value into StringDecoder5.BUILD_STAMP on first
     * use, so the order they initialize in leaves it unchanged.
     */
    init { StringDecoder5.BUILD_STAMP = 0x707 }

    private val FIELD_NAMES: List<String> = listOf(StringDecoder5.decodeString(""))
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardItem {
      var __typename: String? = null
      
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing typename fails with IllegalStateException, since the type test below cannot run
      // without it.
      check(__typename != null) {
            StringDecoder5.decodeString("")
          }
      // The scan above consumed the object's fields, and rewinding lets the nested adapter read
      // them from the start.
      reader.rewind()
      val leaderboard = if (possibleTypes(StringDecoder5.decodeString("")).evaluate(customScalarAdapters.variables(),__typename)) {
            NameWithOptionalRefAdapter.fromJson(reader, customScalarAdapters)
          } else null
      
      return LeaderboardItem(
        typename = __typename,
        leaderboard = leaderboard
      )
    }
    
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LeaderboardItem,
    ) {
      writer.name(StringDecoder5.decodeString(""))
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      if (value.leaderboard != null) NameWithOptionalRefAdapter.toJson(writer, customScalarAdapters, value.leaderboard)
    }
  }
