/*
 * Sends an UpdateUserMutation for one account through the agent's GraphQL repository and turns the
 * reply into an ErrorDetails2. fetchResult makes the call and passes the progressDeleteSlot
 * payload to mapResult, which picks a SyncStatus by matching the payload's typename. On any
 * exception, fetchResult asks ErrorFactory for a status, reports it with the logger's session id
 * and builds the result through errorResult. mapResult uses errorResult for its error cases too.
 */
package app.graphql.result

import com.netflix.mediaclient.service.user.UserAgent
import zenvadex.ErrorFactory
import app.zenvadex.ZenvaDexEventSink
import app.zenvadex.ZenvaDexLogger
import app.graphql2.ProgressResult
import app.graphql2.UpdateUserMutation
import app.sync2.SyncStatus
import app.graphql.input.AuthErrorType
import app.graphql.input.NetworkErrorType
import app.graphql.input.ServerErrorType
import app.graphql.input.TimeoutErrorType

class AccountQueryFetcher(
    val accountId: String,
    val cursor: String?,
    val locale: String,
    val agent: UserAgent,
    val queryName: String,
    val config: ZenvaDexEventSink
) {

    companion object {
        lateinit var configParamName: String
        lateinit var agentParamName: String
        lateinit var queryParamName: String
        lateinit var localeParamName: String
        lateinit var accountParamName: String
        lateinit var illegalStateMessage: String

        @JvmField
        var guardCounter: Int = 7875

        /**
         * Runs when the companion is first loaded, so the lateinit fields are assigned before
         * anything can read them.
         */
        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(isExtensionCall: Boolean) {
            // With true the body runs twice: the nested call assigns all six fields, then this
            // call assigns them again. The init block passes false, so each field is set once
            // there.
            if (isExtensionCall) {
                initStrings(false)
            }
            val queryParamNameValue = ""
            queryParamName = StringDecoder.decodeString(queryParamNameValue)
            val accountParamNameValue = ""
            accountParamName = StringDecoder.decodeString(accountParamNameValue)
            val illegalStateMessageValue = ""
            illegalStateMessage = StringDecoder.decodeString(illegalStateMessageValue)
            val agentParamNameValue = ""
            agentParamName = StringDecoder.decodeString(agentParamNameValue)
            val configParamNameValue = ""
            configParamName = StringDecoder.decodeString(configParamNameValue)
            val localeParamNameValue = ""
            localeParamName = StringDecoder.decodeString(localeParamNameValue)
        }
    }

    suspend fun fetchResult(): ErrorDetails2 {
        return try {
            val query = UpdateUserMutation(accountId, cursor)
            // queryName goes to the repository as profileGuid. A null data object or a missing
            // progressDeleteSlot reaches mapResult as null and becomes UNKNOWN_ERROR.
            val response = agent.getGraphQLRepository().mutate(query, profileGuid = queryName)
            val result = response.data?.progressDeleteSlot
            mapResult(result)
        } catch (exception: Exception) {
            val errorCode = ErrorFactory.statusFromException(exception)
            ErrorFactory.reportError(
                exception.message,
                errorCode,
                (config as ZenvaDexLogger).sessionId,
                exception
            )
            errorResult(errorCode, exception.message)
        }
    }

    fun errorResult(status: SyncStatus, message: String?): ErrorDetails2 {
        return ErrorFactory.newResponse(accountId, locale, status, null, message)
    }

    fun mapResult(result: ProgressResult?): ErrorDetails2 {
        if (result == null) {
            return errorResult(SyncStatus.UNKNOWN_ERROR, null)
        }

        val typename = result.typename
        val errorResponse: ErrorDetails2

        // The typename is tested against each known name in order. For example, a typename equal
        // to TimeoutErrorType's name fails the first two tests and yields errorResult(TIMEOUT,
        // null).
        if (typename == AuthErrorType.type.name) {
            // This branch reports SUCCESS. When deleteSlotSuccess is null, summary falls back to
            // accountId and tag is null.
            errorResponse = ErrorDetails2(
                category = SyncStatus.SUCCESS,
                summary = result.deleteSlotSuccess?.slotClientId ?: accountId,
                tag = result.deleteSlotSuccess?.lastSnapshotId,
                hint = null,
                cause = null,
                origin = locale,
                extra = null
            )
        } else if (typename == NetworkErrorType.type.name) {
            // Snapshot fields are read through safe calls, so any missing link leaves tag, hint
            // and extra null while the status stays CONFLICT. summary is always accountId here.
            val conflictError = result.slotConflictError
            errorResponse = ErrorDetails2(
                category = SyncStatus.CONFLICT,
                tag = conflictError?.currentSnapshot?.snapshot?.value,
                hint = conflictError?.currentSnapshot?.snapshot?.owner?.base64Data,
                cause = null,
                summary = accountId,
                origin = locale,
                extra = conflictError?.currentSnapshot?.snapshot?.extra?.toString()
            )
        } else {
            val status = if (typename == TimeoutErrorType.type.name) {
                SyncStatus.TIMEOUT
            } else {
                if (typename == ServerErrorType.type.name) {
                    // Returns at once with the validation description as the message, so this case
                    // skips the guardCounter check below.
                    return errorResult(
                        SyncStatus.SERVER_ERROR,
                        result.validationError?.description
                    )
                }
                SyncStatus.UNKNOWN_ERROR
            }
            errorResponse = errorResult(status, null)
            // Not entered while guardCounter keeps its initial value.
            if (guardCounter <= 7874) {
                while (true) {
                    val counter = guardCounter
                    if (counter + 91 != 53) {
                        continue
                    }
                    guardCounter = ((counter % 78) xor 0x953) * 48
                }
            }
        }
        return errorResponse

    }
}
