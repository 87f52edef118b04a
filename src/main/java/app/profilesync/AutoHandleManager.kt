package app.profilesync

import android.content.Context
import app.auth.ClientLogAgent
import app.auth.GamePlayerSession
import app.config5.CountBlock
import app.fetch.GraphQlResultFetcher
import app.fetch.SetHandleResult
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.FetchPlayerAutoGenHandlesEnd
import com.netflix.cl.model.event.discrete.game.mobile.FetchPlayerAutoGenHandlesError
import com.netflix.cl.model.event.discrete.game.mobile.SavePlayerHandleEnd
import com.netflix.cl.model.event.discrete.game.mobile.SavePlayerHandleError
import com.netflix.cl.model.event.discrete.game.mobile.ServePlayerAutoGenHandle
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.AppPreferences
import com.netflix.mediaclient.util.JsonUtils as GsonHolder
import com.netflix.nfgsdk.internal.playeridentity.AutoHandleAgent
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest.Result
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import java.util.UUID
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import unnamed.StringTable

class AutoHandleManager(private val context: Context) : AutoHandleAgent {

    lateinit var userAgent: UserAgent
    private lateinit var currentProfile: ClientLogAgent
    private lateinit var handleStore: LeaderboardSession
    /**
     * Stays non-null after the first initialize, so repeated calls do not add a second listener to
     * the agent.
     */
    private var listener: ProfileSyncListener? = null
    /**
     * In-memory feature flags, at most one entry per profile guid as kept by updateProfileFlags
     * and readFeatureFlags; the whole list is written to the store when the tooltip is shown.
     */
    val profileFlags = mutableListOf<NgpStoreApi.ProfileFeatureFlags>()
    val mutex = Mutex()

    /**
     * Every lateinit field is assigned before requestHandleIfNeeded can launch its background job,
     * and readFeatureFlags runs last so stored flags override the entry seeded here.
     */
    suspend fun initialize(agent: UserAgent, session: GamePlayerSession) {
        userAgent = agent
        currentProfile = session
        // Seeds an entry for the current profile with the tooltip unmarked; an existing entry for
        // that guid is left as it is.
        agent.currentProfileGuid?.let { updateProfileFlags(it, false) }
        handleStore = LeaderboardSession(context, session)

        if (agent.isUserLoggedIn) {
            requestHandleIfNeeded(agent, ProfileSyncListener.decodeString(""))
        }

        if (listener == null) {
            Log.debug(
                ProfileSyncListener.decodeString(""),
                "${ProfileSyncListener.decodeString("")}${agent.isUserLoggedIn}"
            )
            val newListener = ProfileSyncListener(this, agent)
            agent.addListener(newListener)
            listener = newListener
        } else {
            Log.debug(
                ProfileSyncListener.decodeString(""),
                ProfileSyncListener.decodeString("")
            )
        }
        readFeatureFlags()
    }

    /**
     * Suspends until ProfileFetchJob resumes cont; if the job never resumes it, the caller stays
     * suspended. The job runs in a new scope, so cancelling the caller does not stop it.
     */
    override suspend fun fetchSuggestedHandle(): SetHandleResult = suspendCoroutine { cont ->
        Log.debug(
            ProfileSyncListener.decodeString(""),
            ProfileSyncListener.decodeString("")
        )
        // A fresh correlation id per call ties the fetcher to the events logged for this fetch.
        val correlationId = UUID.randomUUID().toString()
        val fetcher = GraphQlResultFetcher(userAgent, false, correlationId)
        CoroutineScope(Dispatchers.IO).launch(LoggingExceptionHandler(CoroutineExceptionHandler.Key)) {
            ProfileFetchJob(fetcher, this@AutoHandleManager, correlationId, cont)()
        }
    }

    /**
     * Does nothing without a current profile guid. The in-memory flag is set even when the
     * platform store is unavailable, and the next write sends the whole list.
     */
    override fun suggestHandleTooltipShown() {
        Log.debug(
            ProfileSyncListener.decodeString(""),
            ProfileSyncListener.decodeString("")
        )
        userAgent.currentProfileGuid?.let { guid ->
            updateProfileFlags(guid, true)
            NetflixPlatformProvider.netflixPlatform?.agentManager?.storeApi?.let { store ->
                Log.debug(
                    ProfileSyncListener.decodeString(""),
                    "${ProfileSyncListener.decodeString("")}${profileFlags}"
                )
                // The blob carries every profile's flags, not just the current one, stamped with
                // the write time and this app's package name as writer.
                val flagBlob = NgpStoreApi.FeatureFlagsBlob()
                flagBlob.creationTimeInMs = System.currentTimeMillis()
                flagBlob.flags = profileFlags
                flagBlob.writer = context.packageName
                store.writeFeatureFlagsStore(flagBlob)
            }
        }
    }

