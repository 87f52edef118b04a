/*
 * Reads and writes NamedTopEntries from two fields: a required name string and an optional nested
 * object that ProfileFragmentAdapter parses through a buffered obj(true) wrapper. fromJson fills
 * both locals in whatever order the fields arrive, then checks name.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.LeaderboardEntriesItem
import app.graphql2.NamedTopEntries

public object TextWithDetailAdapter : Adapter<NamedTopEntries> {
  init {
    Strings.seed = 1799
  }

  /**
   * Position 0 is name and position 1 is topEntries, matching the when branches in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf(Strings.decode(""), Strings.decode(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NamedTopEntries {
    var name: String? = null
    var topEntries: LeaderboardEntriesItem? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> topEntries = ProfileFragmentAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return NamedTopEntries(
      name = name!!,
      topEntries = topEntries,
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NamedTopEntries,
  ) {
    writer.name(Strings.decode(""))
    // Fields are written in the same order in which fromJson indexes them: name first, then
    // topEntries.
    StringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name(Strings.decode(""))
    ProfileFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.topEntries)
  }
}
