/*
 * Builds a GraphQL query with no variables that lists the player's progress slots, each with its
 * client id and the id of its current snapshot. The client sends the document() text and turns the
 * JSON reply into Data through adapter(). rootField() describes the same selection as a compiled
 * field tree, which Apollo uses for its normalized cache.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.GameTextLocale
import com.netflix.nfgsdk.internal.graphql.data.e.dumpEvent

import unnamed._u6e8u6e6u6e4

public class NgpProgressGetSlotIdsQuery : Query<NgpProgressGetSlotIdsQuery.Data> {
  override fun id(): String = _u6e8u6e6u6e4.`_۟ۦۥ`(8997)

  override fun document(): String =
      "query NgpProgressGetSlotIds { ngpProgress_slots { slotClientId currentSnapshot { id } } }"

  override fun name(): String = _u6e8u6e6u6e4.`_۟ۦۥ`(8998)

  /**
   * The document declares no variables, so nothing is written and the request carries no variable
   * values.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = dumpEvent.AuthFailureError.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = _u6e8u6e6u6e4.`_۟ۦۥ`(2574),
      type = GameTextLocale.NoConnectionError.JSONException(),
    )
    .selections(
      com.netflix.nfgsdk.internal.graphql.data.a.Logger.AuthFailureError()
    )
    .build()
  }

  /**
   * Parsed reply that mirrors the selection set. An empty list means the server returned no slots.
   */
  public data class Data(
    public val ngpProgress_slots: List<NgpProgress_slot>,
  ) : Query.Data

  public data class NgpProgress_slot(
    public val slotClientId: String,
    public val currentSnapshot: CurrentSnapshot,
  )

  public data class CurrentSnapshot(
    public val id: String,
  )

  public companion object
}