    override suspend fun usePrefetchedSuggestedHandle(): SetHandleResult? {
        // Takes the first prefetched handle and frees its slot.
        val storedHandle = listOf(
            ProfileSyncListener.decodeString(""),
            ProfileSyncListener.decodeString("")
        ).firstNotNullOfOrNull { key ->
            AppPreferences.getString(context, key, null)?.also {
                AppPreferences.putString(context, key, null)
            }
        }

        // A prefetched handle is recorded as served and returned with SUCCESS and 0, with no
        // network call. firstNotNullOfOrNull stops at the first filled slot: with both slots
        // filled, the first is returned and cleared and the second waits for the next call. With
        // no slot filled, the code falls back to a live fetch through ProfileFetchWorker.
        return when {
            storedHandle != null -> {
                serveAutoGenHandle(storedHandle)
                SetHandleResult(
                    ResultStatus.SUCCESS,
                    storedHandle,
                    0
                )
            }
            else -> suspendCoroutine { cont ->
                Log.debug(
                    ProfileSyncListener.decodeString(""),
                    ProfileSyncListener.decodeString("")
                )
                val correlationId = UUID.randomUUID().toString()
                val fetcher = GraphQlResultFetcher(userAgent, false, correlationId)
                CoroutineScope(Dispatchers.IO).launch(LoggingExceptionHandler(CoroutineExceptionHandler.Key)) {
                    ProfileFetchWorker(fetcher, this@AutoHandleManager, correlationId, cont)()
                }
            }
        }
    }

