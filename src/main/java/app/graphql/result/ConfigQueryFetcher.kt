/*
 * Runs a StringQuery, imported as PreferredLanguageQuery and keyed by the account id, and turns
 * its ngpProgress_slot payload into an ErrorDetails2. fetchResult performs the query and hands the
 * payload to mapResult, which selects a SyncStatus from the payload's typename. On failure,
 * fetchResult reports through ErrorFactory with the logger's session id and builds a result with
 * errorResult. The companion assigns its string fields when the class loads.
 */
package app.graphql.result

import com.netflix.mediaclient.service.user.UserAgent
import zenvadex.ErrorFactory
import app.zenvadex.ZenvaDexEventSink
import app.zenvadex.ZenvaDexLogger
import app.graphql2.NgpProgressSlotResult
import app.graphql2.StringQuery as PreferredLanguageQuery
import app.sync2.SyncStatus
import app.graphql.input.ListTypeHolder
import app.graphql.input.ServerErrorType
import app.graphql.input.TimeoutErrorType

class ConfigQueryFetcher(
    val accountId: String,
    val agent: UserAgent,
    val locale: String,
    val config: ZenvaDexEventSink
) {

    companion object {
        lateinit var accountParamName: String
        lateinit var localeParamName: String
        lateinit var configParamName: String
        lateinit var agentParamName: String
        lateinit var illegalStateMessage: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(isExtensionCall: Boolean) {
            // A true argument makes the nested call assign all five fields, and then this call
            // assigns them again. The init block passes false.
            if (isExtensionCall) {
                initStrings(false)
            }
            val accountParamNameValue = ""
            accountParamName = StringDecoder.decodeString(accountParamNameValue)

            val localeParamNameValue = ""
            localeParamName = StringDecoder.decodeString(localeParamNameValue)

            val agentParamNameValue = ""
            agentParamName = StringDecoder.decodeString(agentParamNameValue)

            val configParamNameValue = ""
            configParamName = StringDecoder.decodeString(configParamNameValue)

            val illegalStateMessageValue = ""
            illegalStateMessage = StringDecoder.decodeString(illegalStateMessageValue)
        }
    }

    suspend fun fetchResult(): ErrorDetails2 {
        // The query is built before the try, so an exception thrown while constructing it is not
        // caught here and reaches the caller.
        val query = PreferredLanguageQuery(value = accountId)
        return try {
            // This is a plain query with no profileGuid argument, unlike the mutate call in
            // AccountQueryFetcher.
            val response = agent.getGraphQLRepository().query(query)
            val result = response.data?.ngpProgress_slot
            mapResult(result)
        } catch (exception: Exception) {
            // Any Exception from the query or from mapResult ends here. The config cast throws
            // ClassCastException if config is not also a ZenvaDexLogger.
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

    fun mapResult(result: NgpProgressSlotResult?): ErrorDetails2 {
        if (result == null) {
            return errorResult(SyncStatus.UNKNOWN_ERROR, null)
        }

        val typename = result.__typename
        val errorResponse: ErrorDetails2

        // A typename equal to ListTypeHolder's name means SUCCESS. Snapshot fields are read
        // through safe calls, so a missing onNGPProgress_Slot leaves tag, hint and extra null.
        // summary is always accountId.
        if (typename == ListTypeHolder.type.name) {
            val conflictError = result.onNGPProgress_Slot
            errorResponse = ErrorDetails2(
                category = SyncStatus.SUCCESS,
                summary = accountId,
                tag = conflictError?.currentSnapshot?.snapshot?.value,
                hint = conflictError?.currentSnapshot?.snapshot?.owner?.base64Data,
                cause = null,
                origin = locale,
                extra = conflictError?.currentSnapshot?.snapshot?.extra?.toString()
            )
        } else if (typename == TimeoutErrorType.type.name) {
            errorResponse = errorResult(SyncStatus.TIMEOUT, null)
        } else if (typename == ServerErrorType.type.name) {
            // The validation description, which may be null, becomes the message.
            errorResponse = errorResult(
                SyncStatus.SERVER_ERROR,
                result.onNGPProgress_ValidationError?.description
            )
        } else {
            // Any other typename, including one not listed here, maps to UNKNOWN_ERROR.
            errorResponse = errorResult(SyncStatus.UNKNOWN_ERROR, null)
        }
        return errorResponse
    }
}
