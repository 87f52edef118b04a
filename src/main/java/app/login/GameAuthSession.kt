package app.login

import android.content.Context
import app.auth.ClientLogAgent
import app.auth.GamePlayerSession
import app.gamesdk.PlatformClientBase
import app.lifecycle.ErrorCodes2 as ErrorCodes
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.service.user.CompanionHolder as UserDataStore
import com.netflix.mediaclient.util.AppPreferences as PreferenceUtils
import com.netflix.nfgsdk.internal.GameAppContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import login.LoginStep
import login.LoginResult

class GameAuthSession(
    context: Context,
    gameAppContext: GameAppContext,
    platform: NetflixPlatform,
    userAgent: UserAgent,
    userDataStore: UserDataStore,
    clientLogAgent: ClientLogAgent
) : PlatformClientBase(
    context,
    gameAppContext,
    platform,
    userAgent,
    userDataStore,
    clientLogAgent
) {
    companion object {}

    override suspend fun execute(): LoginResult {
        val agent = userAgent as UserAgentImpl
        val tag = ItemData.decode("")
        val prefix = ItemData.decode("")
        Log.d(tag, prefix + agent.userState)

        return when (agent.userState) {
            UserAgent.UserState.LOGGED_IN, UserAgent.UserState.LOGGED_IN_PENDING -> {
                val sessionState = (dataStore as GamePlayerSession).sessionState
                if (sessionState != null) {
                    val expiry = PreferenceUtils.getLong(
                        sessionState.context,
                        ItemData.decode(""),
                        -1L
                    )
                    if (expiry == -1L) {
                        Log.d(
                            ItemData.decode(""),
                            ItemData.decode("")
                        )
                    } else {
                        // Compare in whole seconds with the stored expiry
                        val now = System.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS).inWholeSeconds
                        val valid = now < expiry
                        Log.d(
                            ItemData.decode(""),
                            ItemData.decode("") + now + ItemData.decode("") + expiry + ItemData.decode(
                                ""
                            ) + valid
                        )
                        if (valid) {
                            Log.info(
                                ItemData.decode(""),
                                ItemData.decode("")
                            )
                            if (!agent.userStore.isCurrentProfileActive()) {
                                return LoginResult(
                                    step = LoginStep.PROFILE_GATE,
                                    status = ErrorCodes.NONE,
                                    profileGateReason = agent.userStore.getProfileGateReason(),
                                )
                            }
                            return LoginResult(
                                step    =  LoginStep.SIGNED_IN,
                                status = ErrorCodes.NONE,
                                message = ItemData.decode(""),
                            )
                        }
                    }
                }
                LoginResult(
                    step = LoginStep.FAILED,
                    status = ErrorCodes.NO_VALID_SESSION,
                    message = null,
                )
            }

            else -> {
                Log.warn(
                    ItemData.decode(""),
                    ItemData.decode("")
                )
                LoginResult(
                    step    =  LoginStep.FAILED,
                    status = ErrorCodes.USER_NOT_ELIGIBLE,
                )
            }
        }
    }
}
