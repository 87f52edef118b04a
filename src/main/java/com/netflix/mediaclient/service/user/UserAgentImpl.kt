package com.netflix.mediaclient.service.user

import account.AccountData
import app.agent.AgentEnvironment
import agents.AgentEnvironmentImpl
import app.agent.BaseAgent
import agents.SessionDiagnostics
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import cache.CacheAgent
import cache.CacheAgentImpl
import cache.CacheStorage
import callbacks.PendingCallbacks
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
import com.netflix.mediaclient.util.BuildConfigUtils
import com.netflix.mediaclient.util.PreferenceEditor
import com.netflix.mediaclient.util.PreferenceHelper
import com.netflix.mediaclient.util.ProfileSelectorUtils
import com.netflix.mediaclient.util.StringChecks
import com.netflix.nfgsdk.internal.PlatformClientContext
import config.ConfigAgent
import config.ConfigAgentImpl
import config.ProfileGateMode
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogAgent
import logging.LogAgentImpl
import login.LoginResult
import login.LoginStep
import account.LogoutManager
import logout.LogoutRequestCallback
import org.json.JSONException
import profiles.ProfileAgent
import profiles.ProfileAgentImpl
import schema.ProfileGateSetting
import security.DeviceKeyProvider
import security.KeyProviderRegistry
import startup.AnonymousStartupWorkflow
import startup.FetchProfileWorkflow
import startup.RestoreProfileWorkflow
import startup.StartupWorkflow
import startup.StartupWorkflowListener
import app.lifecycle.ErrorCodes2
import unnamed.StringTable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class UserAgentImpl(context: PlatformClientContext?, list: List<String>) :
    BaseAgent(context!!, list), UserAgent, StartupWorkflowListener {
    var userDataDeleteRequested = false
    private val agentName: String = ObfuscatedStrings.decode("")
    lateinit var mslClient: MslClient
    private val lazyLogAgent = lazy { requireLogAgent(this) }
    private val lazyProfileAgent = lazy { requireProfileAgent(this) }
    private val lazyDeviceAuthAgent = lazy { requireDeviceAuthAgent(this) }
    private val loginInProgress = AtomicBoolean(false)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val pendingCallbacks = PendingCallbacks()
    private val listeners: MutableSet<UserStatusListener> = ConcurrentHashMap.newKeySet()
    lateinit var profileGate: ProfileGate
    lateinit var userStore: UserStore
    private var ngpLoginConfig: LoginConfigLoader? = null

    companion object {
        const val DEFAULT_STATE = 0

        private fun requireDeviceAuthAgent(userAgent: UserAgentImpl): DeviceAuthAgent =
            (userAgent.getEnvironment() as AgentEnvironmentImpl).getAgent(DeviceAuthAgent::class.java)!! as DeviceAuthAgent

        private fun requireLogAgent(userAgent: UserAgentImpl): LogAgent =
            (userAgent.getEnvironment() as AgentEnvironmentImpl).getAgent(LogAgent::class.java)!! as LogAgent

        private fun requireProfileAgent(userAgent: UserAgentImpl): ProfileAgent =
            (userAgent.getEnvironment() as AgentEnvironmentImpl).getAgent(ProfileAgent::class.java)!! as ProfileAgent
    }

    override fun getCurrentProfileGuid(): String? = userStore.currentProfile?.profileGuid

    override fun getCurrentPlayerId(): String? = userStore.currentProfile?.ucid

    override fun getAllProfiles(): Array<UserProfile>? =
        if (userStore.profiles != null) {
            val profiles = userStore.profiles
            profiles!!.toTypedArray()
        } else {
            null
        }

    override fun getAgentName(): String = agentName

    override fun getMSLUserCredentialRegistry(): MSLUserCredentialRegistry = userStore.credentialRegistry

    override fun isCurrentProfileActivated(): Boolean = userStore.profileActivated

    override fun isUserLoggedIn(): Boolean = userStore.getUserState() != UserAgent.UserState.LOGGED_OUT

    @Throws(JSONException::class)
    override fun doInit() {
        mslClient = MslClient(context, super.getEnvironment())
        val keyProviderRegistry = KeyProviderRegistry.INSTANCE
        val appContext = context
        val deviceCredentials = lazyDeviceAuthAgent.value.getDeviceCredentials()
        keyProviderRegistry.keyProvider = DeviceKeyProvider(appContext, deviceCredentials)
        val store = userStore
        val profilesJson = PreferenceHelper.getString(store.context, ObfuscatedStrings.decode(""), null)
        Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), profilesJson)
        if (profilesJson != null) {
            store.profiles = ProfilesParser.parse(profilesJson)
        } else {
            Log.warn(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
        }
        val accountJson = PreferenceHelper.getString(store.context, ObfuscatedStrings.decode(""), null)
        Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), accountJson)
        if (accountJson != null) {
            if (Log.isDebugEnabled) {
                Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + accountJson)
            }
            var account: AccountData? = null
            if (!StringChecks.isEmpty(accountJson)) {
                account = AccountData(accountJson)
                if (Log.isDebugEnabled) {
                    Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + account)
                }
            }
            store.account = account
        } else {
            Log.warn(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
        }
        val storedProfileGuid = store.currentProfileGuid
        Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), storedProfileGuid)
        val profileAgentName = ObfuscatedStrings.decode("")
        val storeEnvironment = store.environment as AgentEnvironmentImpl
        if (!(storeEnvironment.agents[profileAgentName] as ProfileAgentImpl).hasProfile(storedProfileGuid)) {
            Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
        } else {
            Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            store.credentialRegistry.setProfileGuid(storedProfileGuid)
            store.selectProfile(storedProfileGuid, ProfileSelectionSource.RESTORED)
        }
        // Debuggable builds accept headless login broadcasts
        if (BuildConfigUtils.isDebuggable(context)) {
            Log.warn(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            val filter = IntentFilter(ObfuscatedStrings.decode(""))
            val filter1 = IntentFilter(ObfuscatedStrings.decode(""))
            val headlessAuthReceiver = object : BroadcastReceiver() {
                override fun onReceive(receiverContext: Context, intent: Intent) {
                    Log.debug(ObfuscatedStrings.decode(""), intent.action.toString())
                }
            }
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(headlessAuthReceiver, filter, Context.RECEIVER_EXPORTED)
                context.registerReceiver(headlessAuthReceiver, filter1, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(headlessAuthReceiver, filter)
                context.registerReceiver(headlessAuthReceiver, filter1)
            }
            Log.warn(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
        }
        val agentEnvironment = super.getEnvironment()
        val profileGuid = userStore.currentProfileGuid
        val noProfile = StringChecks.isEmpty(profileGuid)
        Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), profileGuid, !noProfile)
        // Pick the startup workflow from the stored profile
        val workflow: StartupWorkflow
        if (noProfile) {
            Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            SessionDiagnostics.startupWorkflow = ObfuscatedStrings.decode("")
            workflow = AnonymousStartupWorkflow(agentEnvironment)
        } else {
            Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), profileGuid)
            val environmentImpl = agentEnvironment as AgentEnvironmentImpl
            if ((environmentImpl.getAgent(ProfileAgent::class.java) as ProfileAgentImpl).hasProfile(profileGuid)) {
                SessionDiagnostics.startupWorkflow = ObfuscatedStrings.decode(StringTable.get(7785))
                workflow = RestoreProfileWorkflow(environmentImpl)
            } else {
                SessionDiagnostics.startupWorkflow = ObfuscatedStrings.decode(StringTable.get(7786))
                workflow = FetchProfileWorkflow(environmentImpl, profileGuid)
            }
        }
        workflow.listener = this
        workflow.start()
    }

    fun performLogout(reason: UserAgent.LogoutReason) {
        val reasonName = when (reason) {
            UserAgent.LogoutReason.USER_REQUESTED -> ""
            UserAgent.LogoutReason.NGP_ACCESS -> ""
            UserAgent.LogoutReason.NGP_ACCESS_REVOKED -> ""
            UserAgent.LogoutReason.MSL -> StringTable.get(7784)
            UserAgent.LogoutReason.SHARED -> ""
        }
        Logger.INSTANCE.logEvent(SignedOut(ObfuscatedStrings.decode(reasonName)))
        if (Looper.myLooper() == Looper.getMainLooper()) {
            (lazyLogAgent.value as LogAgentImpl).reinitialize()
        } else {
            launch(Dispatchers.Main) {
                (lazyLogAgent.value as LogAgentImpl).reinitialize()
            }
        }
        val localePreferences = OptionalFragmentAdapter2.getInstance(context)
        synchronized(localePreferences) {
            LocalePreferences.cachedLocale = null
            PreferenceHelper.remove(localePreferences.context, ObfuscatedStrings.decode(""))
        }
        userStore.onLogout(reason)
        (lazyProfileAgent.value as ProfileAgentImpl).clearProfiles()
        (super.getEnvironment() as AgentEnvironmentImpl).getAgent(CacheAgent::class.java)?.let {
            Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            (it as CacheAgentImpl).cacheStore?.let { cacheStore ->
                PreferenceHelper.putString((cacheStore.source.storage as CacheStorage).context, ObfuscatedStrings.decode(""), null)
            }
        }
        clearStoredFlag()
        GamesMenuPopupWindow.reset()
        SsoTokenSignInResult.notifyLoggedOut(mainHandler, listeners, reason)
    }

    @Synchronized
    private fun performClientLogout(reason: UserAgent.LogoutReason, callback: UserAgentCallback?) {
        Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + reason)
        if (reason != UserAgent.LogoutReason.SHARED) {
            Log.debug(ObfuscatedStrings.decode(""), state.toString() + ObfuscatedStrings.decode(""))
            val client = mslClient
            Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), client.currentUser, ObfuscatedStrings.decode(""))
            client.setCurrentUser(null)
        }
        if (rejectIfNotReady(callback)) {
            return
        }
        SessionDiagnostics.setLogoutReason(reason.getCode())
        val mslUserCredentialRegistry = getMSLUserCredentialRegistry() as AgentInfo
        val store = userStore
        val credentialRegistry = store.credentialRegistry
        MslUserCredentialHolder(mslUserCredentialRegistry.profileGuid, null, credentialRegistry)
        val logoutRequestCallback = object : LogoutRequestCallback {
            override fun onLogoutRequestComplete(status: Status) {
                performLogout(reason)
                callback?.onLogoutComplete(status, null)
            }
        }
        LogoutManager(getGraphQLRepository() as GraphQLRepositoryImpl, logoutRequestCallback).execute()
    }

    @Synchronized
    private fun rejectIfNotReady(callback: UserAgentCallback?): Boolean =
        if (!isReady()) {
            Log.warn(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            ErrorCodes2.NOT_READY.also {
                Logger.INSTANCE.logEvent(ErrorOccurred(null, ErrorType.identity, ErrorDetails(it.getStatusCode().value.toString(), it.getStatusCode().name, null, null, null), NetflixPlatformProvider.gamePlaySessionId))
            }.also {
                callback?.onLogoutComplete(it, null)
            }.let { true }
        } else if (!isUserLoggedIn()) {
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

    private fun clearStoredFlag() {
        val store = userStore
        PreferenceEditor(store.context).let { prefs ->
            val z = ObfuscatedStrings.decode("")
            prefs.remove(z)
            val z2 = ObfuscatedStrings.decode("")
            prefs.remove(z2)
            val z3 = ObfuscatedStrings.decode("")
            prefs.remove(z3)
            val id = ObfuscatedStrings.decode("")
            if (StringChecks.isEmpty(id)) {
                Log.warn(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            } else {
                try {
                    prefs.editor.putBoolean(id, false)
                } catch (th2: Throwable) {
                    Log.severe(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), th2)
                }
            }
            prefs.commit()
        }
    }

    override fun getEnvironment(): AgentEnvironment = super.getEnvironment()

    override fun setEnvironment(environment2: AgentEnvironment) {
        agentEnvironment = environment2
        val configAgent = requireNotNull((environment2 as AgentEnvironmentImpl).getAgent(ConfigAgent::class.java)) {
            ObfuscatedStrings.decode("")
        }
        profileGate = (configAgent as ConfigAgentImpl).profileGate.value
        userStore = UserStore(platformContext, mainHandler, environment2)
        ngpLoginConfig = LoginConfigLoader(context, lazyProfileAgent.value)
    }

    override suspend fun performSharedLogoutCheck(): Boolean {
        val configAgent = (super.getEnvironment() as AgentEnvironmentImpl).getAgent(ConfigAgent::class.java)!!
        val authSettings = (configAgent as ConfigAgentImpl).configRepository.value.getConfig().getAuthSettings()
        if (authSettings != null && authSettings.isSharedLogoutDisabled() == true) {
            Log.info(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            return false
        }
        return suspendCoroutine { continuation ->
            (super@UserAgentImpl.getEnvironment() as AgentEnvironmentImpl).ngpStore.readLogoutStore { logoutRecorded ->
                continuation.resume(logoutRecorded)
            }
        }
    }

    override fun oneTimeDeleteUserData(): Boolean {
        val data = userDataDeleteRequested
        if (data) {
            userDataDeleteRequested = false
        }
        return data
    }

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

    @Synchronized
    override fun logoutUser(callback: UserAgentCallback?) {
        performClientLogout(UserAgent.LogoutReason.USER_REQUESTED, callback)
    }

    override fun getUserState(): UserAgent.UserState = userStore.getUserState()

    override fun isProfileReadyToUse(): Boolean = userStore.isProfileReady()

    override fun getCurrentProfile(): UserProfile? = userStore.currentProfile

    override fun getCurrentAppLanguage(): String {
        val profile = userStore.currentProfile
        return if (profile != null && !StringChecks.isEmpty(profile.primaryLanguage)) {
            profile.primaryLanguage!!
        } else {
            OptionalFragmentAdapter2.getInstance(context).getLocale().language!!
        }
    }

    override fun loginUser(params: LoginParams, callback: UserAgentCallback) {
        Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
        val appContext = context
        PreferenceHelper.putLong(appContext, ObfuscatedStrings.decode(""), System.currentTimeMillis())
        PreferenceHelper.commit(appContext)
        loginInProgress.set(false)
        val loginWorkflowCallback = object : LoginWorkflowCallback {
            override fun onLoginComplete(status: Status) {
                callback.onLoginComplete(status)
            }
        }
        AccountSyncTaskHelper(
            mainHandler,
            this,
            lazyProfileAgent.value
        ).login(params, loginWorkflowCallback, true)
    }

    override fun getMSLUserCredentialRegistry(id: String?): MSLUserCredentialRegistry? {
        val lVar = lazyProfileAgent.value
        if (StringChecks.isEmpty(id)) {
            return null
        }
        var reg: MSLUserCredentialRegistry? = null
        val result = (lVar as ProfileAgentImpl).hasProfile(id)
        if (!result) {
            Log.error(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), id)
        } else {
            Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), id)
            reg = ProfileCredentialRegistry(id)
        }
        return reg
    }

    override fun selectProfile(id: String?, pin: String?, callback: UserAgentCallback?) {
        Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + id)
        val lVar = lazyProfileAgent.value
        val logAgent = lazyLogAgent.value
        val profileSwitcher = if (ProfileSelectorUtils.isRefSelectorEnabled(context)) {
            OptionalRefAdapter(this, lVar, logAgent)
        } else {
            ConditionalFragmentAdapter(this, lVar, logAgent)
        }
        profileSwitcher.selectProfile(id, pin, callback)
    }

    override fun requestMslLogout() {
        val client = mslClient
        Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), client.currentUser, ObfuscatedStrings.decode(""))
        client.setCurrentUser(null)
        Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
        if (rejectIfNotReady(null)) {
            return
        }
        val reason = UserAgent.LogoutReason.MSL
        SessionDiagnostics.setLogoutReason(reason.getCode())
        val mslUserCredentialRegistry = getMSLUserCredentialRegistry() as AgentInfo
        val store = userStore
        val credentialRegistry = store.credentialRegistry
        MslUserCredentialHolder(mslUserCredentialRegistry.profileGuid, null, credentialRegistry)
        LogoutManager(getGraphQLRepository() as GraphQLRepositoryImpl, null).execute()
        Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
        performLogout(reason)
    }

    @Synchronized
    override fun requestNgpAccessLogout(reason: UserAgent.LogoutReason, callback: UserAgentCallback?) {
        performClientLogout(reason, callback)
    }

    @Synchronized
    override fun requestSharedLogout() {
        val configAgent = (super.getEnvironment() as AgentEnvironmentImpl).getAgent(ConfigAgent::class.java)!!
        val authSettings = (configAgent as ConfigAgentImpl).configRepository.value.getConfig().getAuthSettings()
        if (authSettings != null && authSettings.isSharedLogoutDisabled() == true) {
            Log.info(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            return
        }
        performClientLogout(UserAgent.LogoutReason.SHARED, null)
    }

    override suspend fun setHandle(name: String?): Any? {
        return withContext(Dispatchers.IO) {
            UserAgentSetHandle(this@UserAgentImpl, name)
        }
    }

    override fun setPreferredLanguage(language: String) {
        userStore.currentProfile?.setGamePreferredLanguage(language)
    }

    override fun refreshProfiles(callback: RefreshAccountWorkflow.RefreshAccountCallback?) {
        Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
        Leaderboard(this).refresh(callback, false)
    }

    override fun onGamerAccessTokenRenewed(token: String?) {
        if (!StringChecks.isEmpty(token)) {
            val profile = userStore.currentProfile
            if (profile != null) {
                Log.info(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                profile.setGamerAccessToken(token)
                userStore.updateProfile(profile)
            }
        }
    }

    override fun addListener(listener: UserStatusListener) {
        listeners.add(listener)
    }

    override fun shouldShowProfileGateOrMenu(): Boolean {
        return !userStore.isProfileReady() || run {
            val profileGateEvaluator = (profileGate as ProfileGateImpl)
            !profileGateEvaluator.isDisabled && profileGateMode(profileGateEvaluator) == ProfileGateMode.GATE
        } || run {
            val profileGateEvaluator = (profileGate as ProfileGateImpl)
            !profileGateEvaluator.isDisabled && profileGateMode(profileGateEvaluator) == ProfileGateMode.MENU
        }
    }

    // Maps the configured profile gate setting; a missing setting means no gate
    private fun profileGateMode(gate: ProfileGateImpl): ProfileGateMode =
        when ((gate.configAgent as ConfigAgentImpl).configRepository.value.getConfig().getProfileGateSetting()) {
            ProfileGateSetting.SHOW_MENU -> ProfileGateMode.MENU
            ProfileGateSetting.SHOW_GATE -> ProfileGateMode.GATE
            else -> ProfileGateMode.NONE
        }

    override fun removeListener(listener: UserStatusListener) {
        listeners.remove(listener)
    }

    override suspend fun startSsoFlow(): LoginResult {
        val appContext = context
        PreferenceHelper.putLong(appContext, ObfuscatedStrings.decode(""), System.currentTimeMillis())
        PreferenceHelper.commit(appContext)
        val configAgent = (super.getEnvironment() as AgentEnvironmentImpl).getAgent(ConfigAgent::class.java)!!
        val authSettings = (configAgent as ConfigAgentImpl).configRepository.value.getConfig().getAuthSettings()
        if (authSettings != null && authSettings.isSsoDisabled() == true) {
            Log.info(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            return LoginResult(LoginStep.SKIPPED, ErrorCodes2.OK, ObfuscatedStrings.decode(""))
        }
        val handler = mainHandler
        val profileAgent = lazyProfileAgent.value
        val ngpStore = (super.getEnvironment() as AgentEnvironmentImpl).ngpStore
        val callbacks = pendingCallbacks
        val ssoSignInHandler = SsoSignInHandler(handler, this, profileAgent, ngpStore, callbacks)
        val status = ssoSignInHandler.signInWithStoredSso()
        Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + status)
        if (status.isSucceeded()) {
            SsoTokenSignInResult.notifyLoggedIn(mainHandler, listeners)
            return LoginResult(LoginStep.SIGNED_IN, ErrorCodes2.OK, profileGateReason = ProfileGateReason.ssoTokenSignIn)
        }
        return if (status.getStatusCode() != StatusCode.NO_SSO_TOKEN && status.getStatusCode() != StatusCode.SSO_TOKEN_EXPIRED && status.getStatusCode() != StatusCode.SSO_TOKEN_INVALID) {
            LoginResult(LoginStep.FAILED, status, ObfuscatedStrings.decode(""))
        } else {
            LoginResult(LoginStep.SKIPPED, ErrorCodes2.OK, status.getStatusCode().name)
        }
    }

    fun handleSessionExpiry() {
        val result = ErrorCodes2.OK
        Log.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + result.isSucceeded())
        initCompleted(result)
        val lVar = lazyProfileAgent.value
        val profileGuid = getCurrentProfileGuid()
        val result2 = (lVar as ProfileAgentImpl).hasProfile(profileGuid)
        if (!result2) {
            val loader = ngpLoginConfig!!
            loader.load()
        }
    }
}
