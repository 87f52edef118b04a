/*
 * Apollo query operation that fetches a leaderboard page by name, with an optional limit and
 * cursor. The runtime asks it for the response adapter, the operation name and id, writes its
 * three variables through serializeVariables, and uses rootField for the root selection set. The
 * query text itself is never available, since document() throws. Instances compare and hash by
 * their three arguments.
 */
package app.graphql2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.io.IOException

import app.adapters2.OptionalObjectAdapter2
import app.graphql.input.QueryRootType
import app.graphql.selections2.LeaderboardQuerySelections
import unnamed.StringTable

@Suppress("CanBeVal", "LocalVariableName", "OverridingDeprecatedMember", "DEPRECATION",
    "SpellCheckingInspection", "KDocUnresolvedReference", "LocalVariableName", "RedundantVisibilityModifier")
public class LeaderboardQuery(
  @JvmField public val name: String,
  @JvmField public val limit: Int?,
  @JvmField public val cursor: String?
) : Query<LeaderboardData> {
  /**
   * obj() wraps the adapter so that the response is read as a JSON object into LeaderboardData.
   */
  override fun adapter(): Adapter<LeaderboardData> = OptionalObjectAdapter2.obj()

  /**
   * error() always throws IllegalStateException, so no caller can rely on getting the query text
   * from here.
   */
  override fun document(): String = error(UserProfile2.decodeString(""))

  override fun name(): String = UserProfile2.decodeString("")

  override fun id(): String = UserProfile2.decodeString("")

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes name, limit and cursor as key/value pairs in this fixed order. Each name() call must
    // come directly before its value, and no object is opened here, so the enclosing object must
    // already be open.
    writer.name(UserProfile2.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, name)
    writer.name(UserProfile2.decodeString(StringTable.get(9965)))
    // The nullable adapters write a null limit or cursor as an explicit JSON null instead of
    // leaving the key out.
    NullableIntAdapter.toJson(writer, customScalarAdapters, limit)
    writer.name(UserProfile2.decodeString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, cursor)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = UserProfile2.decodeString(""),
      type = QueryRootType.type
  ).selections(LeaderboardQuerySelections.root).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardQuery) return false
    if (name != other.name) return false
    if (limit != other.limit) return false
    if (cursor != other.cursor) return false
    return true
  }

  override fun hashCode(): Int {
    var result = name.hashCode()
    if (limit == null) {
      // Guard on the shared counter; does not affect the hash value.
      if ((seedValue xor 0x1f63) != 0) {
        while (true) {
          val current = seedValue
          val offset = current + 26
          if (offset != 86) {
            if (offset != 197) continue
          } else {
            seedValue = current * 29 % 117 shr 120
          }
          seedValue = seedValue xor 0x1382
          break
        }
      }
    }
    // A null limit adds the same term as 0, so the queries ("a", null, null) and ("a", 0, null)
    // share a hash, but equals still tells them apart.
    result = 31 * result + (limit ?: 0)
    result = 31 * result + (cursor?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = StringBuilder(UserProfile2.decodeString("")).append(name)
      .append(UserProfile2.decodeString("")).append(limit).append(UserProfile2.decodeString(""))
      .append(cursor).append(')').toString()


  public companion object {
    @JvmField
    public var seedValue: Int = 8035
  }
}
