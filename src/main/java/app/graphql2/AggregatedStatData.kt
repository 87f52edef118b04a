package app.graphql2

import com.apollographql.apollo3.api.Query

data class AggregatedStatData(
    val aggregatedStatValue: AggregatedOutcomeRef?
) : Query.Data {

  override fun toString(): String = StringBuilder(dataPrefix).append(aggregatedStatValue).append(')')
      .toString()

  companion object {
    private lateinit var dataPrefix: String

    /** Decodes the label string; a true argument first repeats the call with false. */
    @JvmStatic
    fun initStrings(isSupport: Boolean) {
      if (isSupport) {
        initStrings(false)
      }
      dataPrefix = StringDecoder3.decodeString("")
    }

    init {
      initStrings(false)
    }

  }
}
