/*
 * Runs the user side of the client: it restores stored profiles, account and current profile at
 * startup, picks a startup account task, and handles login, SSO sign-in, profile selection and
 * several logout paths. State is shared through userStore, mslClient, the listener set and the
 * loginInProgress flag. The environment setter must run before initialize, because it creates
 * profileGate, userStore and the login config loader that later calls depend on. Client logouts go
 * through performClientLogout, which gates on rejectIfNotReady, sends a LogoutManager request and
 * tears down local state in performLogout when the request reports back.
 */
package com.netflix.mediaclient.service.user

import account.AccountData
import app.agent.AgentEnvironment
import app.agent.AgentManager
import app.agent.BaseAgent
import agents.SessionDiagnostics
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.mobile.SignedOut
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.game.GamesMenuPopupWindow
import com.netflix.mediaclient.util.AppUtils
import com.netflix.mediaclient.util.PreferenceEditor
import com.netflix.mediaclient.util.AppPreferences
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import app.account.sync.AccountAgent
import app.account.sync.AccountAgentApi
import config.ProfileGateMode
import kotlinx.coroutines.Dispatchers
import app.tracking2.EventLogger
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.eventlog.BackgroundTaskService
import login.LoginResult
import login.LoginStep
import account.LogoutManager
import logout.LogoutRequestCallback
import app.account.AccountSyncTask
import app.account.AccountTask
import app.account.ProfileRefresher
import app.account.ProfileSwitcher
import app.context3.ComponentKey
import app.context3.MslDrmAgent
import app.graphql.input.ConfigSource
import org.json.JSONException
import app.config4.AgentContract
import app.config4.DeviceKeyProvider
import app.lifecycle.ErrorCodes2
import unnamed.StringTable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * A null context makes the `!!` throw NullPointerException during construction, before any field
 * is set up.
 */
