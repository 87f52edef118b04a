/*
 * Runs one sync pass for a game profile's save slot. sync reads the stored revision, builds a slot
 * through the shared helper and stores it with finalizeSlot. If the helper reports no network,
 * sync returns a NOT_NEEDED result. Otherwise uploadSlot sends the slot through
 * AccountQueryFetcher, and handleWrite applies the server response to the repository. Every result
 * comes from buildResult, which resolves the final status and logs the write. finalizeSlot must
 * run before uploadSlot, because the upload reads the revision again after the upsert.
 */
package zenvadex

import android.content.Context
import app.zenvadex.ZenvaDexEventSink
import app.zenvadex.ZenvaDexRequestDefaults.Companion.logWrite
import app.alrenex.SlotPair
import app.alrenex.ZenvaDexRepository
import app.graphql.result.AccountQueryFetcher
import app.graphql.result.ErrorDetails2
import app.sync2.FetchResult
import app.sync2.SyncStatus
import com.netflix.cl.model.game.ZenvaDexWriteType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.zenvadex.db.Slot

/**
 * Syncs the cloud save slot of a game profile between the local storage and the server.
 */
class ZenvaDexSync(
  val gameId: String,
  val profileId: String,
  val userAgent: UserAgent,
  val context: Context,
  val storageApi: ZenvaDexRepository,
  val writeLogger: ZenvaDexEventSink,
  val deviceId: String
) {
  suspend fun sync(): FetchResult {
    val fetchRevision = storageApi.findSlotRevision(gameId, profileId)?.extra
    val helper = ZenvaDexHelperHolder.helper
    val slot = helper.newSlot(gameId, profileId, deviceId, null, null, fetchRevision)

    return if (helper.isNetworkUnavailable(context)) {
      finalizeSlot(slot, true)
      val compressionFlag = buildResult(SyncStatus.NOT_NEEDED, profileId, null, null)
      // Slots are deleted only after the result is built, so buildResult still sees them.
      helper.deleteSlots(gameId, storageApi)
      compressionFlag
    } else {
      finalizeSlot(slot, false)
      val tag = ZenvaDexContinuation.decodeString("")
      uploadSlot(tag, slot)
    }
  }

  /**
   * markSlotSynced runs before the upsert, so the new slot row is written after the profile is
   * marked.
   */
  suspend fun finalizeSlot(slot: Slot, networkUnavailable: Boolean) {
    storageApi.markSlotSynced(gameId, profileId)
    if (networkUnavailable) {
      // Status 1 is set only in the offline case; online slots keep the status they were created
      // with.
      slot.status = 1
    }
    storageApi.upsertSlot(slot)
  }

  suspend fun uploadSlot(tag: String, slot: Slot): FetchResult {
    // The revision is read again here because finalizeSlot has just upserted a slot for this
    // profile.
    val revision = storageApi.findSlotRevision(gameId, profileId)?.extra
    val msg = StringBuilder(ZenvaDexContinuation.decodeString(""))
    msg.append(gameId).append(ZenvaDexContinuation.decodeString("")).append(slot.extra)
    msg.append(ZenvaDexContinuation.decodeString("")).append(deviceId)
    msg.append(ZenvaDexContinuation.decodeString("")).append(revision)
    Log.debug(tag, msg.toString())

    // A slot with a null label throws a NullPointerException here, before any request is made.
    val fetcher = AccountQueryFetcher(profileId, revision, slot.label!!, userAgent, slot.name, writeLogger)
    val response = fetcher.fetchResult()
    return handleWrite(slot, response)
  }

  suspend fun handleWrite(slot: Slot, response: ErrorDetails2): FetchResult {
    // updateSlotName runs on every response, including ok ones, because this line comes before the
    // isOk check.
    val nameUpdated = storageApi.updateSlotName(gameId, response.summary, response.origin) != null
    val helper = ZenvaDexHelperHolder.helper

    // Ok responses return early and skip the helper.deleteSlots call at the end.
    if (helper.isOk(response.category)) {
      return buildResult(response.category, response.summary, null, null)
    }

    // Branches on the declaration position of the returned status
    val result = when (response.category.ordinal) {
      0 -> {
        storageApi.renameSlot(gameId, profileId)
        storageApi.clearSlotFlag(gameId, profileId)
        buildResult(SyncStatus.NOT_NEEDED, response.summary, null, null)
      }
      // Without a name update, this branch reports SERVER_ERROR. With one, the content is updated
      // and the rebased slot is deleted. The slot pair fetched after those writes then goes to
      // buildResult, which builds a conflict from it.
      1 -> {
        val itemVersion = helper.slotFromResponse(gameId, response)
        storageApi.deleteSlot(itemVersion)

        if (!nameUpdated) {
          buildResult(SyncStatus.SERVER_ERROR, response.summary, null, null)
        } else {
          storageApi.updateSlotContent(gameId, profileId, response.origin)
          val conflictSlot = helper.rebaseSlot(gameId, slot)
          storageApi.deleteSlot(conflictSlot)

          val slotPair = helper.fetchSlotPair(gameId, profileId, storageApi)
          buildResult(response.category, profileId, slotPair, null)
        }
      }
      // Only these two ordinals pass response.cause on as the result's extra.
      3, 12 -> {
        if (nameUpdated) {
          storageApi.updateSlotContent(gameId, profileId, response.origin)
        }
        storageApi.clearSlotFlag(gameId, profileId)
        buildResult(response.category, response.summary, null, response.cause)
      }
      else -> {
        if (nameUpdated) {
          storageApi.updateSlotContent(gameId, profileId, response.origin)
        }
        buildResult(response.category, profileId, null, null)
      }
    }
    helper.deleteSlots(gameId, storageApi)
    return result
  }

  /**
   * The profileId parameter shadows the property. resolveStatus gets the parameter, while the
   * write log and debug messages use this.profileId.
   */
  fun buildResult(status: SyncStatus, profileId: String, slotPair: SlotPair?, extra: String?): FetchResult {
    val helper = ZenvaDexHelperHolder.helper

    val guid = userAgent.currentProfileGuid
    var effectiveStatus = helper.resolveStatus(status, profileId, gameId, guid)

    writeLogger.logWrite(
      ZenvaDexWriteType.deleteSlot,
      this.profileId,
      slotPair?.second?.extra,
      effectiveStatus.name
    )

    // A conflict is built and returned only when a slot pair is given; otherwise the conflict is
    // null.
    if (slotPair != null) {
      helper.logSlots(ZenvaDexContinuation.decodeString(""), gameId, this.profileId, deviceId, effectiveStatus, slotPair)
      val conflict = helper.buildConflict(slotPair)
      return FetchResult(effectiveStatus, conflict, extra)
    }

    val msgBuilder = StringBuilder(ZenvaDexContinuation.decodeString(""))
    msgBuilder.append(gameId).append(ZenvaDexContinuation.decodeString("")).append(this.profileId)
    msgBuilder.append(ZenvaDexContinuation.decodeString("")).append(deviceId)
    msgBuilder.append(ZenvaDexContinuation.decodeString("")).append(effectiveStatus.name)
    Log.debug(ZenvaDexContinuation.decodeString(""), msgBuilder.toString())

    return FetchResult(effectiveStatus, null, extra)
  }

  companion object {
    const val DEFAULT_STATE = 0
  }
}
