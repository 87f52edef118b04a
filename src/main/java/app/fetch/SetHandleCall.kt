/*
 * Sends a client-id mutation to set the player handle and turns the outcome into a
 * SetHandleRequest.Result. That result carries a HandleResultCode, plus the handle on success or
 * alert fields on a rejection. setHandle runs the mutation, asserts the reply has no errors and
 * passes its setHandle field to mapSetHandleResponse in the companion object, which picks a code
 * by typename. Apollo failures do not propagate; they become a result with no handle and no alert
 * fields.
 */
package app.fetch

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import app.graphql.input.AlertHandleType
import app.graphql.input.ErrorHandleType
import app.graphql.input.HandleDataType
import app.graphql.input.WarningHandleType
import app.graphql2.ClientIdMutation
import app.graphql2.SetHandleData
import app.graphql2.UpiHandleResult
import app.profilesync.HandleResultCode

internal class SetHandleCall(agent: UserAgentImpl, clientId: String) {

  private val userAgent: UserAgent = agent
  private val handleRequest = ClientIdMutation(clientId)

  suspend fun setHandle(): SetHandleRequest.Result {
    // Declared outside the try so the catch can inspect the response's errors; it stays null when
    // mutate itself throws.
    var result: ApolloResponse<*>? = null
    try {
      result = userAgent.getGraphQLRepository().mutate(handleRequest)
      // Throws an ApolloException when the reply carries GraphQL errors; result is already
      // assigned by then, so the catch can read those errors.
      val data = result.dataAssertNoErrors as SetHandleData
      return mapSetHandleResponse(data.setHandle)
    } catch (e: ApolloException) {
      Log.error(StringCodec.decode(""), StringCodec.decode("") + e.localizedMessage)
      // A network failure takes priority. Otherwise SERVER_ERROR_CODE is chosen only when some
      // GraphQL error has a specific extension key with a specific value, and every other failure
      // is GENERIC_ERROR.
      val resultCode =
        if (e is ApolloNetworkException) HandleResultCode.NETWORK_ERROR
        else if (result?.errors?.isNotEmpty() == true && result?.errors?.any { it.extensions?.get(
            StringCodec.decode("")) == StringCodec.decode("") } == true)
          HandleResultCode.SERVER_ERROR_CODE
        else
          HandleResultCode.GENERIC_ERROR
      return SetHandleRequest.Result(resultCode, null, null)
    }
  }

  companion object {
    private fun mapSetHandleResponse(
      setHandleResponse: UpiHandleResult?,
    ): SetHandleRequest.Result {
      // Each rejection typename maps to its own code and reads alert fields from its matching
      // fragment; a null response or unknown typename gives UNEXPECTED_TYPE.
      return when {
        setHandleResponse?.__typename == HandleDataType.type.name -> {
          SetHandleRequest.Result(HandleResultCode.SUCCESS, setHandleResponse.onSuccess?.handle, null)
        }

        setHandleResponse?.__typename == AlertHandleType.type.name -> {
          SetHandleRequest.Result(HandleResultCode.MODERATION_ERROR,
            null,
            setHandleResponse.onModerationError?.alert?.alertFields)
        }

        setHandleResponse?.__typename == WarningHandleType.type.name -> {
          SetHandleRequest.Result(HandleResultCode.UNAVAILABLE,
            null,
            setHandleResponse.onUnavailableError?.alert?.alertFields)
        }

        setHandleResponse?.__typename == ErrorHandleType.type.name -> {
          SetHandleRequest.Result(HandleResultCode.VALIDATION_ERROR,
            null,
            setHandleResponse.onValidationError?.alert?.alertFields)
        }

        else -> {
          Log.error(StringCodec.decode(""),
            StringCodec.decode("") + setHandleResponse?.__typename)
          SetHandleRequest.Result(HandleResultCode.UNEXPECTED_TYPE, null, null)
        }
      }
    }
  }
}