class UserAgentImpl(context: PlatformClientContext?, list: List<String>) :
    BaseAgent(context!!, list), UserAgent {
    /**
     * oneTimeDeleteUserData returns this once and then resets it to false.
     */
    var userDataDeleteRequested = false
    override val agentName: String = ObfuscatedStrings.decode("")
    lateinit var mslClient: MslClient
    /**
     * Each lazy lookup resolves on first use through the environment. It needs the environment to
     * be set and the agent to be registered, or the `!!` throws.
     */
    private val lazyLogAgent = lazy { requireLogAgent(this) }
    /**
     * The agent is found by the ComponentKey class key and then cast to MslDrmAgent.
     */
    private val lazyProfileAgent = lazy { requireProfileAgent(this) }
    private val lazyDeviceAuthAgent = lazy { requireDeviceAuthAgent(this) }
    /**
     * rejectIfNotReady sets this with getAndSet, so only the first logout gets past it. Later ones
     * get OK until loginUser or a successful SSO sign-in resets it.
     */
    private val loginInProgress = AtomicBoolean(false)
    /**
     * Passed to the session manager and to the login, profile-switch and SSO helpers, so their
     * callbacks are posted to the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A concurrent key set lets listeners be added or removed from any thread while notifications
     * go through the set.
     */
    val listeners: MutableSet<UserStatusListener> = ConcurrentHashMap.newKeySet()
    /**
     * Assigned only in the environment setter. Reading it earlier throws
     * UninitializedPropertyAccessException, and the same holds for userStore.
     */
    lateinit var profileGate: ProfileGateImpl
    lateinit var userStore: UserSessionManager
    /**
     * Created in the environment setter. getNgpLoginConfiguration and handleSessionExpiry
     * dereference it with `!!`, so they throw NullPointerException if called before that.
     */
    private var ngpLoginConfig: LoginConfigLoader? = null

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * Each helper casts the environment to AgentManager, which throws ClassCastException for
         * any other environment type.
         */
        private fun requireDeviceAuthAgent(userAgent: UserAgentImpl): DeviceAuthAgent =
            (userAgent.environment as AgentManager).findAgent(DeviceAuthAgent::class.java)!! as DeviceAuthAgent

        private fun requireLogAgent(userAgent: UserAgentImpl): BackgroundTaskService =
            (userAgent.environment as AgentManager).findAgent(BackgroundTaskService::class.java)!! as BackgroundTaskService

        private fun requireProfileAgent(userAgent: UserAgentImpl): MslDrmAgent =
            (userAgent.environment as AgentManager).findAgent(ComponentKey::class.java)!! as MslDrmAgent
    }

    override val currentProfileGuid: String? get() = userStore.currentProfile?.profileGuid

    override val currentPlayerId: String? get() = userStore.currentProfile?.ucid

    /**
     * Copies the stored list into a new array. It returns null when the store has no list and an
     * empty array when the list is empty.
     */
    override val allProfiles: Array<UserProfile>? get() =
        if (userStore.profiles != null) {
            val profiles = userStore.profiles
            profiles!!.toTypedArray()
        } else {
            null
        }

    override fun getMSLUserCredentialRegistry(): MSLUserCredentialRegistry = userStore.userStateStore

    override val isCurrentProfileActivated: Boolean get() = userStore.isCurrentProfileActive()

    /**
     * Any state other than NO_PROFILE counts as logged in, including one where the current profile
     * is not yet active.
     */
    override val isUserLoggedIn: Boolean get() = userStore.getUserState() != UserAgent.UserState.NO_PROFILE

    /**
     * Startup order: create the MSL client, install the device key provider, restore profiles,
     * restore the account, restore the current profile, register debug receivers, then run one
     * startup task. JSON parse failures propagate to the caller, as the annotation declares.
     */
    @Throws(JSONException::class)
    override fun initialize() {
        // MslClient takes the environment, so the environment setter must already have run.
        mslClient = MslClient(context, environment)
        val keyProviderRegistry = AgentContract
        val appContext = context
        val deviceCredentials = lazyDeviceAuthAgent.value.getDeviceIdBuilder()
        // Installs a provider built from the DeviceAuthAgent's device ID builder as the shared key
        // provider on AgentContract.
        keyProviderRegistry.support = DeviceKeyProvider(appContext, deviceCredentials)
        val store = userStore
        val profilesJson = AppPreferences.getString(store.androidContext, ObfuscatedStrings.decode(""), null)
        Log.debugFormat(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), profilesJson)
        // If no profile JSON is stored, the store's profile list is left as it was and only a
        // warning is logged.
        if (profilesJson != null) {
            store.profiles = UserProfileHelper.parseProfiles(profilesJson)
        } else {
            Log.warn(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
        }
        val accountJson = AppPreferences.getString(store.androidContext, ObfuscatedStrings.decode(""), null)
        Log.debugFormat(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), accountJson)
        if (accountJson != null) {
            if (Log.isEnabled()) {
                Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + accountJson)
            }
            var account: AccountData? = null
            // A stored but empty account string sets currentUser to null, while a missing key
            // leaves currentUser untouched.
            if (!StringUtils.isEmpty(accountJson)) {
                account = AccountData(accountJson)
                if (Log.isEnabled()) {
                    Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + account)
                }
            }
            store.currentUser = account
        } else {
            Log.warn(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
        }
        val storedProfileGuid = store.userStateStore.guid
        Log.debugFormat(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), storedProfileGuid)
        val profileAgentName = ObfuscatedStrings.decode("")
        val storeEnvironment = store.userAgentProvider as AgentManager
        // The profile agent is looked up here by name, not by class. If no agent is registered
        // under that name, the cast throws.
        if (!(storeEnvironment.agentsByName[profileAgentName] as MslDrmAgent).isCached(storedProfileGuid)) {
            Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
        } else {
            Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            // The stored guid becomes the current profile only when the profile agent has cached
            // data for it. Otherwise the stored guid is left for the startup task to handle.
            store.userStateStore.update(storedProfileGuid)
            store.setCurrentProfile(storedProfileGuid, ProfileSwitchReason.PIN_CHECK)
        }
        // Debuggable builds accept headless login broadcasts
        if (AppUtils.isDebuggable(context)) {
            Log.warn(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            val filter = IntentFilter(ObfuscatedStrings.decode(""))
            val filter1 = IntentFilter(ObfuscatedStrings.decode(""))
            val headlessAuthReceiver = object : BroadcastReceiver() {
                override fun onReceive(receiverContext: Context, intent: Intent) {
                    Log.debug(ObfuscatedStrings.decode(""), intent.action.toString())
                }
            }
            // The receiver-export flag overload exists from API 33. Older versions use the
            // two-argument registerReceiver.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(headlessAuthReceiver, filter, Context.RECEIVER_EXPORTED)
                context.registerReceiver(headlessAuthReceiver, filter1, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(headlessAuthReceiver, filter)
                context.registerReceiver(headlessAuthReceiver, filter1)
            }
            Log.warn(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
        }
        val agentEnvironment = environment
        val profileGuid = userStore.userStateStore.guid
        val noProfile = StringUtils.isEmpty(profileGuid)
        Log.debugFormat(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), profileGuid, !noProfile)
        // Pick the startup workflow from the stored profile
        val workflow: AccountTask
        // Example: an empty stored guid runs AccountSyncTask. A guid with cached profile data runs
        // ProfileRefresher. A guid without cached data runs ProfileSwitcher for that guid.
        if (noProfile) {
            Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            SessionDiagnostics.startupWorkflow = ObfuscatedStrings.decode("")
            workflow = AccountSyncTask(agentEnvironment)
        } else {
            Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            Log.debugFormat(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), profileGuid)
            val environmentImpl = agentEnvironment as AgentManager
            if ((environmentImpl.findAgent(ComponentKey::class.java) as MslDrmAgent).isCached(profileGuid)) {
                SessionDiagnostics.startupWorkflow = ObfuscatedStrings.decode(StringTable.get(7785))
                workflow = ProfileRefresher(environmentImpl)
            } else {
                SessionDiagnostics.startupWorkflow = ObfuscatedStrings.decode(StringTable.get(7786))
                workflow = ProfileSwitcher(environmentImpl, profileGuid!!)
            }
        }
        // The task gets its back-reference before execute, so it can reach this agent from the
        // moment it starts.
        workflow.userAgent = this
        workflow.execute()
    }

    /**
     * Tears down local sign-in state without any server call. Listeners are notified last, after
     * the locale, session store, profile store and preferences have been cleared.
     */
    fun performLogout(reason: UserAgent.LogoutReason) {
        // Reasons without their own branch fall through to the else name. MSL is the only reason
        // whose name comes from the string table.
        val reasonName = when (reason) {
            UserAgent.LogoutReason.USER_REQUESTED -> ""
            UserAgent.LogoutReason.NGP_ACCESS -> ""
            UserAgent.LogoutReason.NGP_ACCESS_REVOKED -> ""
            UserAgent.LogoutReason.MSL -> StringTable.get(7784)
            UserAgent.LogoutReason.SHARED -> ""
            else -> ""
        }
        Logger.logEvent(SignedOut(ObfuscatedStrings.decode(reasonName)))
        // On the main thread the log agent is reinitialized in line. From other threads it is
        // posted to Dispatchers.Main, so the rest of the teardown may finish before it runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            lazyLogAgent.value.reinitialize()
        } else {
            launch(Dispatchers.Main) {
                lazyLogAgent.value.reinitialize()
            }
        }
        val localePreferences = LocaleManager.getInstance(context)
        // Holding the LocaleManager instance's lock clears the in-memory saved locale and its
        // preference together, relative to other code that holds the same lock.
        synchronized(localePreferences) {
            LocaleManager.savedLocale = null
            AppPreferences.remove(localePreferences.context, ObfuscatedStrings.decode(""))
        }
        userStore.onLogout(reason)
        // The profile agent's entries are cleared and saved under the store's own lock, so no
        // other holder of that lock sees a cleared but unsaved store.
        lazyProfileAgent.value.session.store.let { synchronized(it) { it.entries.clear(); it.save() } }
        // The cached data lives in this app's preferences: cleared with the signed-in account
        Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
        AppPreferences.putString(context, ObfuscatedStrings.decode(""), null)
        clearStoredFlag()
        GamesMenuPopupWindow.reset()
        SsoTokenSignInResult.notifyLoggedOut(mainHandler, listeners, reason)
    }

    /**
     * For any reason except SHARED, the MSL current user is cleared before the readiness check, so
     * it is dropped even when the logout is then rejected. Once the checks pass, local teardown
     * runs after the server request reports back, whatever status the request returns. The
     * callback gets that status only after the teardown.
     */
    @Synchronized
    private fun performClientLogout(reason: UserAgent.LogoutReason, callback: UserAgentCallback?) {
        Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + reason)
        if (reason != UserAgent.LogoutReason.SHARED) {
            Log.debug(ObfuscatedStrings.decode(""), userState.toString() + ObfuscatedStrings.decode(""))
            val client = mslClient
            Log.debugFormat(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), client.currentUser, ObfuscatedStrings.decode(""))
            client.currentUser = null
        }
        // When this returns true, the callback has already been given its status, so this method
        // must not call it again.
        if (rejectIfNotReady(callback)) {
            return
        }
        SessionDiagnostics.setLogoutReason(reason.getCode())
        val mslUserCredentialRegistry = getMSLUserCredentialRegistry() as AgentInfo
        val store = userStore
        val credentialRegistry = store.userStateStore
        MslUserCredentialHolder(mslUserCredentialRegistry.guid, null, credentialRegistry)
        val logoutRequestCallback = object : LogoutRequestCallback {
            override fun onLogoutRequestDone(message: String?, status: Status) {
                performLogout(reason)
                callback?.onLogoutComplete(status, null)
            }
        }
        LogoutManager(getGraphQLRepository(), logoutRequestCallback).startLogout()
    }

    /**
     * Checks in order. Not ready: logs an identity ErrorOccurred event with the NOT_READY code,
     * reports it to the callback and returns true. Not logged in: reports OK and returns true.
     * Logout already claimed: reports OK and returns true. Otherwise returns false, and the flag
     * is now set, because getAndSet only runs once both earlier checks have passed.
     */
    @Synchronized
    private fun rejectIfNotReady(callback: UserAgentCallback?): Boolean =
        if (!isReady) {
            Log.warn(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            ErrorCodes2.NOT_READY.also {
                Logger.logEvent(ErrorOccurred(null, ErrorType.identity, ErrorDetails(it.getStatusCode().value.toString(), it.getStatusCode().name, null, null, null), NetflixPlatformProvider.gamePlaySessionId))
            }.also {
                callback?.onLogoutComplete(it, null)
            }.let { true }
        } else if (!isUserLoggedIn) {
            Log.warn(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            ErrorCodes2.OK.also {
                callback?.onLogoutComplete(it, null)
            }.let { true }
        } else if (loginInProgress.getAndSet(true)) {
            Log.warn(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            ErrorCodes2.OK.also {
                callback?.onLogoutComplete(it, null)
            }.let { true }
        } else false

    /**
     * Removes three preference keys, then writes false under a fourth key. If that key name is
     * empty, only a warning is logged.
     */
    fun clearStoredFlag() {
        val store = userStore
        PreferenceEditor(store.androidContext).let { prefs ->
            val z = ObfuscatedStrings.decode("")
            prefs.remove(z)
            val z2 = ObfuscatedStrings.decode("")
            prefs.remove(z2)
            val z3 = ObfuscatedStrings.decode("")
            prefs.remove(z3)
            val id = ObfuscatedStrings.decode("")
            if (StringUtils.isEmpty(id)) {
                Log.warn(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            } else {
                // Any Throwable from the write is logged and swallowed, so the earlier removals
                // are still committed below.
                try {
                    prefs.editor.putBoolean(id, false)
                } catch (th2: Throwable) {
                    Log.errorThrowable(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), th2)
                }
            }
            prefs.commit()
        }
    }

    /**
     * Setting the environment builds profileGate, userStore and the login config loader. It throws
     * IllegalArgumentException if no AccountAgentApi agent is registered. It also resolves the
     * profile agent's lazy lookup, so that agent must already be registered.
     */
    override var environment: AgentEnvironment
        get() = super.environment
        set(environment2) {
        super.environment = environment2
        val configAgent = requireNotNull((environment2 as AgentManager).findAgent(AccountAgentApi::class.java)) {
            ObfuscatedStrings.decode("")
        }
        profileGate = ProfileGateImpl(configAgent as AccountAgentApi)
        userStore = UserSessionManager(clientContext, mainHandler, environment2)
        ngpLoginConfig = LoginConfigLoader(context, lazyProfileAgent.value)
    }

    /**
     * Returns false at once only when shared logout is explicitly disabled. Missing settings or a
     * null flag go on to the store check. The coroutine stays suspended until
     * SharedLogoutCheckCallback resumes it, and resuming it twice throws IllegalStateException.
     */
    override suspend fun performSharedLogoutCheck(): Boolean {
        val configAgent = (environment as AgentManager).findAgent(AccountAgentApi::class.java)!!
        val authSettings = (configAgent as AccountAgent).stateLazy.value.getConfig().androidSdkConfig
        if (authSettings != null && authSettings.sharedLogoutDisabled == true) {
            Log.info(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            return false
        }
        return suspendCoroutine { continuation ->
            (environment as AgentManager).storeApi.readLogoutStore(SharedLogoutCheckCallback(this, continuation))
        }
    }

    /**
     * The flag is read and cleared without a lock.
     */
    fun oneTimeDeleteUserData(): Boolean {
        val data = userDataDeleteRequested
        if (data) {
            userDataDeleteRequested = false
        }
        return data
    }

    /**
     * With cached data, the callback is answered at once. A load then runs only if a refresh was
     * pending, and that pending mark is cleared first. Without cached data, the callback is added
     * to the loader's list under its lock before load is started.
     */
    override fun getNgpLoginConfiguration(callback: UserAgent.NgpLoginConfigCallback) {
        val hVar = ngpLoginConfig!!
        val data = hVar.getCachedData()
        if (data != null) {
            Log.info(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            callback.onLoginConfigSuccess(data)
            if (!hVar.refreshPending) return
            Log.info(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            hVar.refreshPending = false
        } else {
            synchronized(hVar.lock) {
                hVar.callbacks.add(callback)
            }
        }
        hVar.load()
    }

    /**
     * Goes through the same path as the NGP access logouts, with USER_REQUESTED as the reason.
     */
    @Synchronized
    override fun logoutUser(callback: UserAgentCallback?) {
        performClientLogout(UserAgent.LogoutReason.USER_REQUESTED, callback)
    }

    /**
     * Throws NullPointerException if the session manager reports no state.
     */
    override val userState: UserAgent.UserState get() = userStore.getUserState()!!

    fun isProfileReadyToUse(): Boolean = userStore.isCurrentProfileActive()

    override val currentProfile: UserProfile? get() = userStore.currentProfile

    /**
     * Uses the current profile's primary language when it is non-empty. Otherwise it uses the
     * language of the resolved device locale.
     */
    override val currentAppLanguage: String get() {
        val profile = userStore.currentProfile
        return if (profile != null && !StringUtils.isEmpty(profile.primaryLanguage)) {
            profile.primaryLanguage!!
        } else {
            LocaleManager.getInstance(context).resolveCurrentLocale().language!!
        }
    }

    /**
     * Records the login start time and commits it before the workflow begins. Clearing
     * loginInProgress lets a later logout pass rejectIfNotReady again.
     */
    override fun loginUser(params: LoginParams, callback: UserAgentCallback) {
        Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
        val appContext = context
        AppPreferences.putLong(appContext, ObfuscatedStrings.decode(""), System.currentTimeMillis())
        AppPreferences.commit(appContext)
        loginInProgress.set(false)
        // The profile guid and name are read when login completes, so the callback sees the
        // profile the workflow selected.
        val loginWorkflowCallback = object : LoginWorkflowCallback {
            override fun onLoginComplete(status: Status) {
                callback.onLoginComplete(status, currentProfileGuid, currentProfile?.profileName)
            }
        }
        AccountSyncTaskHelper(
            mainHandler,
            this,
            lazyProfileAgent.value
        ).login(params, loginWorkflowCallback, true)
    }

    /**
     * Returns null for an empty id. A registry is built only for a profile the profile agent has
     * cached; otherwise an error is logged and null is returned.
     */
    override fun getMSLUserCredentialRegistry(id: String?): MSLUserCredentialRegistry? {
        val lVar = lazyProfileAgent.value
        if (StringUtils.isEmpty(id)) {
            return null
        }
        var reg: MSLUserCredentialRegistry? = null
        val result = lVar.isCached(id)
        if (!result) {
            Log.errorFormat(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), id)
        } else {
            Log.debugFormat(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), id)
            reg = ProfileCredentialRegistry(id)
        }
        return reg
    }

    /**
     * Connectivity is checked once per call. A profile switch started online stays on the online
     * path even if the connection drops.
     */
    override fun selectProfile(id: String?, pin: String?, callback: UserAgentCallback?) {
        Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + id)
        val lVar = lazyProfileAgent.value
        val logAgent = lazyLogAgent.value
        if (ConnectivityUtils.isOnline(context)) {
            OnlineProfileSwitch(mainHandler, this, lVar, logAgent).selectProfile(id, pin, callback)
        } else {
            OfflineProfileSwitch(mainHandler, this, lVar, logAgent).selectProfile(id, pin, callback)
        }
    }

    /**
     * Unlike performClientLogout, this clears the MSL current user and then tears down local state
     * right away. It starts the server logout with no callback and does not wait for it. With a
     * null callback, a rejected check only logs.
     */
    override fun requestMslLogout() {
        val client = mslClient
        Log.debugFormat(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), client.currentUser, ObfuscatedStrings.decode(""))
        client.currentUser = null
        Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
        if (rejectIfNotReady(null)) {
            return
        }
        val reason = UserAgent.LogoutReason.MSL
        SessionDiagnostics.setLogoutReason(reason.getCode())
        val mslUserCredentialRegistry = getMSLUserCredentialRegistry() as AgentInfo
        val store = userStore
        val credentialRegistry = store.userStateStore
        MslUserCredentialHolder(mslUserCredentialRegistry.guid, null, credentialRegistry)
        LogoutManager(getGraphQLRepository(), null).startLogout()
        Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
        performLogout(reason)
    }

    /**
     * Passes the caller's reason through, so any reason except SHARED also clears the MSL current
     * user.
     */
    @Synchronized
    override fun requestNgpAccessLogout(reason: UserAgent.LogoutReason, callback: UserAgentCallback?) {
        performClientLogout(reason, callback)
    }

    /**
     * Uses the same disabled check as performSharedLogoutCheck. The SHARED reason means
     * performClientLogout keeps the MSL current user.
     */
    @Synchronized
    override fun requestSharedLogout() {
        val configAgent = (environment as AgentManager).findAgent(AccountAgentApi::class.java)!!
        val authSettings = (configAgent as AccountAgent).stateLazy.value.getConfig().androidSdkConfig
        if (authSettings != null && authSettings.sharedLogoutDisabled == true) {
            Log.info(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            return
        }
        performClientLogout(UserAgent.LogoutReason.SHARED, null)
    }

    /**
     * Runs the operation on the IO dispatcher. A null name throws NullPointerException inside that
     * context.
     */
    override suspend fun setHandle(name: String?): Any? {
        return withContext(Dispatchers.IO) {
            SetHandleOperation(this@UserAgentImpl, name!!).invokeSuspend()
        }
    }

    /**
     * Does nothing when there is no current profile. The value is set only on the in-memory
     * profile here, without saveProfile.
     */
    override fun setPreferredLanguage(language: String) {
        userStore.currentProfile?.gamePreferredLanguage = language
    }

    override fun refreshProfiles(callback: RefreshAccountWorkflow.RefreshAccountCallback?) {
        Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
        RefreshAccountWorkflow(this).refreshProfileList(callback, false)
    }

    /**
     * Empty tokens and a missing profile are ignored. Otherwise the renewed token is persisted
     * with saveProfile.
     */
    override fun onGamerAccessTokenRenewed(token: String?) {
        if (!StringUtils.isEmpty(token)) {
            val profile = userStore.currentProfile
            if (profile != null) {
                Log.info(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                profile.gamerAccessToken = token
                userStore.saveProfile(profile)
            }
        }
    }

    override fun addListener(listener: UserStatusListener) {
        listeners.add(listener)
    }

    /**
     * True when the current profile is inactive. Otherwise true only if the gate is not disabled
     * and the configured mode is GATE or MENU. Example: with an active profile, an enabled gate
     * and HOME configured, the mode is MENU, so this returns true. With no navigation setting, the
     * mode is NONE, so it returns false.
     */
    override fun shouldShowProfileGateOrMenu(): Boolean {
        return !userStore.isCurrentProfileActive() || run {
            val profileGateEvaluator = (profileGate as ProfileGateImpl)
            !profileGateEvaluator.isDisabled && profileGateMode(profileGateEvaluator) == ProfileGateMode.GATE
        } || run {
            val profileGateEvaluator = (profileGate as ProfileGateImpl)
            !profileGateEvaluator.isDisabled && profileGateMode(profileGateEvaluator) == ProfileGateMode.MENU
        }
    }

    // Maps the configured profile gate setting; a missing setting means no gate
    private fun profileGateMode(gate: ProfileGateImpl): ProfileGateMode =
        when ((gate.configAgent as AccountAgent).stateLazy.value.getConfig().ngpPostLoginNavigation) {
            ConfigSource.HOME -> ProfileGateMode.MENU
            ConfigSource.PROFILE_GATE -> ProfileGateMode.GATE
            else -> ProfileGateMode.NONE
        }

    override fun removeListener(listener: UserStatusListener) {
        listeners.remove(listener)
    }

    /**
     * Records the SSO start time first. Disabled SSO returns SKIPPED with OK before any sign-in is
     * attempted.
     */
    override suspend fun startSsoFlow(): LoginResult {
        val appContext = context
        AppPreferences.putLong(appContext, ObfuscatedStrings.decode(""), System.currentTimeMillis())
        AppPreferences.commit(appContext)
        val configAgent = (environment as AgentManager).findAgent(AccountAgentApi::class.java)!!
        val authSettings = (configAgent as AccountAgent).stateLazy.value.getConfig().androidSdkConfig
        if (authSettings != null && authSettings.ssoDisabled == true) {
            Log.info(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            return LoginResult(LoginStep.SKIPPED, ErrorCodes2.OK, ObfuscatedStrings.decode(""))
        }
        val handler = mainHandler
        val profileAgent = lazyProfileAgent.value
        val ngpStore = (environment as AgentManager).storeApi
        val ssoSignInHandler = SsoSignInHandler(handler, this, profileAgent, ngpStore, EventLogger())
        val status = ssoSignInHandler.signInWithStoredSso()
        Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + status)
        // Success clears loginInProgress and notifies listeners on the main handler before
        // returning SIGNED_IN with the ssoTokenSignIn gate reason.
        if (status.isSuccess) {
            loginInProgress.set(false)
            SsoTokenSignInResult.notifyLoggedIn(mainHandler, listeners)
            return LoginResult(LoginStep.SIGNED_IN, ErrorCodes2.OK, profileGateReason = ProfileGateReason.ssoTokenSignIn)
        }
        // A missing, expired or invalid token is not an error. For example, SSO_TOKEN_EXPIRED
        // gives SKIPPED with OK and the code's name as the message. Any other failure status gives
        // FAILED carrying that status.
        return if (status.getStatusCode() != StatusCode.NO_SSO_TOKEN && status.getStatusCode() != StatusCode.SSO_TOKEN_EXPIRED && status.getStatusCode() != StatusCode.SSO_TOKEN_INVALID) {
            LoginResult(LoginStep.FAILED, status, ObfuscatedStrings.decode(""))
        } else {
            LoginResult(LoginStep.SKIPPED, ErrorCodes2.OK, status.getStatusCode().name)
        }
    }

    /**
     * Reports OK through updateStatus. It reloads the login configuration only when the profile
     * agent has no cached data for the current profile guid, which may be null.
     */
    fun handleSessionExpiry() {
        val result = ErrorCodes2.OK
        Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + result.isSuccess)
        updateStatus(result)
        val lVar = lazyProfileAgent.value
        val profileGuid = currentProfileGuid
        val result2 = lVar.isCached(profileGuid)
        if (!result2) {
            val loader = ngpLoginConfig!!
            loader.load()
        }
    }
}
