/*
 * Defines an Apollo GraphQL query that fetches the aggregated value of one stat by name, along
 * with the classes its response is read into. The id and operation name come from _u6e8u6e6u6e4,
 * and the document is the constant below. Writing variables and reading the response are delegated
 * to adapter objects in the e package, with the response adapter wrapped by obj(). Results land in
 * JSONException, whose optional NetworkError carries __typename and the aggregatedStatOutcome
 * fragment. Equality and hashing use only the stat name, so two queries for the same stat compare
 * equal.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.GameTextLocale
import unnamed._u6e8u6e6u6e4

/**
 * Query for the aggregated value of the named stat.
 */
class AuthFailureError(
  @get:JvmName("AuthFailureError")
  val aggregatedStatName: String
) : Query<AuthFailureError.JSONException> {
  override fun id(): String = _u6e8u6e6u6e4.`_۟ۦۥ`(8992)

  override fun name(): String = _u6e8u6e6u6e4.`_۟ۦۥ`(8993)

  override fun document(): String = GRAPHQL_QUERY_DOCUMENT

  override fun adapter(): Adapter<JSONException> =
      com.netflix.nfgsdk.internal.graphql.data.e.values.NoConnectionError.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = _u6e8u6e6u6e4.`_۟ۦۥ`(2574),
    type = GameTextLocale.NoConnectionError.JSONException()
    ).selections(
        com.netflix.nfgsdk.internal.graphql.data.a.NetworkError.NetworkError()
    ).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters:
      CustomScalarAdapters) {
    com.netflix.nfgsdk.internal.graphql.data.e.`Request$ResourceLocationType`.NoConnectionError(writer, customScalarAdapters, this)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AuthFailureError) return false

    return aggregatedStatName == other.aggregatedStatName
  }

  override fun hashCode(): Int = aggregatedStatName.hashCode()

  override fun toString(): String = "GetAggregatedStatValueQuery(aggregatedStatName=$aggregatedStatName)"

  class JSONException(
    @get:JvmName("ParseError")
    val ngpStat_aggregatedStatValue: NetworkError?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is JSONException) return false

      return ngpStat_aggregatedStatValue == other.ngpStat_aggregatedStatValue
    }

    /**
     * Kotlin's hashCode on a null receiver returns 0, so Data with no stat value hashes to 0
     * without throwing.
     */
    override fun hashCode(): Int = ngpStat_aggregatedStatValue.hashCode()

    override fun toString(): String = "Data(ngpStat_aggregatedStatValue=$ngpStat_aggregatedStatValue)"
  }

  /**
   * aggregatedStatOutcome holds the fragment spread. Per the document, only the success type
   * selects statDefinitionName and aggregatedStatValue, and the two error types select only
   * __typename.
   */
  class NetworkError(
    @get:JvmName("JSONException")
    val __typename: String,
    @get:JvmName("NoConnectionError")
    val aggregatedStatOutcome: com.netflix.nfgsdk.internal.graphql.data.fragment.valueOf
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NetworkError) return false

      if (__typename != other.__typename) return false
      if (aggregatedStatOutcome != other.aggregatedStatOutcome) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // Combines the two hashes with a factor of 31; for example, hashes 3 and 7 give 31*3+7 =
      // 100.
      result = 31 * result + aggregatedStatOutcome.hashCode()
      return result
    }

    override fun toString(): String = "NgpStat_aggregatedStatValue(__typename=$__typename, aggregatedStatOutcome=$aggregatedStatOutcome)"
  }

  companion object {
    /**
     * ${'$'} inserts a literal dollar sign so the GraphQL variable is not read as a Kotlin string
     * template; the variable is declared ID!, so a value is required.
     */
    const val GRAPHQL_QUERY_DOCUMENT: String = "query GetAggregatedStatValue(${'$'}aggregatedStatName: ID!) { ngpStat_aggregatedStatValue(statDefinitionName: ${'$'}aggregatedStatName) { __typename ...aggregatedStatOutcome } }  fragment aggregatedStatOutcome on NGPStat_StatValueOutcome { __typename ... on NGPStat_StatValueSuccess { statDefinitionName aggregatedStatValue } ... on NGPStat_UnknownStatDefinitionError { __typename } ... on NGPStat_StatValueNotFoundError { __typename } }"
  }
}
