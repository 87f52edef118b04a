/*
 * Implements the identity repository by turning callback-based agent readiness into suspend
 * functions. Each suspend method parks its caller with suspendCoroutine and registers an
 * AgentReadyListener for UserAgent. When the agent is ready, the work runs in a new IO-dispatcher
 * coroutine whose uncaught exceptions go to LoggingExceptionHandler. Handle suggestions, tooltip
 * state and save results go to the auto-handle manager, which is looked up by name in the
 * platform's agent registry. A readiness failure, a missing manager or a thrown exception all map
 * to a FAILED result. getProfilesList uses the same readiness pattern for GameUserManager but
 * reports through a plain callback.
 */
package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import app.agent.AchievementAgent
import app.fetch.SetHandleResult
import app.lifecycle.ErrorCodes2
import app.profilesync.AutoHandleManager
import app.profilesync.HandleResultCode
import app.profilesync.ResultStatus
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IdentityRepositoryImpl : IdentityRepository {
  /**
   * Written only inside the getProfilesList ready callback, and read there as the fallback current
   * profile.
   */
  private var currentProfile: UserProfile? = null

  // Looks up the registered agent by name and returns its auto-handle manager, if any.
  private fun getAutoHandleAgent(): AutoHandleManager? {
    // The nullable cast lets a null platform, manager or entry yield null, but an entry of any
    // other type throws ClassCastException.
    val agent: AchievementAgent? =
      (NetflixPlatformProvider.netflixPlatform
          ?.agentManager
          ?.agentsByName
          ?.get(IdentityViewModel.kCd(""))) as AchievementAgent?
    return agent?.autoHandleManager
  }

  /**
   * The caller resumes with the manager's result, or with FAILED when readiness fails, the manager
   * is absent or returns null, or the fetch throws.
   */
  override suspend fun fetchSuggestedHandle(): SetHandleResult =
    suspendCoroutine { continuation ->
      NetflixPlatformProvider.registerAgentReadyListener(
        UserAgent::class.java,
        object : AgentReadyListener<UserAgent> {
          override fun onReady(agent: UserAgent) {
            // A fresh scope with no parent job is created per ready callback, so this work is not
            // tied to the suspended caller's scope.
            CoroutineScope(Dispatchers.IO)
              .launch(LoggingExceptionHandler(CoroutineExceptionHandler.Key)) {
                // A throw still goes to the handler, but the caller first gets a failed result
                val result = try {
                  // Evaluates to null when no manager is registered, which falls through to the
                  // FAILED resume below.
                  getAutoHandleAgent()?.fetchSuggestedHandle()
                } catch (e: Exception) {
                  continuation.resume(SetHandleResult(ResultStatus.FAILED))
                  throw e
                }
                result?.let { continuation.resume(it) }
                  ?: continuation.resume(SetHandleResult(ResultStatus.FAILED))
              }
          }

          override fun onFailed() {
            Log.error(IdentityViewModel.kCd(""), IdentityViewModel.kCd(""))
            // Without this resume the caller would stay suspended forever, because nothing else
            // completes the continuation on this path.
            continuation.resume(SetHandleResult(ResultStatus.FAILED))
          }
        })
    }

  /**
   * Same flow and failure mapping as fetchSuggestedHandle, differing only in calling
   * usePrefetchedSuggestedHandle on the manager.
   */
  override suspend fun usePrefetchedSuggestedHandle(): SetHandleResult =
    suspendCoroutine { continuation ->
      NetflixPlatformProvider.registerAgentReadyListener(
        UserAgent::class.java,
        object : AgentReadyListener<UserAgent> {
          override fun onReady(agent: UserAgent) {
            CoroutineScope(Dispatchers.IO)
              .launch(LoggingExceptionHandler(CoroutineExceptionHandler.Key)) {
                // A throw still goes to the handler, but the caller first gets a failed result
                val result = try {
                  getAutoHandleAgent()?.usePrefetchedSuggestedHandle()
                } catch (e: Exception) {
                  continuation.resume(SetHandleResult(ResultStatus.FAILED))
                  throw e
                }
                result?.let { continuation.resume(it) }
                  ?: continuation.resume(SetHandleResult(ResultStatus.FAILED))
              }
          }

          override fun onFailed() {
            Log.error(IdentityViewModel.kCd(""), IdentityViewModel.kCd(""))
            continuation.resume(SetHandleResult(ResultStatus.FAILED))
          }
        })
    }

  /**
   * Runs synchronously without waiting for readiness. It returns false with no manager; otherwise
   * it refreshes flags and returns true unless the current profile's entry has
   * autoHandleToolTipShown true. For example, no matching entry or a null flag gives true, and a
   * flag of false gives true.
   */
  override fun shouldShowSuggestHandleTooltip(): Boolean {
    getAutoHandleAgent()?.let { autoHandleAgent ->
      autoHandleAgent.readFeatureFlags()
      val currentProfileFlags =
        autoHandleAgent.profileFlags.find {
          it.profileGuid == autoHandleAgent.userAgent.currentProfileGuid
        }
      return currentProfileFlags?.autoHandleToolTipShown?.not() ?: true
    }
    return false
  }

  /**
   * Returns at once; the manager records the tooltip once UserAgent is ready, and a readiness
   * failure only logs an error.
   */
  override fun suggestHandleTooltipShown() {
    NetflixPlatformProvider.registerAgentReadyListener(
      UserAgent::class.java,
      object : AgentReadyListener<UserAgent> {
        override fun onReady(agent: UserAgent) {
          getAutoHandleAgent()?.suggestHandleTooltipShown()
        }

        override fun onFailed() {
          Log.error(IdentityViewModel.kCd(""), IdentityViewModel.kCd(""))
        }
      })
  }

  /**
   * The continuation is handed to CheckHandleAvailabilityListener, so the caller stays suspended
   * until that listener resumes it.
   */
  override suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result =
    suspendCoroutine { continuation ->
      NetflixPlatformProvider.registerAgentReadyListener(
        UserAgent::class.java,
        CheckHandleAvailabilityListener(handle, this, continuation))
    }

  /**
   * Calls setHandle on the ready UserAgent itself, then passes the result to the manager before
   * resuming; failures give Result(FAILED, null, null).
   */
  override suspend fun setHandle(handle: String): SetHandleRequest.Result =
    suspendCoroutine { continuation ->
      NetflixPlatformProvider.registerAgentReadyListener(
        UserAgent::class.java,
        object : AgentReadyListener<UserAgent> {
          override fun onReady(agent: UserAgent) {
            CoroutineScope(Dispatchers.IO)
              .launch(LoggingExceptionHandler(CoroutineExceptionHandler.Key)) {
                // A throw still goes to the handler, but the caller first gets a failed result
                val result = try {
                  // A null or differently typed return makes this cast throw, which takes the
                  // catch branch and resumes with FAILED.
                  agent.setHandle(handle) as SetHandleRequest.Result
                } catch (e: Exception) {
                  continuation.resume(SetHandleRequest.Result(HandleResultCode.FAILED, null, null))
                  throw e
                }
                Log.debug(
                  IdentityViewModel.kCd(""),
                  "${IdentityViewModel.kCd("")}$handle${IdentityViewModel.kCd("")}$result")
                // Runs before the resume, so the manager has processed the save result by the time
                // the caller continues.
                getAutoHandleAgent()?.handleSaveResult(result)
                continuation.resume(result)
              }
          }

          override fun onFailed() {
            Log.error(IdentityViewModel.kCd(""), IdentityViewModel.kCd(""))
            continuation.resume(SetHandleRequest.Result(HandleResultCode.FAILED, null, null))
          }
        })
    }

  /**
   * Reports OK with all profiles and the current profile, OK with an empty list when allProfiles
   * is null, or FAILED with an empty list and a null profile.
   */
  override fun getProfilesList(
    callback: (Status, List<UserProfile>, UserProfile?) -> Unit
  ) {
    NetflixPlatformProvider.registerAgentReadyListener(
      GameUserManager::class.java,
      object : AgentReadyListener<GameUserManager> {
        override fun onReady(agent: GameUserManager) {
          // toList builds a new list, so later changes to the manager's collection do not reach
          // the callback.
          val profiles = agent.allProfiles?.toList()
          currentProfile = agent.currentProfile
          profiles?.let {
            callback(ErrorCodes2.OK, it, agent.currentProfile)
          }
            ?: callback(ErrorCodes2.OK, emptyList(), currentProfile)
        }

        override fun onFailed() {
          Log.error(IdentityViewModel.kCd(""), IdentityViewModel.kCd(""))
          callback(ErrorCodes2.FAILED, emptyList(), null)
        }
      })
  }

  companion object {
    const val TAG = ""
  }
}
