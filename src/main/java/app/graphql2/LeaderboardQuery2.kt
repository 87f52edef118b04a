/*
 * An Apollo query with two variables, a label string and an int count. The runtime parses the
 * response through OptionalObjectAdapter into LeaderboardData3, builds the root field on the query
 * root type with LeaderboardSelections2, and writes the variables with serializeVariables.
 * Equality covers both variables, so the same label with a different count is a distinct
 * operation.
 */
package app.graphql2

import app.adapters2.OptionalObjectAdapter
import app.graphql.input.QueryRootType
import app.graphql.selections2.LeaderboardSelections2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import app.gamesdk.util.XorStrings as IntAppender

class LeaderboardQuery2(
  @JvmField
  val label: String,
  @JvmField
  val count: Int,
) : Query<LeaderboardData3> {
  public override fun adapter(): Adapter<LeaderboardData3> = OptionalObjectAdapter.obj()

  /**
   * No document text is stored here, so calling this throws IllegalStateException.
   */
  public override fun document(): String = throw IllegalStateException(StringDecoder.decode(""))

  public override fun id(): String = StringDecoder.decode("")

  public override fun name(): String = StringDecoder.decode("")

  public override fun rootField(): CompiledField {
    val type: ObjectType = QueryRootType.type
    return CompiledField.Builder(StringDecoder.decode(""), type).selections(LeaderboardSelections2.selections).build()
  }

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    // Two entries are written in a fixed order, label as a JSON string and then count as a JSON
    // number. Each name call must come directly before its value for the JsonWriter object to stay
    // well formed.
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, adapters, label)
    writer.name(StringDecoder.decode(""))
    IntAdapter.toJson(writer, adapters, count)
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardQuery2) return false
    if (label != other.label) return false
    if (count != other.count) return false
    return true
  }

  /**
   * Int.hashCode is the value itself. For example, label hash 5 and count 2 give 31*5+2 = 157.
   */
  public override fun hashCode(): Int {
    var result = label.hashCode()
    result = 31 * result + count.hashCode()
    return result
  }

  /**
   * label and a decoded separator are appended directly, and count and ')' are then passed to
   * IntAppender.appendIntChar.
   */
  public override fun toString(): String = IntAppender.appendIntChar(
      StringBuilder(StringDecoder.decode("")).append(label).append(StringDecoder.decode("")),
      count, ')')

  public companion object
}
