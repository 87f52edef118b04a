/*
 * Sends a slot-update mutation for one user, profile and slot name through the agent's GraphQL
 * repository and turns the outcome into an ErrorDetails2. fetch builds the mutation, passes
 * endpoint as the profile GUID with user tokens off, and hands the saveSlot field to mapResult,
 * which picks a SyncStatus by the union's typename. Any exception is turned into a status by
 * ErrorFactory, reported with the logger's session id and wrapped by toError, so fetch returns a
 * value instead of throwing.
 */
package app.graphql.result

import app.zenvadex.ZenvaDexEventSink
import app.zenvadex.ZenvaDexLogger
import app.graphql.input.Handle
import app.graphql.input.NetworkErrorType
import app.graphql.input.RequestErrorType
import app.graphql.input.SaveSlotErrorType
import app.graphql.input.SaveSlotSuccessType
import app.graphql.input.ServerErrorType
import app.sync2.SyncStatus
import zenvadex.ErrorFactory
import com.netflix.mediaclient.service.user.UserAgent
import app.graphql2.SaveSlotData
import app.graphql2.SlotProgressResult
import app.graphql2.SlotUpdateMutation

class GraphQueryTask(
    val userId: String,
    val profileId: String?,
    val queryName: String,
    val sessionId: String,
    val agent: UserAgent,
    val endpoint: String,
    val config: ZenvaDexEventSink
) {
    suspend fun fetch(): ErrorDetails2 {
        return try {
            val mutation = SlotUpdateMutation(
                userId,
                profileId,
                queryName,
                ErrorFactory.crc32Checksum(queryName)
            )
            val graphQLRepository = agent.getGraphQLRepository()
            val response = graphQLRepository.mutate(mutation, profileGuid = endpoint, requestUserTokens = false)
            // A missing data object or saveSlot field reaches mapResult as null, which reports it
            // as INVALID_RESPONSE.
            mapResult((response.data as SaveSlotData?)?.ngpProgress_saveSlot)
        } catch (e: Exception) {
            ErrorFactory.statusFromException(e).also {
                // config must be a ZenvaDexLogger here, because this cast runs inside the catch
                // block and a failing cast is not caught by it.
                ErrorFactory.reportError(
                    e.message,
                    it,
                    (config as ZenvaDexLogger).sessionId,
                    e
                )
            }.let { toError(it, e.message) }
        }
    }

    /**
     * Builds a failure response for this task's user and session, with null as the fourth
     * argument.
     */
    fun toError(
        status: SyncStatus,
        message: String?
    ): ErrorDetails2 {
        return ErrorFactory.newResponse(
            userId,
            sessionId,
            status,
            null,
            message
        )
    }

    // Maps the result union to a response by its GraphQL typename.
    fun mapResult(result: SlotProgressResult?): ErrorDetails2 {
        if (result == null) {
            return  toError(SyncStatus.INVALID_RESPONSE, null)
        }
        val typeName = result.typename
        return when (typeName) {
            SaveSlotSuccessType.type.name -> {
                // Success carries the snapshot's name and its value as text; when the snapshot is
                // absent the value becomes the string "null", because toString is called on a
                // nullable.
                ErrorDetails2(
                    SyncStatus.SUCCESS,
                    userId,
                    result.saveSlotSuccess?.slot?.currentSnapshot?.snapshotLite?.name,
                    queryName,
                    null,
                    sessionId,
                    result.saveSlotSuccess?.slot?.currentSnapshot?.snapshotLite?.value.toString()
                )
            }

            NetworkErrorType.type.name -> {
                // This case is filled from slotConflictError's current snapshot: its value, its
                // owner's base64Data and extra as text.
                ErrorDetails2(
                    SyncStatus.CONFLICT,
                    userId,
                    result.slotConflictError?.currentSnapshot?.snapshot?.value,
                    result.slotConflictError?.currentSnapshot?.snapshot?.owner?.base64Data,
                    null,
                    sessionId,
                    result.slotConflictError?.currentSnapshot?.snapshot?.extra?.toString()
                )
            }

            SaveSlotErrorType.type.name -> {
                toError(SyncStatus.SAVE_SLOT_ERROR, null)
            }

            RequestErrorType.type.name -> {
                toError(SyncStatus.REQUEST_ERROR, null)
            }

            Handle.type.name -> {
                toError(SyncStatus.HANDLE_ERROR, null)
            }

            ServerErrorType.type.name -> {
                // This is the only case that passes a message, taken from validationError's
                // description.
                toError(SyncStatus.SERVER_ERROR, result.validationError?.description)
            }

            else -> {
                // Unknown typenames are treated the same as a null result.
                toError(SyncStatus.INVALID_RESPONSE, null)
            }
        }
    }
}
