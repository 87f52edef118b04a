package zenvadex

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.SystemClock
import app.alrenex.ZenvaDexRepository
import app.sync2.DeleteHandler
import app.sync2.ResultHandler
import app.sync2.SyncRunner
import app.sync2.UploadHandler
import app.zenvadex.ZenvaDexLogger
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.zenvadex.db.Slot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Runs the queued cloud save requests: each one runs its slot operation and hands the result to
 * the request's handler on the main thread.
 */
class ZenvaDexManager(val context: Context, val zenvaDexClient: ZenvaDexLogger) {
    lateinit var userAgent: UserAgent
    lateinit var settings: ZenvaDexRepository
    var lastNetworkChangeMillis: Long = 0L
    val timeoutMillis = 20_000L
    private var networkCallback: NetworkAvailabilityCallback? = null

    // Also registers the callback that syncs the profile's local slots when the network returns.
    fun attach(agent: UserAgent, repository: ZenvaDexRepository) {
        userAgent = agent
        settings = repository
        if (networkCallback == null) {
            lastNetworkChangeMillis = SystemClock.elapsedRealtime()
            val callback = NetworkAvailabilityCallback(this, agent)
            networkCallback = callback
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            context.getSystemService(ConnectivityManager::class.java).registerNetworkCallback(request, callback)
        }
    }

    suspend fun saveSlot(slot: Slot, isMissingEarlier: Boolean, client: ZenvaDexRepository, handler: ResultHandler) {
        val operation = SaveSlotOperation(
            slot.name, slot.value, userAgent, context, client, slot.value, zenvaDexClient,
            slot.label ?: ErrorFactory.generateUuid(), isMissingEarlier
        )
        val result = operation.write(slot, context, zenvaDexClient)
        coroutineScope { MainThreadRunner(DeferredCallbackAction(result, handler))(this) }
    }

    suspend fun deleteSlot(slot: Slot, client: ZenvaDexRepository, handler: DeleteHandler) {
        val sync = ZenvaDexSync(
            slot.name, slot.value, userAgent, context, client, zenvaDexClient,
            slot.label ?: ErrorFactory.generateUuid()
        )
        coroutineScope {
            val result = ZenvaDexFetchLambda(sync)(this)
            withContext(Dispatchers.Main) { handler.handle(result) }
        }
    }

    suspend fun readBlobId(profileGuid: String, slotId: String, label: String, client: ZenvaDexRepository, handler: SyncRunner) {
        val manager = ZenvaDexManager2(profileGuid, slotId, userAgent, context, client, zenvaDexClient, label)
        coroutineScope {
            val result = ZenvaDexSyncLambda(manager)(this)
            withContext(Dispatchers.Main) { RunSyncLambda(handler, result).run() }
        }
    }

    suspend fun uploadSlot(
        profileGuid: String,
        slotId: String,
        resolution: ConflictResolution,
        client: ZenvaDexRepository,
        handler: UploadHandler
    ) {
        val result = ConflictResolver(
            profileGuid, slotId, userAgent, context, client, resolution, zenvaDexClient, ErrorFactory.generateUuid()
        ).resolve()
        withContext(Dispatchers.Main) { handler.handle(result) }
    }
}
