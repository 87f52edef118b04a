/*
 * Keeps a locally stored account configuration in step with a GraphQL service and reports a
 * release status for the agent. On initialize, one coroutine fetches the configuration with a
 * device description, saves it, and merges selected fields into the cached copy through
 * applyAction. The agent also finds the UserAgent through the AgentManager and attaches one
 * AccountListener to it. A second coroutine fetches the release status on ioDispatcher and maps it
 * to an error code for updateStatus. The lazily created ConfigStore in stateLazy is the state that
 * all of these steps, values() and profileGateOutcome read and write.
 */
package app.account.sync

import android.os.Build
import com.apollographql.apollo3.api.Optional
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.user.CompanionHolder
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.AppPreferences
import com.netflix.mediaclient.util.IdFormatter
import com.netflix.mediaclient.util.PropertyUtil
import com.netflix.mediaclient.util.AppUtils as VersionUtil
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLRepositoryImpl
import app.agent.AgentManager
import app.agent.BaseAgent
import app.device.id.DeviceIdBase
import app.fetch2.GraphQlFetcher
import app.fetch2.OptionalGraphQlFetcher
import app.graphql.input.ConfigSource
import app.graphql.input.EightOptionalInput
import app.graphql.input.NgpReleaseStatus as ReleaseStatus
import app.lifecycle.ErrorCodes2 as ErrorCodes
import app.lifecycle.StatusErrorWithMessage
import unnamed.StringTable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Agent that syncs the stored configuration, reports the release status and listens to
 * [UserAgent] changes. Network requests run on [ioDispatcher].
 */
