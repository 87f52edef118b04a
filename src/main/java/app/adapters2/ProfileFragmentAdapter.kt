/*
 * Reads and writes LeaderboardEntriesItem. fromJson scans the object for the single listed name to
 * get its type name, then rewinds and always passes the whole object to ItemListAdapter2, with no
 * type test. toJson writes the type name and then the list adapter's fields into the object the
 * caller opened.
 */
package app.adapters2

import app.graphql.ItemListAdapter2
import app.graphql2.LeaderboardEntriesItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ProfileFragmentAdapter : Adapter<LeaderboardEntriesItem> {
  @JvmField
  public var scratchCounter: Int = 5585

  init {
    StringDecoder5.BUILD_STAMP = 1799
  }

  private val fieldNames: List<String> = listOf(StringDecoder5.decodeString(""))

  public val sizeHint: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardEntriesItem {
    var typename: kotlin.String? = null

    while (true) {
      val __typename0 = reader.selectName(fieldNames)
      when (__typename0) {
        0 -> {
          typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Counter churn, skipped while scratchCounter is above 5584
          if (scratchCounter <= 5584) {
            while (true) {
              val counter = scratchCounter
              val step = counter + 26
              if (step == 5) {
                scratchCounter = counter * 104 % 78
                scratchCounter = scratchCounter + counter + counter
              } else if (step == 64) {
                scratchCounter = counter + counter
                break
              } else if (step == 83) {
                scratchCounter = scratchCounter + counter + counter
              } else if (step != 111) {
                continue
              }
              while (true) {
                scratchCounter += counter
              }
            }
          }
        }
        else -> break
      }
    }

    // Throws IllegalStateException if the scan found no type name, before the list is read.
    checkNotNull(typename) {
      StringDecoder5.decodeString("").toString()
    }

    // rewind
    reader.rewind()
    // The rewind above lets ItemListAdapter2 read from the object's first field. This call runs
    // for every type name, unlike the conditional fragments in the sibling adapters.
    val leaderboardEntries0 = ItemListAdapter2.fromJson(reader, customScalarAdapters)

    return LeaderboardEntriesItem(
      typename = typename,
      leaderboardEntries = leaderboardEntries0
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardEntriesItem) {
    writer.name(StringDecoder5.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The list adapter's output goes into the same object as the type name.
    ItemListAdapter2.toJson(writer, customScalarAdapters, value.leaderboardEntries        )
  }
}
