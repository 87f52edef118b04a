/*
 * Holds the session state for the signed-in user: the user, a cached profile list, the current
 * profile and a flag saying whether that profile is unlocked. The profile list is read lazily from
 * an app preference as JSON and written back in full on every save. Selection runs
 * selectProfileWithLanguage, then saveProfile, then setCurrentProfile, which looks the profile up
 * by guid, applies its primary language and may start a logging session. getUserState and
 * getProfileGateReason derive readiness from the current profile, and onLogout clears everything.
 * Log texts and the preference key sit in companion fields set once when the class loads.
 */
package com.netflix.mediaclient.service.user

import app.agent.AgentEnvironment
import app.agent.AgentManager
import android.content.Context
import android.os.Handler
import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.ProfileGuid
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.User
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.util.AppPreferences
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UserSessionManager(
    platformClientContext: PlatformClientContext,
    mainHandler: Handler?,
    userAgentProvider: AgentEnvironment
) {
    val platformClientContext: PlatformClientContext
    val androidContext: Context
    val userAgentProvider: AgentEnvironment
    val tracker: LoginStorage
    val userStateStore: AgentInfo
    val deviceId: String?
    var currentUser: User? = null
    /**
     * A null value means the list is not loaded yet; saveProfile then loads it, while
     * setCurrentProfile treats null as an error.
     */
    var profiles: MutableList<UserProfile>? = null
    var currentProfile: UserProfile? = null
    /**
     * Set true when setCurrentProfile starts a session, and reset to false on logout or on a
     * PIN_CHECK of a pin-locked profile. getUserState needs it true before a pin-locked profile
     * can count as ready.
     */
    var profileUnlocked = false

    init {
        this.platformClientContext = platformClientContext
        this.userAgentProvider = userAgentProvider
        this.androidContext = platformClientContext.getAndroidContext()
        this.userStateStore = AgentInfo(this.androidContext, userAgentProvider)
        this.deviceId = UserProfileHelper.getStoredProfilesJson(this.androidContext)
        this.tracker = LoginStorage(this.androidContext)
    }

    val appPackageName: String
        get() = androidContext.getPackageName()

    fun onLogout(reason: UserAgent.LogoutReason) {
        Log.debugFormat(logTag, logoutStart, reason)
        // The guid is cleared while holding a lock on the store object itself.
        synchronized(userStateStore) {
            userStateStore.update(null as String?)
        }
        this.currentProfile = null
        this.profiles = null
        this.currentUser = null
        this.profileUnlocked = false
        // PRESERVE_STORE leaves the shared store untouched; every other reason writes a sign-out
        // record.
        if (reason != UserAgent.LogoutReason.PRESERVE_STORE) {
            Log.debug(logTag, clearStoreMessage)
            // Record the sign-out in the shared store
            val store = (userAgentProvider as AgentManager).storeApi
            val context = androidContext
            val blob = NgpStoreApi.LogoutStoreBlob()
            // A single timestamp fills both fields, so the creation time and the sign-out time
            // always match.
            val currentTimeMs = System.currentTimeMillis()
            blob.creationTimeInMs = currentTimeMs
            blob.sharedSignOutTime = currentTimeMs
            blob.writer = context.getPackageName()
            store.writeLogoutStore(blob)
            // Returning here means the skip message is logged only for PRESERVE_STORE.
            return
        }
        Log.debug(logTag, logoutSkipped)
    }

    fun saveProfile(currentProfile: UserProfile) {
        var profileList = profiles
        // If the preference is missing or empty, or the parse returns null, an empty list is
        // cached instead, so later saves never see null.
        if (profileList == null) {
            val jsonProfiles = AppPreferences.getString(
                androidContext,
                profilesPrefKey,
                null as String?
            )
            if (!StringUtils.isEmpty(jsonProfiles)) {
                profileList = UserProfileHelper.parseProfiles(jsonProfiles)
            }
            if (profileList == null) {
                profileList = ArrayList<UserProfile>()
            }
            profiles = profileList
        }

        // Updates or inserts by profile guid: the first entry with an equal guid is replaced at
        // its index, otherwise the profile is appended. For example, with [A, B], saving B' with
        // B's guid gives set(1, B') and [A, B']; saving C gives [A, B, C]. set does not change the
        // list's size, so the open iterator stays valid.
        var index = 0
        val iterator = profileList!!.iterator()
        while (true) {
            if (!iterator.hasNext()) {
                profileList.add(currentProfile)
                break
            }
            val profile = iterator.next()
            if (profile.getProfileGuid() == currentProfile.getProfileGuid()) {
                profileList.set(index, currentProfile)
                break
            }
            index++
        }

        // The whole list is persisted on every call, not just the changed entry.
        UserProfileHelper.saveProfiles(androidContext, profileList)
    }


    fun selectProfileWithLanguage(profile: UserProfile, userGuid: String?) {
        userStateStore.update(userGuid)
        Log.debugFormat(logTag, selectProfileMessage, userGuid)
        // Saving first puts the profile into the cached list, which setCurrentProfile needs in
        // order to find it by guid.
        saveProfile(profile)
        Log.debugFormat(logTag, languageMessage, profile.getPrimaryLanguage())
        val optionalFeatureAdapter = LocaleManager.getInstance(androidContext)
        optionalFeatureAdapter.applyLocaleTag(profile.getPrimaryLanguage())
        currentProfile = profile
        Log.debugFormat(logTag, profileSavedMessage, profile)
        // DEFAULT always starts a logging session and marks the profile unlocked, even if it is
        // pin-locked.
        setCurrentProfile(profile.getProfileGuid(), ProfileSwitchReason.DEFAULT)
    }

    fun setCurrentProfile(profileGuid: String?, reason: ProfileSwitchReason) {
        // Unlike saveProfile, this does not load the list from preferences, so calling it before
        // any load clears the current profile.
        val profiles = profiles
        if (profiles == null) {
            Log.error(logTag, profilesMissingMessage)
            this.currentProfile = null
            return
        }

        var profile: UserProfile? = null
        val iterator = profiles.iterator()
        while (iterator.hasNext()) {
            val candidate = iterator.next()
            if ((candidate as UserProfile).getProfileGuid() == profileGuid) {
                Log.debugFormat(logTag, profileFoundMessage, profileGuid)
                this.currentProfile = candidate
                // A session starts for DEFAULT, for RESELECT, and for PIN_CHECK on a profile with
                // no pin lock; these set profileUnlocked to true. Any other reason, or PIN_CHECK
                // on a pin-locked profile, only logs and leaves profileUnlocked as it was.
                if (reason != ProfileSwitchReason.DEFAULT
                    && (reason != ProfileSwitchReason.PIN_CHECK || candidate.isProfilePinLocked())
                    && reason != ProfileSwitchReason.RESELECT
                ) {
                    Log.debugFormat(logTag, profileGateMessage, reason.name, profileUnlocked)
                } else {
                    Log.debugFormat(logTag, sessionStartMessage, reason)
                    profileUnlocked = true
                    Logger.startSession(ProfileGuid(profileGuid))
                }
                profile = candidate
                break
            }
        }

        // If no guid matches, the profile chosen earlier is dropped too and no locale is applied.
        if (profile == null) {
            Log.error(logTag, profileNotFoundMessage)
            this.currentProfile = null
            return
        }

        val optionalFeatureAdapter = LocaleManager.getInstance(androidContext)
        optionalFeatureAdapter.applyLocaleTag(profile.getPrimaryLanguage())
        if (reason == ProfileSwitchReason.PIN_CHECK) {
            Log.debug(logTag, pinCheckMessage)
            // This explicitly relocks the profile; the gate branch above left profileUnlocked
            // unchanged, so a stale true value from an earlier session would otherwise survive.
            if (profile.isProfilePinLocked()) {
                Log.debug(logTag, pinLockedMessage)
                profileUnlocked = false
            } else {
                Log.debug(logTag, profileUnlockedMessage)
            }
        } else {
            Log.debug(logTag, profileSelectedMessage)
        }
    }

    /**
     * A pin lock takes precedence over a missing handle. profileUnlocked is not consulted here, so
     * an unlocked pin-locked profile still reports that reselection is required.
     */
    fun getProfileGateReason(): ProfileGateReason? {
        val currentProfile = currentProfile
        if (currentProfile != null && currentProfile.isProfilePinLocked()) {
            return ProfileGateReason.checkAccessProfileReselectionRequired
        }
        return if (UserProfileHelper.needsHandle(this.currentProfile)) ProfileGateReason.currentProfileIncomplete else ProfileGateReason.unknown
    }

    /**
     * With no profile the state is NO_PROFILE. A pin-locked profile that has not been unlocked is
     * NOT_READY. Otherwise the state is READY only when both the gamer profile id and the access
     * token are non-null.
     */
    fun getUserState(): UserAgent.UserState? {
        val profile: UserProfile? = currentProfile

        if (profile == null) {
            return UserAgent.UserState.NO_PROFILE
        }

        if (profile.isProfilePinLocked() && !profileUnlocked) {
            return UserAgent.UserState.NOT_READY
        }

        return if (profile.getGamerProfileId() != null && profile.getGamerAccessToken() != null)
            UserAgent.UserState.READY
        else
            UserAgent.UserState.NOT_READY
    }

    /**
     * With no user, the login UI flow is scheduled on the IO dispatcher and the method returns at
     * once, without waiting for it.
     */
    fun ensureLoggedIn() {
        val user = currentUser
        if (user == null) {
            Log.warn(logTag, noUserWarning)
            launchIo {
                platformClientContext.getUiFlowController().completeLoginPasswordUIFlow()
            }
            return
        }

        Log.errorFormat(logTag, currentProfileMessage, currentProfile)
        Log.debugFormat(logTag, userGuidMessage, user.getUserGuid())
        userStateStore.update(user.getUserGuid())
        Log.debugFormat(logTag, agentInfoMessage, userStateStore.guid)
        // The lookup uses the guid the store holds after the update above, with RESELECT, so a
        // match always starts a session and unlocks the profile.
        setCurrentProfile(
            userStateStore.guid,
            ProfileSwitchReason.RESELECT
        )
        Log.debug(logTag, ensureLoggedInDone)
        // A null profile here means no cached profile matched, or the list was never loaded, and
        // the profile gate is shown with the currentProfileDeletedElsewhere reason.
        if (currentProfile == null) launchIo {
            platformClientContext.getUiFlowController()
                .completeShowProfileGateFlow(ProfileGateReason.currentProfileDeletedElsewhere)
        }
    }

    /**
     * Requires READY and also that the profile needs no handle, so it is stricter than
     * getUserState alone.
     */
    fun isCurrentProfileActive(): Boolean {
        return getUserState() == UserAgent.UserState.READY && !UserProfileHelper.needsHandle(
            this.currentProfile
        )
    }

    companion object {
        /**
         * These lateinit fields are filled by initStrings from the companion's init block, which
         * runs when the class loads and before any instance method can read them.
         */
        private lateinit var logTag: String
        private lateinit var profilesPrefKey: String

        private lateinit var noUserWarning: String
        private lateinit var currentProfileMessage: String
        private lateinit var userGuidMessage: String
        private lateinit var agentInfoMessage: String
        private lateinit var selectProfileMessage: String
        private lateinit var languageMessage: String
        private lateinit var profileSavedMessage: String
        private lateinit var profileFoundMessage: String
        private lateinit var profileNotFoundMessage: String
        private lateinit var profilesMissingMessage: String
        private lateinit var pinLockedMessage: String
        private lateinit var profileUnlockedMessage: String
        private lateinit var pinCheckMessage: String
        private lateinit var profileSelectedMessage: String
        private lateinit var profileGateMessage: String
        private lateinit var sessionStartMessage: String
        private lateinit var ensureLoggedInDone: String
        private lateinit var clearStoreMessage: String
        private lateinit var logoutStart: String
        private lateinit var logoutSkipped: String
        private lateinit var storeName: String
        private lateinit var contextName: String

        init {
            initStrings(false)
        }

        // Runs the block on the IO dispatcher.
        @JvmStatic
        fun launchIo(block: suspend () -> Any?) {
            // The GlobalScope job is not tied to this manager and is never cancelled by it.
            // Callers return before the block runs.
            GlobalScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT) {
                block()
            }
        }

        /**
         * Passing true makes one nested call with false and then runs the same assignments again.
         * Passing false assigns each field once.
         */
        @JvmStatic
        fun initStrings(initialized: Boolean) {
            if (initialized) {
                initStrings(false)
            }

            logoutSkipped = ObfuscatedStrings.decode("")
            profileGateMessage =
                ObfuscatedStrings.decode("")
            logoutStart = ObfuscatedStrings.decode("")
            ensureLoggedInDone =
                ObfuscatedStrings.decode("")
            logTag = ObfuscatedStrings.decode("")
            pinCheckMessage =
                ObfuscatedStrings.decode("")
            languageMessage =
                ObfuscatedStrings.decode("")
            sessionStartMessage =
                ObfuscatedStrings.decode("")
            agentInfoMessage =
                ObfuscatedStrings.decode("")
            profileSelectedMessage =
                ObfuscatedStrings.decode("")
            noUserWarning = ObfuscatedStrings.decode("")
            currentProfileMessage =
                ObfuscatedStrings.decode("")
            storeName = ObfuscatedStrings.decode("")
            selectProfileMessage =
                ObfuscatedStrings.decode("")
            profileSavedMessage =
                ObfuscatedStrings.decode("")
            profilesPrefKey =
                ObfuscatedStrings.decode("")
            userGuidMessage =
                ObfuscatedStrings.decode("")
            profileFoundMessage =
                ObfuscatedStrings.decode("")
            pinLockedMessage =
                ObfuscatedStrings.decode("")
            profilesMissingMessage =
                ObfuscatedStrings.decode("")
            clearStoreMessage =
                ObfuscatedStrings.decode("")
            profileUnlockedMessage =
                ObfuscatedStrings.decode("")
            contextName = ObfuscatedStrings.decode("")
            profileNotFoundMessage =
                ObfuscatedStrings.decode("")
        }
    }
}
