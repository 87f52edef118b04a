/*
 * Bundles a stat definition name, an untyped stat value and an idempotent key.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

data class TestAllocations(
  @get:JvmName("ParseError") val statDefinitionName: String,
  @get:JvmName("JSONException") val statValue: Any,
  @get:JvmName("AuthFailureError") val idempotentKey: String,
) {
  /**
   * The printed label differs from the class name.
   */
  override fun toString(): String =
      "NGPStat_SubmitStatValueInput(statDefinitionName=$statDefinitionName, statValue=$statValue, idempotentKey=$idempotentKey)"
}
