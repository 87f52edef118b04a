/*
 * Defines a GraphQL query with no variables that fetches every achievement with its definition and
 * status. The query text builds each item from named fragments: the achievement fragment spreads
 * the definition and status fragments. Status is resolved by type, reading unlockedAt and
 * markedReadAt for NGPAchievement_Unlocked and isHidden for NGPAchievement_Locked. adapter()
 * parses the response into Data, and serializeVariables writes nothing.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.AuthFailureError as AchievementsQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.b.GameTextLocale
import com.netflix.nfgsdk.internal.graphql.data.e.NoConnectionError.AchievementsQuery_ResponseAdapter_Data
import com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementFragment
import unnamed.Strings

class AchievementsQuery : Query<AchievementsQuery.Data> {
  override fun adapter(): Adapter<Data> = AchievementsQuery_ResponseAdapter_Data.obj()

  /**
   * __typename is requested next to each fragment spread so the parser can tell which concrete
   * type it received and apply the matching inline fragment, such as Unlocked versus Locked.
   */
  override fun document(): String = "query Achievements { ngpAchievements { __typename ...achievement } }  fragment achievementDefinition on NGPAchievement_Definition { title lockedDescription lockedIconUrl unlockedDescription unlockedIconUrl createdAt }  fragment achievementStatus on NGPAchievement_Status { __typename ... on NGPAchievement_Unlocked { unlockedAt markedReadAt } ... on NGPAchievement_Locked { isHidden } }  fragment achievement on NGPAchievement { name definition { __typename ...achievementDefinition } status { __typename ...achievementStatus } }"

  override fun id(): String = Strings.get(9013)

  override fun name(): String = Strings.get(9014)

  override fun rootField(): CompiledField = CompiledField.Builder(
  	Strings.get(2574),
  	GameTextLocale.NoConnectionError.JSONException()
  )
  	.selections(AchievementsQuerySelections.JSONException())
  	.build()

  /**
   * Nothing is written because the query declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * The list is non-null here, unlike the nullable root fields of the login configuration query.
   */
  data class Data(
  	val ngpAchievements: List<NgpAchievement>
  ) : Query.Data

  /**
   * The item keeps __typename and puts all of its fragment fields into the single achievement
   * value, so callers read name, definition and status through it.
   */
  data class NgpAchievement(
  	val __typename: String,
  	val achievement: AchievementFragment
  )

  companion object
}
