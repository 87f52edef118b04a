/*
 * Reads and writes LeaderboardNode2, whose leaderboard fragment is present only for some type
 * names. fromJson reads the type name, rewinds, and then asks a possibleTypes condition whether
 * that name matches before letting StringPairAdapter3 read the same object. Otherwise leaderboard
 * stays null. toJson mirrors this by writing the fragment's fields only when leaderboard is
 * non-null.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.graphql2.LeaderboardNode2
import app.graphql2.NamedPlayerEntry

internal object PossibleTypesAdapter : Adapter<LeaderboardNode2> {
  // Set before the field names below are decoded
  init {
    decodeKey = 1799
  }

  private val selectionNames: List<String> = listOf(
    decodeString("")
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LeaderboardNode2 {
    var typename: String? = null
    // Starts null and is set only when the type condition holds, so a type name that does not
    // match yields a node carrying just its type name.
    var leaderboard: NamedPlayerEntry? = null
    while(true) {
      when (reader.selectName(selectionNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    checkNotNull(typename) {
      decodeString("").toString()
    }
    reader.rewind()
    // evaluate checks the type name just read against the listed possible types, with the
    // operation variables passed in; a false result skips the fragment, leaving the rewound fields
    // unread.
    if (possibleTypes(decodeString("")).evaluate(customScalarAdapters.variables(), typename)) {
      leaderboard = StringPairAdapter3.fromJson(reader, customScalarAdapters)
    }
    return LeaderboardNode2(
      typename,
      leaderboard
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LeaderboardNode2
  ) {
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // On writing, the null check takes the place of the type test, so a non-null leaderboard is
    // written whatever the type name is.
    if (value.leaderboard != null) {
      StringPairAdapter3.toJson(writer, customScalarAdapters, value.leaderboard)
    }
  }
}