internal class AccountAgent(
    context: PlatformClientContext,
    agentDependencies: List<String>,
    private val ioDispatcher: CoroutineDispatcher,
    override val coroutineContext: CoroutineContext,
) : AccountAgentApi,
    BaseAgent(context, agentDependencies, coroutineContext) {
    override val agentName = ""

    /**
     * Assigned in initialize; reading it before initialize has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userAgent: UserAgent

    /**
     * The CompanionHolder is built once, on the first read of value, and wraps this agent.
     */
    val userAgentLazy = lazy {
        createUserAgentHolder(this)
    }

    /**
     * A single ConfigStore per agent, created on the first read of value; every reader and writer
     * of the configuration here goes through it.
     */
    val stateLazy = lazy {
        createStateHolder(context)
    }

    /**
     * Once set it stays non-null, so repeated initialize calls never attach a second listener.
     */
    private var listener: AccountListener? = null

    // Where the post-login navigation setting sends the player
    val profileGateOutcome: ProfileGateOutcome
        get() = when (stateLazy.value.getConfig().ngpPostLoginNavigation) {
            // Only these two settings map to a gate outcome; any other value, including a missing
            // one, yields NONE.
            ConfigSource.PROFILE_GATE -> ProfileGateOutcome.PROFILE_GATE
            ConfigSource.HOME -> ProfileGateOutcome.HOME
            else -> ProfileGateOutcome.NONE
        }

    /**
     * The config coroutine is launched first, but the UserAgent lookup and listener setup run
     * synchronously in this call, so they may finish before that coroutine does.
     */
    override fun initialize() {
        // Sync the stored configuration for the signed-in state
        launch {
            try {
                val syncAction = SyncAction.SignedInAction
                Log.debug("", "${syncAction.label}")
                // Unlike fetchStatus, this fetch does not switch to ioDispatcher; it runs on the
                // agent's own coroutineContext.
                val graphqlRes = OptionalGraphQlFetcher(
                    buildDeviceInfo(this@AccountAgent),
                    getGraphQLRepository() as GraphQLRepositoryImpl,
                ).fetchData()

                // The save, the preference update and applyAction run in this order, so
                // applyAction's loadConfig and getConfig calls happen after the new data is
                // stored.
                stateLazy.value.saveConfig(graphqlRes)
                AppPreferences.update(context)
                applyAction(this@AccountAgent, syncAction)

                // Only the getters run here; the result is not used.
                stateLazy.value.getConfig().isRemoteDebugLoggerEnabled == true
            } catch (exception: Exception) {
                // Any failure in the fetch, save or merge is logged and dropped without a retry;
                // the listener setup and the status fetch are outside this try and still run.
                ConfigStore.logError("", exception)
            }
        }

        // environment must be an AgentManager, and the map must hold a UserAgent under the decoded
        // name; otherwise the casts throw.
        userAgent = (environment as AgentManager).agentsByName[decode(StringTable.lookup(9370))] as UserAgent
        // Attach a listener for user state changes
        if (listener != null) {
            // Avoid attaching multiple listeners
            Log.debug(TAG, "")
        } else {
            Log.debug(TAG, "${userAgent.isUserLoggedIn}")
            listener = AccountListener(this)
            // The !! cannot fail, because listener was assigned on the line above.
            userAgent.addListener(listener!!)
        }

        // Fetch the release status and report it
        launch {
            // fetchStatus catches every Throwable and returns a code, so updateStatus always
            // receives a value.
            updateStatus(fetchStatus(this@AccountAgent))
        }
    }

    /**
     * Null entries are dropped; if the SDK config or its package list is null, the result is an
     * empty list.
     */
    override fun values(): Collection<String> =
        stateLazy.value.getConfig().androidSdkConfig?.ssoRevokedAppPackages?.filterNotNull() ?: emptyList()

    companion object {
        const val TAG = ""

        // Shared key table, built on the first decode call and reused by later calls.
        @JvmField
        var keyTable: CharArray? = null

        /**
         * Decodes [s] by xor-ing each char with a generated key table.
         */
        @JvmStatic
        fun decode(s: String): String {
            var table = keyTable
            if (table == null) {
                // 32767 entries, so s can be at most 32767 chars long; a longer s makes table[i]
                // go out of bounds.
                table = CharArray(32767)
                keyTable = table
                var key = 3
                for (i in 0 until 32767) {
                    // The % 63 keeps every key in the range 0..62, and each key depends on the key
                    // before it, so the table must be filled in index order.
                    key = (key + (key xor i) + 120) % 63
                    table[i] = key.toChar()
                }
            }
            val result = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in s.indices) {
                // result[i] starts as the zero char, so adding the xor value gives a char whose
                // code is exactly chars[i] xor table[i].
                result[i] = result[i] + (chars[i].code xor table[i].code)
            }
            return String(result)
        }

        /**
         * Creates the [CompanionHolder] for [agent].
         */
        private fun createUserAgentHolder(agent: AccountAgent): CompanionHolder {
            return CompanionHolder(agent)
        }

        /**
         * Creates the [ConfigStore] for the Android context of [context].
         */
        private fun createStateHolder(context: PlatformClientContext) = let {
            ConfigStore(context.getContext())
        }

        /**
         * Performs graphql based status request.
         */
        private suspend inline fun fetchStatus(agent: AccountAgent) =
            withContext(agent.ioDispatcher) {
                try {
                    Log.debug(TAG, "")

                    val graphqlRes = GraphQlFetcher(agent.getGraphQLRepository() as GraphQLRepositoryImpl).fetchData()
                    Log.debug(TAG, "${graphqlRes?.ngpReleaseStatus?.name}")
                    // Every enum value plus null maps to a code: five statuses give
                    // SCHEDULED_FOR_RELEASE, IncompatibleVersion gives RELEASE_EXPIRED, and
                    // Unknown__ gives a RELEASE_NOT_AVAILABLE status.
                    when (graphqlRes?.ngpReleaseStatus) {
                        ReleaseStatus.NotStarted ->
                            ErrorCodes.SCHEDULED_FOR_RELEASE

                        ReleaseStatus.NotStateGroup2 ->
                            ErrorCodes.SCHEDULED_FOR_RELEASE

                        ReleaseStatus.ReleaseNow ->
                            ErrorCodes.SCHEDULED_FOR_RELEASE

                        ReleaseStatus.ReleaseExpired ->
                            ErrorCodes.SCHEDULED_FOR_RELEASE

                        ReleaseStatus.GroupSupported ->
                            ErrorCodes.SCHEDULED_FOR_RELEASE

                        ReleaseStatus.IncompatibleVersion ->
                            ErrorCodes.RELEASE_EXPIRED

                        ReleaseStatus.Unknown__ ->
                            StatusErrorWithMessage(
                                StatusCode.RELEASE_NOT_AVAILABLE
                            )
                        // A null response, or a response with no status, is treated like the
                        // scheduled cases.
                        null -> ErrorCodes.SCHEDULED_FOR_RELEASE
                    }
                } catch (cause: Throwable) {
                    // Any failure, including a failure of the fetch itself, also falls back to
                    // SCHEDULED_FOR_RELEASE.
                    Log.errorFormat(TAG, "", cause)
                    ErrorCodes.SCHEDULED_FOR_RELEASE
                }
            }

        // Builds the eight device fields for the configuration query; each one is present only
        // when its source value is non-null.
        private inline fun buildDeviceInfo(agent: AccountAgent): EightOptionalInput {
            return try {
                with(agent) {
                    val boundVer =
                        com.apollographql.apollo3.api.Optional.presentIfNotNull(
                            VersionUtil.getVersionCode(context).toInt()
                        )
                    // The trim removes leading and trailing spaces and control chars, since each
                    // of those is <= ' '.
                    val boundManufacture = com.apollographql.apollo3.api.Optional.presentIfNotNull(
                        Build.MANUFACTURER.trim { it <= ' ' }
                    )
                    val boundModel = com.apollographql.apollo3.api.Optional.presentIfNotNull(
                        Build.MODEL.trim { it <= ' ' }
                    )
                    val boundOsVersion = com.apollographql.apollo3.api.Optional.presentIfNotNull(
                        Build.VERSION.SDK_INT
                    )
                    val boundPackageId = com.apollographql.apollo3.api.Optional.presentIfNotNull(
                        PropertyUtil.read("")
                    )
                    val boundAppVersion = com.apollographql.apollo3.api.Optional.presentIfNotNull(
                        PropertyUtil.read("")
                    )

                    // This local agent shadows the parameter; it is the DeviceAuthAgent, and it is
                    // null when the manager has no such agent.
                    val agent = ((environment as AgentManager).findAgent(DeviceAuthAgent::class.java)
                            as DeviceAuthAgent?)
                    val certificateId = agent?.certificateId() ?: 0
                    // A missing agent or a certificate id of 0 gives null, so the DRM field is
                    // sent as Absent instead of a formatted 0.
                    val certificateStr = if (certificateId != 0 && agent != null) {
                        IdFormatter.format(certificateId)
                    } else {
                        null
                    }
                    val boundDrmCertificateId =
                        com.apollographql.apollo3.api.Optional.presentIfNotNull(certificateStr)

                    val boundDeviceId = com.apollographql.apollo3.api.Optional.presentIfNotNull(
                        DeviceIdBase.buildDeviceString()
                    )

                    // The arguments are positional, so their order must match EightOptionalInput's
                    // constructor.
                    EightOptionalInput(
                        boundVer,
                        boundManufacture,
                        boundModel,
                        boundOsVersion,
                        boundPackageId,
                        boundAppVersion,
                        boundDrmCertificateId, boundDeviceId,
                    )
                }
            } catch (exception: Exception) {
                // If any single field throws, the whole input falls back to eight Absent fields,
                // not only the field that failed.
                ConfigStore.logError("", exception)
                EightOptionalInput(
                    Optional.Absent,
                    Optional.Absent,
                    Optional.Absent,
                    Optional.Absent,
                    Optional.Absent,
                    Optional.Absent,
                    Optional.Absent,
                    Optional.Absent,
                )
            }
        }

        /**
         * Executes all necessary operations specified in [action]
         */
        fun applyAction(agent: AccountAgent, action: SyncAction) {
            // Both signed-in and signed-out actions copy the stored config and overwrite only a
            // few fields with freshly loaded values; all other stored fields are kept.
            when (action) {
                SyncAction.SignedInAction -> {
                    val syncData = agent.stateLazy.value.loadConfig()
                    val storedData = agent.stateLazy.value.getConfig()
                    // Only the signed-in path carries isPlayerAttributionEnabled over from the
                    // loaded data.
                    val mPlayerAttributionEnabled = syncData.isPlayerAttributionEnabled
                    val mNgpPostLoginNavigation = syncData.ngpPostLoginNavigation

                    agent.stateLazy.value.cachedConfig =
                        storedData.copy(
                            ngpHomeExperience = syncData.ngpHomeExperience,
                            ngpPostLoginNavigation = mNgpPostLoginNavigation,
                            isPlayerAttributionEnabled = mPlayerAttributionEnabled,
                        )
                }

                // The signed-out path keeps the stored isPlayerAttributionEnabled.
                SyncAction.SignedOutAction -> {
                    val syncData = agent.stateLazy.value.loadConfig()
                    val storedData = agent.stateLazy.value.getConfig()
                    agent.stateLazy.value.cachedConfig =
                        storedData.copy(
                            ngpHomeExperience = syncData.ngpHomeExperience,
                            ngpPostLoginNavigation = syncData.ngpPostLoginNavigation,
                        )
                }

                // This only reads stateLazy.value, which creates the ConfigStore if it does not
                // exist yet.
                SyncAction.NoOpAction -> {
                    agent.stateLazy.value
                }
            }
        }
    }
}
