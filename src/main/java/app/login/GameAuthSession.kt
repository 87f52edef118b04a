package app.login

import android.content.Context
import app.auth.AuthEnvironment
import app.auth.ClientLogAgent
import app.auth.GamePlayerSession
import app.gamesdk.PlatformClientBase
import app.lifecycle.ErrorCodes2 as ErrorCodes
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.service.user.UserDataStore
import com.netflix.mediaclient.util.AppPreferences as PreferenceUtils
import com.netflix.nfgsdk.internal.GameAppContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration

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
    companion object

    override suspend fun execute(): FindContinuation {
        val agent = userAgent as UserAgentImpl
        val tag = ItemData.decode("")
        val prefix = ItemData.decode("")
        Log.d(tag, prefix + agent.userStore.userState)

        return when (agent.userStore.userState) {
            UserAgent.UserState.LOGGED_IN, UserAgent.UserState.LOGGED_IN_PENDING -> {
                val sessionState = (clientLogAgent as GamePlayerSession).sessionState
                if (sessionState != null) {
                    val expiry = PreferenceUtils.getLong(
                        (sessionState.owner.environment as AuthEnvironment).context,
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
                            if (!agent.userStore.isProfileSelected) {
                                return FindContinuation(
                                    status = CountContinuation.SHOW_PROFILE_GATE,
                                    errorCode = ErrorCodes.NONE,
                                    gamesException = agent.userStore.profileGateReason,
                                    isTerminal = true,
                                )
                            }
                            return FindContinuation(
                                status    =  CountContinuation.SUCCESS,
                                errorCode = ErrorCodes.NONE,
                                authCode = ItemData.decode(""),
                                isTerminal = true,
                            )
                        }
                    }
                }
                FindContinuation(
                    status = CountContinuation.FAILURE,
                    errorCode = ErrorCodes.NO_VALID_SESSION,
                    authCode = null,
                    isTerminal = true,
                )
            }

            else -> {
                Log.warn(
                    ItemData.decode(""),
                    ItemData.decode("")
                )
                FindContinuation(
                    status    =  CountContinuation.FAILURE,
                    errorCode = ErrorCodes.USER_NOT_ELIGIBLE,
                    isTerminal = true,
                )
            }
        }
    }
}
