/*
 * Runs one GraphQL account query and turns every outcome into an AccountStatusResult, so no error
 * escapes except coroutine cancellation. When the response carries account fields, their tags and
 * label become a ProfileList returned with OK. When the account or its fields are missing, an
 * identity error event is logged and INTERNAL_ERROR is returned without data. Thrown failures are
 * logged, mapped to a status, reported through the same event type and returned without data.
 */
package account

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLRepositoryImpl
import kotlin.coroutines.cancellation.CancellationException
import app.graphql2.AccountData as AccountQueryData
import app.graphql2.ConstantQuery as AccountQuery
import profile.ProfileList

/**
 * The constructor takes the concrete implementation, but the stored field is typed as the
 * GraphQLRepository interface, so code reading the property sees only the interface.
 */
class AccountRepository(graphQLRepository: GraphQLRepositoryImpl) {
    val graphQLRepository: GraphQLRepository = graphQLRepository

    suspend fun fetchAccount(): AccountStatusResult {
        return try {
            val getAccountQuery = AccountQuery()
            val response = graphQLRepository.query(getAccountQuery)
            // dataAssertNoErrors throws when the response has GraphQL errors or no data, and a
            // failed cast throws too; both end in the generic catch below as INTERNAL_ERROR.
            val data = response.dataAssertNoErrors as AccountQueryData
            // Both levels must be non-null; a null account or a null accountFields takes the error
            // branch.
            if (data.account?.accountFields != null) {
                val accountFields = data.account.accountFields
                val accountInfo = ProfileList(
                    accountFields.tags,
                    accountFields.label
                )
                Log.debug(
                    AccountStringDecryptor.decrypt(""),
                    AccountStringDecryptor.decrypt("") + accountInfo
                )
                val statusCode = StatusCode.OK
                AccountStatusResult(statusCode = statusCode, accountData = accountInfo)
            } else {
                val statusCode = StatusCode.INTERNAL_ERROR
                Logger.logEvent(ErrorOccurred(
                    null,
                    ErrorType.identity,
                    ErrorDetails(
                        (-2).toString(),
                        AccountStringDecryptor.decrypt(""),
                        null,
                        null,
                        null
                    ),
                    NetflixPlatformProvider.gamePlaySessionId
                ))
                AccountStatusResult(statusCode, accountData = null)
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Log.errorFormat(
                AccountStringDecryptor.decrypt(""),
                exception.localizedMessage ?: AccountStringDecryptor.decrypt(""),
                exception
            )
            // Only ApolloNetworkException maps to NETWORK_ERROR; every other exception becomes
            // INTERNAL_ERROR.
            val statusCode = when (exception) {
                is ApolloNetworkException -> StatusCode.NETWORK_ERROR
                else -> StatusCode.INTERNAL_ERROR
            }
            Logger.logEvent(ErrorOccurred(
                null,
                ErrorType.identity,
                ErrorDetails(
                    statusCode.value.toString(),
                    statusCode.name,
                    null,
                    null,
                    null
                ),
                NetflixPlatformProvider.gamePlaySessionId
            ))
            AccountStatusResult(statusCode, accountData = null)
        }
    }

    companion object
}
