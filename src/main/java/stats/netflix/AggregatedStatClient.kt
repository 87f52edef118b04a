/*
 * Offers a blocking entry point that runs the suspending stat lookup of AggregatedStatFetcher on
 * the calling thread through runBlocking.
 */
package stats.netflix

import com.netflix.games.NetflixResult
import com.netflix.games.progression.stats.AggregatedStat
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.runBlocking

/**
 * Fetches [AggregatedStat] values through the user agent's GraphQL repository.
 */
class AggregatedStatClient(internal val userAgent: UserAgent) {

    /**
     * Blocks the caller until the fetch finishes; each call builds a new fetcher, so no state
     * carries over between lookups.
     */
    fun fetchAggregatedStat(statName: String): NetflixResult<AggregatedStat> = runBlocking {
        AggregatedStatFetcher(statName, this@AggregatedStatClient).fetch()
    }
}