    /**
     * The casts to GamePlayerSession hold because initialize stores a GamePlayerSession in
     * currentProfile. On success the event lists every handle served since the last successful
     * save. On failure the served list is kept, so a later success still reports it.
     */
    override fun handleSaveResult(result: Result) {
        when {
            result.status == HandleResultCode.SUCCESS -> {
                (currentProfile as GamePlayerSession).let { session ->
                    Logger.logEvent(
                        SavePlayerHandleEnd(
                            result.handle?.fullHandle ?: ProfileSyncListener.decodeString(""),
                            handleStore.handles.toTypedArray(),
                            null,
                            false,
                            0L,
                            null,
                            null,
                            null,
                            session.getSessionId()
                        )
                    )
                }
                // Clears both the in-memory list and its persisted copy, so the next save reports
                // only handles served after this one.
                handleStore.handles.clear()
                AppPreferences.putString(
                    handleStore.context,
                    ProfileSyncListener.decodeString(""),
                    null
                )
            }
            else -> {
                (currentProfile as GamePlayerSession).let { session ->
                    Logger.logEvent(
                        SavePlayerHandleError(
                            0L,
                            null,
                            null,
                            ErrorType.identity,
                            ErrorDetails(
                                "${result.alert}",
                                result.status.name,
                                false,
                                ProfileSyncListener.decodeString(StringTable.getString(9376)),
                                arrayOf<String>()
                            ),
                            session.getSessionId()
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns early only when the profile list exists and no profile is non-kids, without a full
     * handle and requiring one; a null list falls through and launches the job. Example: [kids
     * profile without handle, adult with handle] returns early. Adding an adult whose fullHandle
     * is null and isHandleRequired is true launches ProfileSyncJob. An isHandleRequired of null
     * counts as not required.
     */
    fun requestHandleIfNeeded(agent: UserAgent, guid: String) {
        val profiles = agent.allProfiles
        if (profiles != null && profiles.none { profile ->
                !profile.isKidsProfile &&
                profile.fullHandle == null &&
                profile.handleConfiguration?.isHandleRequired == true
            }
        ) {
            Log.debug(
                ProfileSyncListener.decodeString(""),
                ProfileSyncListener.decodeString("")
            )
            return
        }
        CoroutineScope(Dispatchers.IO).launch(LoggingExceptionHandler(CoroutineExceptionHandler.Key)) {
            ProfileSyncJob(this@AutoHandleManager, agent, guid).run()
        }
    }

    /**
     * Blank handles are not added to the store but are still logged as served.
     */
    private fun serveAutoGenHandle(handle: String) {
        with(handleStore) {
            if (handle.isNotBlank()) {
                this.handles.add(handle)
                // The whole list is rewritten as JSON on every add, so the persisted copy matches
                // the in-memory list.
                val updatedStore = GsonHolder.gson.toJson(this.handles)
                AppPreferences.putString(
                    context,
                    ProfileSyncListener.decodeString(""),
                    updatedStore
                )
                Log.debug(
                    ProfileSyncListener.decodeString(""),
                    "${ProfileSyncListener.decodeString("")}$updatedStore"
                )
            }
        }

        (currentProfile as GamePlayerSession).let { session ->
            Logger.logEvent(
                ServePlayerAutoGenHandle(
                    handle,
                    session.getSessionId()
                )
            )
        }
    }

    /**
     * Finds or creates the entry for guid; new entries start with the tooltip false and are
     * appended to profileFlags. showTooltip only sets true and never resets it to false.
     */
    private fun updateProfileFlags(guid: String, showTooltip: Boolean) {
        val flags = profileFlags.firstOrNull { it.profileGuid == guid }
            ?: NgpStoreApi.ProfileFeatureFlags().apply {
                profileGuid = guid
                autoHandleToolTipShown = false
                profileFlags.add(this)
            }

        if (showTooltip) {
            flags.autoHandleToolTipShown = true
        }

        Log.debug(
            ProfileSyncListener.decodeString(""),
            "${ProfileSyncListener.decodeString("")}$profileFlags"
        )
    }

    // Number of prefetched handles currently kept in preferences.
    fun storedHandleCount(): Int = listOf(
        ProfileSyncListener.decodeString(""),
        ProfileSyncListener.decodeString("")
    ).count { key ->
        AppPreferences.getString(context, key, null) != null
    }

    /**
     * Hands a callback to the store read and does nothing when no store is available. For a null
     * blob the list is unchanged. Otherwise each stored flag replaces the in-memory entry with the
     * same guid, so stored values win over the entry seeded by initialize.
     */
    fun readFeatureFlags() {
        val onFlagsRead: (NgpStoreApi.FeatureFlagsBlob?) -> Unit = { blob ->
            if (blob != null) {
                blob.flags.forEachIndexed { index, flag ->
                    Log.debug(
                        ProfileSyncListener.decodeString(""),
                        "${ProfileSyncListener.decodeString("")}$index" +
                        "${ProfileSyncListener.decodeString("")}$flag"
                    )
                    with(profileFlags) {
                        // Removing before adding keeps one entry per guid; a replaced entry moves
                        // to the end of the list.
                        removeIf { it.profileGuid == flag.profileGuid }
                        add(flag)
                    }
                }
                // The count is only logged; the slots are not changed.
                val storedHandles = storedHandleCount()
                Log.debug(
                    ProfileSyncListener.decodeString(""),
                    "${ProfileSyncListener.decodeString("")}$storedHandles"
                )
            }
        }
        NetflixPlatformProvider.netflixPlatform?.agentManager?.storeApi
            ?.readFeatureFlagsStore(CountBlock(onFlagsRead))
    }

    companion object {
        // Puts the handle into the first free prefetch slot.
        internal fun AutoHandleManager.storeHandle(handle: String) {
            val keyOptions = listOf(
                ProfileSyncListener.decodeString(""),
                ProfileSyncListener.decodeString("")
            )
            // When no slot is free the handle is discarded, and only a debug line records it.
            keyOptions.firstOrNull { 
                AppPreferences.getString(context, it, null) == null 
            }?.let { 
                AppPreferences.putString(context, it, handle)
            } ?: Log.debug(
                ProfileSyncListener.decodeString(""),
                ProfileSyncListener.decodeString("")
            )
        }

        /**
         * Logs the outcome of a fetch under its correlation id.
         */
        internal fun logFetchResult(
            manager: AutoHandleManager,
            result: SetHandleResult,
            isBackground: Boolean,
            correlationId: String
        ) {
            when {
                // A SUCCESS with a null handle logs nothing at all.
                result.status == ResultStatus.SUCCESS -> {
                    result.handle?.also { handle ->
                        Logger.logEvent(
                            FetchPlayerAutoGenHandlesEnd(
                                arrayOf(handle),
                                isBackground,
                                null,
                                false,
                                0L,
                                null,
                                null,
                                correlationId,
                                (manager.currentProfile as GamePlayerSession).getSessionId()
                            )
                        )
                        // Only foreground fetches enter the served-handle store here; background
                        // fetches are only logged.
                        if (!isBackground) manager.serveAutoGenHandle(handle)
                    }
                }
                else -> {
                    // Any status other than SUCCESS logs the error description and status name.
                    Logger.logEvent(
                        FetchPlayerAutoGenHandlesError(
                            0L,
                            null,
                            correlationId,
                            ErrorType.identity,
                            ErrorDetails(
                                result.errorDescription,
                                result.status.name,
                                false,
                                ProfileSyncListener.decodeString(StringTable.getString(9376)),
                                arrayOf<String>()
                            ),
                            (manager.currentProfile as GamePlayerSession).getSessionId()
                        )
                    )
                }
            }
        }
    }
}
