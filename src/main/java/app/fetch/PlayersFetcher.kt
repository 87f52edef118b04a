package app.fetch

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.Error
import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.Profile
import com.netflix.games.player.profiles.ProfileResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import app.graphql2.ListVariablesQuery
import app.graphql2.PublicUserResult

class PlayersFetcher(private val userAgent: UserAgent, playerIds: List<String>) {

  private val playersRequest = ListVariablesQuery(playerIds)

  private fun mapPlayerResponse(data: PublicUserResult): Pair<String, ProfileResult>? = when {
    data.publicUser != null ->
      data.publicUser.id to ProfileResult(Profile(data.publicUser.id, data.publicUser.publicIdentity?.handle?.fullHandle), null)

    // -2002: player not found, -2003: player unavailable
    data.notFoundError != null ->
      data.notFoundError.userId to ProfileResult(null, Error(-2002, data.notFoundError.localizedDescription?.value))

    data.lookupError != null ->
      data.lookupError.userId to ProfileResult(null, Error(-2003, data.lookupError.localizedDescription?.value))

    else -> {
      Log.error(StringCodec.decode(""), StringCodec.decode("") + data.typename + StringCodec.decode(""))
      null
    }
  }

  suspend fun fetch(): NetflixResult<Map<String, ProfileResult>> {
    return try {
      userAgent.getGraphQLRepository().query(playersRequest)
        .run { NetflixResult.withData(dataAssertNoErrors.ngpPublicUsers.orEmpty().mapNotNull { mapPlayerResponse(it) }.toMap()) }
    } catch (e: ApolloException) {
      // -7 for network failures, -1 otherwise
      val apiCode =
        if (e is ApolloNetworkException) -7 else -1
      Log.logExceptionFormat(StringCodec.decode(""), e, StringCodec.decode(""))
      NetflixResult.withError(apiCode, e.localizedMessage)
    }
  }
}
