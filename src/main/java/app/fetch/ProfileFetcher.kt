/*
 * Sends a parameterless mutation that resets the preferred language, and returns the resulting
 * language or an error code as a NetflixResult<String>. fetchCurrentProfile requires a current
 * profile. It then runs the mutation through the agent's GraphQL repository and hands the
 * resetPreferredLanguage field to mapProfileResponse, which chooses data or error by typename.
 */
package app.fetch

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import app.graphql.input.ProfileDataType
import app.graphql.input.ProfileErrorType
import app.graphql2.EmptyMutation2
import app.graphql2.PlayerResetLanguageResult
import app.graphql2.ResetLanguageData

class ProfileFetcher(private val userAgent: UserAgent) {

  private val profileRequest = EmptyMutation2()

  private fun mapProfileResponse(data: PlayerResetLanguageResult?): NetflixResult<String> = when {
    // A match on this typename reads success.preferredLanguageForGame; the !! throws if success is
    // null.
    data?.typename == ProfileErrorType.type.name -> {
      val preferredLanguage = data.success!!.preferredLanguageForGame
      NetflixResult.withData(preferredLanguage)
    }

    else -> {
      // Every other reply yields -1. Only the ProfileDataType typename supplies a description, and
      // that description may still be null.
      val errorDescription = if (data?.typename == ProfileDataType.type.name) {
        data.error?.description
      } else {
        Log.error(StringCodec.decode(""), StringCodec.decode("") + data?.typename + StringCodec.decode(""))
        StringCodec.decode("")
      }
      NetflixResult.withError(-1, errorDescription)
    }
  }

  suspend fun fetchCurrentProfile(): NetflixResult<String> {
    return try {
      // -3: no current profile
      if (userAgent.currentProfile == null) {
        return NetflixResult.withError(-3)
      }
      // Errors in the reply make dataAssertNoErrors throw, so they reach the catch below rather
      // than mapProfileResponse.
      userAgent.getGraphQLRepository().mutate(profileRequest).run {
        mapProfileResponse(
          (dataAssertNoErrors as ResetLanguageData).resetPreferredLanguage
        )
      }
    } catch (e: ApolloException) {
      // -7 for network failures, -1 otherwise
      val apiCode =
        if (e is ApolloNetworkException) -7 else -1
      Log.logExceptionFormat(StringCodec.decode(""), e, StringCodec.decode(""))
      NetflixResult.withError(apiCode, e.localizedMessage)
    }
  }
}
