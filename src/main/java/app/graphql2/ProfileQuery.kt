/*
 * Describes an Apollo query with five variables: a required playerId, a nullable nickname and
 * level, and two FiveOptionalInput dates. WrapperHolderAdapter parses the response into
 * PinotSectionData, and the root field's selections come from ProfileQuerySelections.
 * serializeVariables, equals, hashCode and toString each handle the fields in declaration order,
 * so a new field has to be added to all four in the same position.
 */
package app.graphql2

import app.adapters.FiveOptionalInputAdapter
import app.adapters2.WrapperHolderAdapter
import app.graphql.input.FiveOptionalInput
import app.graphql.input.QueryRootType
import app.graphql.selections2.ProfileQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class ProfileQuery(
    val playerId: String,
    val nickname: String?,
    val level: Int?,
    val startDate: FiveOptionalInput,
    val endDate: FiveOptionalInput,
) : Query<PinotSectionData> {
  override fun adapter(): Adapter<PinotSectionData> = WrapperHolderAdapter.obj()

  /**
   * Asking for the query text always ends in an IllegalStateException, so the operation is known
   * only by its id(), name() and rootField().
   */
  override fun document(): String = throw IllegalStateException(StringDecoder3.decodeString(""))

  override fun id()
      : String =
      StringDecoder3.decodeString(
          ""
      )

  override fun name()
      : String =
      StringDecoder3.decodeString(
          ""
      )

  override fun rootField()
      : CompiledField =
      CompiledField.Builder(
              StringDecoder3.decodeString(""),
              QueryRootType.type
          )
          .selections(ProfileQuerySelections.selections)
          .build()

  /**
   * Writes five name/value pairs, in the order playerId, nickname, level, startDate, endDate. The
   * nullable adapters write JSON null for a missing nickname or level. The two dates use
   * FiveOptionalInputAdapter without nullable(), because both fields are non-null.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name(StringDecoder3.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, playerId)
    writer.name(StringDecoder3.decodeString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, nickname)
    writer.name(StringDecoder3.decodeString(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, level)
    writer.name(
        StringDecoder3.decodeString(
            ""
        )
    )
    FiveOptionalInputAdapter.obj().toJson(writer, customScalarAdapters, startDate)
    writer.name(
        StringDecoder3.decodeString(
            ""
        )
    )
    FiveOptionalInputAdapter.obj().toJson(writer, customScalarAdapters, endDate)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProfileQuery) return false

    if (playerId != other.playerId) return false
    if (nickname != other.nickname) return false
    if (level != other.level) return false
    if (startDate != other.startDate) return false
    if (endDate != other.endDate) return false

    return true
  }

  /**
   * Folds the fields in with a multiplier of 31 after each step, with nulls counting as 0. If
   * playerId and nickname hash to 0, level is 2 and both dates hash to 0, the steps are 0, 0,
   * (0+2)*31 = 62, (62+0)*31 = 1922, and the result is 1922.
   */
  override fun hashCode(): Int {
    val i = playerId.hashCode() * 31
    val i2 = (i + (nickname?.hashCode() ?: 0)) * 31
    // The level's int value is added directly, which is the same number Int.hashCode gives for it.
    val i3 = (i2 + (level ?: 0)) * 31
    val i4 = (i3 + startDate.hashCode()) * 31
    return i4 + endDate.hashCode()
  }

  /**
   * Builds the text as a decoded prefix, then each field separated by a decoded separator, then
   * ')'. Null nickname or level prints as "null".
   */
  override fun toString()
      : String {
    val sb =
        StringBuilder(
            StringDecoder3.decodeString(
                ""
            )
        ).append(playerId)
            .append(StringDecoder3.decodeString(""))
            .append(nickname)
            .append(StringDecoder3.decodeString(""))
            .append(level)
            .append(
                StringDecoder3.decodeString(
                    ""
                )
            )
            .append(startDate).append(StringDecoder3.decodeString(""))
            .append(endDate)
    return sb.append(')').toString()
  }

  companion object
}
