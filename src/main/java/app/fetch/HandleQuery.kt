/*
 * Sends a single-string mutation built from the handle and turns the GraphQL reply into a
 * NetflixResult<String>. queryHandle first checks for a current profile. It then runs the mutation
 * through the agent's GraphQL repository and passes the preferredLanguage field to
 * mapQueryResponse, which picks a data or error result by typename.
 */
package app.fetch

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import app.graphql.input.ProfileAuthErrorType
import app.graphql.input.ProfileNoticeType
import app.graphql.input.ProfileRequestType
import app.graphql2.PreferredLanguageData2
import app.graphql2.SavePreferredLanguageData
import app.graphql2.SingleStringMutation

class HandleQuery(private val userAgent: UserAgent, handle: String) {

  /**
   * Built once at construction, so every queryHandle call on this instance sends the same handle.
   */
  private val queryRequest = SingleStringMutation(handle)

  private fun mapQueryResponse(data: PreferredLanguageData2?): NetflixResult<String> {
    return when {
      // Only this typename reads success, and the !! throws if success is absent; null data falls
      // to the else branch because its typename is null.
      data?.typename == ProfileRequestType.type.name -> {
        val preferredLanguage = data.success!!.preferredLanguageForGame
        NetflixResult.withData(preferredLanguage)
      }

      else -> {
        val errName: String?
        if (data?.typename == ProfileNoticeType.type.name) {
          errName = data.error?.description
        } else if (data?.typename == ProfileAuthErrorType.type.name) {
          errName = data.invalidError?.description
          // Auth errors return -2004 at once instead of reaching the -1 result below.
          return NetflixResult.withError(-2004, errName)
        } else {
          Log.error(StringCodec.decode(""), StringCodec.decode("") + data?.typename + StringCodec.decode(""))
          errName = StringCodec.decode("")
        }
        NetflixResult.withError(-1, errName)
      }
    }
  }

  suspend fun queryHandle(): NetflixResult<String> {
    return try {
      // -3: no current profile
      if (userAgent.currentProfile == null) {
        return NetflixResult.withError(-3)
      }
      // dataAssertNoErrors throws an ApolloException when the reply has errors or no data, so
      // those cases end in the catch.
      userAgent.getGraphQLRepository().mutate(queryRequest)
        .run { mapQueryResponse((dataAssertNoErrors as SavePreferredLanguageData).preferredLanguage) }
    } catch (e: ApolloException) {
      // -7 for network failures, -1 otherwise
      val apiCode =
        if (e is ApolloNetworkException) -7 else -1
      Log.logExceptionFormat(StringCodec.decode(""), e, StringCodec.decode(""))
      NetflixResult.withError(apiCode, e.localizedMessage)
    }
  }
}
