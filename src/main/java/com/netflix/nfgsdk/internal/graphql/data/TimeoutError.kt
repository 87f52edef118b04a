/*
 * Models a GraphQL mutation, through Apollo's Mutation interface, that marks a list of
 * achievements as read. The outer class holds the input list, supplies the operation document, and
 * writes the list as the $input variable. Its adapter parses the reply into ParseError, a list
 * with one result per returned entry. Each result carries __typename plus three nullable branches,
 * one per inline fragment: a success with name, idempotent key and read time, an
 * unknown-achievement error, or a locked-achievement error.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.b.cancelSession
import com.netflix.nfgsdk.internal.graphql.data.b.getSession
import com.netflix.nfgsdk.internal.graphql.data.e.init
import com.netflix.nfgsdk.internal.graphql.data.e.reinitForVppa
import java.io.IOException
import unnamed._u6e8u6e6u6e4

/**
 * input is sent as $input, which the document declares as [NGPAchievement_MarkAsReadInput!]!, so
 * neither the list nor any element may be null.
 */
class TimeoutError(
  private val input: List<cancelSession>,
) : Mutation<TimeoutError.ParseError> {
  fun ParseError(): List<cancelSession> = input

  override fun id(): String = _u6e8u6e6u6e4.`_۟ۦۥ`(9024)

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = _u6e8u6e6u6e4.`_۟ۦۥ`(9025)

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Variable writing is handed to a helper that receives this mutation, and it must emit the
    // list under the name input to match the document.
    init.NoConnectionError(writer, customScalarAdapters, this)
  }

  /**
   * obj() turns the generated adapter into one for a JSON object, and that adapter reads the
   * response data object into ParseError.
   */
  override fun adapter(): Adapter<ParseError> = reinitForVppa.JSONException.obj()

  // Root field of the mutation type with the generated selection set.
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(2574),
    type = getSession.ParseError.NoConnectionError()
  ).selections(VolleyError.AuthFailureError())
      .build()

  /**
   * Equality compares the whole list in order, so inputs [x, y] and [y, x] are different
   * mutations; hashCode follows List.hashCode for the same reason.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TimeoutError) return false
    return input == other.input
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "MarkAchievementsAsReadMutation(input=" + input + ")"

  /**
   * Data root holding one result per entry the server returns; the list type is non-null, so an
   * empty reply is an empty list rather than null.
   */
  class ParseError(
    private val ngpAchievement_unlockedMarkAsRead: List<NoConnectionError>,
  ) : Mutation.Data {
    fun NetworkError(): List<NoConnectionError> = ngpAchievement_unlockedMarkAsRead

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ParseError) return false
      return ngpAchievement_unlockedMarkAsRead == other.ngpAchievement_unlockedMarkAsRead
    }

    override fun hashCode(): Int = ngpAchievement_unlockedMarkAsRead.hashCode()

    override fun toString(): String =
        "Data(ngpAchievement_unlockedMarkAsRead=" + ngpAchievement_unlockedMarkAsRead + ")"
  }

  /**
   * Each on... property is filled only when __typename matches that fragment's type, so callers
   * must check which branch is set instead of assuming success.
   */
  class NoConnectionError(
    private val __typename: String,
    private val onNGPAchievement_MarkAsReadSuccess: AuthFailureError?,
    private val onNGPAchievement_UnknownAchievementError: valueOf?,
    private val onNGPAchievement_AchievementLockedError: NetworkError?,
  ) {
    fun AuthFailureError(): String = __typename

    fun NetworkError(): AuthFailureError? = onNGPAchievement_MarkAsReadSuccess

    fun NoConnectionError(): valueOf? = onNGPAchievement_UnknownAchievementError

    fun ParseError(): NetworkError? = onNGPAchievement_AchievementLockedError

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NoConnectionError) return false
      if (__typename != other.__typename) return false
      if (onNGPAchievement_MarkAsReadSuccess != other.onNGPAchievement_MarkAsReadSuccess) return false
      if (onNGPAchievement_UnknownAchievementError != other.onNGPAchievement_UnknownAchievementError) return false
      return onNGPAchievement_AchievementLockedError == other.onNGPAchievement_AchievementLockedError
    }

    /**
     * Folds the four parts with factor 31; with __typename "a" (hash 97) and all branches null,
     * the result is ((97 * 31) * 31) * 31 = 2889727.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode() * 31 + (onNGPAchievement_MarkAsReadSuccess?.hashCode() ?: 0)
      result = result * 31 + (onNGPAchievement_UnknownAchievementError?.hashCode() ?: 0)
      return result * 31 + (onNGPAchievement_AchievementLockedError?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "NgpAchievement_unlockedMarkAsRead(__typename=" + __typename +
            ", onNGPAchievement_MarkAsReadSuccess=" + onNGPAchievement_MarkAsReadSuccess +
            ", onNGPAchievement_UnknownAchievementError=" + onNGPAchievement_UnknownAchievementError +
            ", onNGPAchievement_AchievementLockedError=" + onNGPAchievement_AchievementLockedError + ")"
  }

  /**
   * Locked-achievement error branch; message may be null, and equals treats two null messages as
   * equal.
   */
  class NetworkError(
    private val achievementName: String,
    private val message: String?,
  ) {
    fun AuthFailureError(): String? = message

    fun NetworkError(): String = achievementName

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NetworkError) return false
      if (achievementName != other.achievementName) return false
      return message == other.message
    }

    override fun hashCode(): Int = achievementName.hashCode() * 31 + (message?.hashCode() ?: 0)

    override fun toString(): String =
        "OnNGPAchievement_AchievementLockedError(achievementName=" + achievementName + ", message=" + message + ")"
  }

  /**
   * Success branch; readAt is typed Any, so equals and hashCode depend on whatever runtime type
   * the adapter produces for it.
   */
  class AuthFailureError(
    private val achievementName: String,
    private val idempotentKey: String,
    private val readAt: Any,
  ) {
    fun NetworkError(): String = idempotentKey

    fun NoConnectionError(): String = achievementName

    fun ParseError(): Any = readAt

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AuthFailureError) return false
      if (achievementName != other.achievementName) return false
      if (idempotentKey != other.idempotentKey) return false
      return readAt == other.readAt
    }

    override fun hashCode(): Int =
        (achievementName.hashCode() * 31 + idempotentKey.hashCode()) * 31 + readAt.hashCode()

    override fun toString(): String =
        "OnNGPAchievement_MarkAsReadSuccess(achievementName=" + achievementName + ", idempotentKey=" +
            idempotentKey + ", readAt=" + readAt + ")"
  }

  /**
   * Unknown-achievement error branch; it has the same shape as NetworkError but is a separate
   * class, so callers can tell the two outcomes apart by type.
   */
  class valueOf(
    private val achievementName: String,
    private val message: String?,
  ) {
    fun JSONException(): String = achievementName

    fun ParseError(): String? = message

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is valueOf) return false
      if (achievementName != other.achievementName) return false
      return message == other.message
    }

    override fun hashCode(): Int = achievementName.hashCode() * 31 + (message?.hashCode() ?: 0)

    override fun toString(): String =
        "OnNGPAchievement_UnknownAchievementError(achievementName=" + achievementName + ", message=" + message + ")"
  }

  companion object JSONException {
    /**
     * The three inline fragments line up with the three nullable properties of NoConnectionError,
     * and each fragment's selected fields match the fields of its class, so any edit here must be
     * mirrored in those classes and their adapters.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation markAchievementsAsRead(\$input: [NGPAchievement_MarkAsReadInput!]!) { ngpAchievement_unlockedMarkAsRead(input: \$input) { __typename ... on NGPAchievement_MarkAsReadSuccess { achievementName idempotentKey readAt } ... on NGPAchievement_UnknownAchievementError { achievementName message } ... on NGPAchievement_AchievementLockedError { achievementName message } } }"
  }
}
