/*
 * Hosts the profile selection gate and turns events from two activity-scoped view models into UI
 * actions. The gate model's navigateTo stream drives closing, the identity creation flow, the PIN
 * dialog, progress and error dialogs. The PIN model's stream drives the dialog and whether the
 * gate closes. Both observers are attached in onCreate before the gate fragment is added, and the
 * helpers find that fragment and the dialog again by the tags they were shown with. Every exit
 * goes through finish, so the launching activity always receives RESULT_OK.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.CompanionHolder as NetworkManager
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModelFactory
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.nfgsdk.R

import app.account.sync.AccountAgent
import app.account.sync.AccountAgentApi
import app.tracking2.EventLogger
import app.tracking2.TrackingContext

class ProfilesGateActivity : SdkBaseActivity() {

    /**
     * Set in onCreate before any observer or lifecycle callback uses it; the companion helpers
     * reach the model through this field, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ProfilesGateViewModel

    private val activityName = NetflixActivityStateManager.NetflixActivityName.ProfilesGateActivity
    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName get() = activityName

    private val eventLogHolder = TrackingContext(EventLogger())

    /**
     * Also passed as the originating screen when the identity creation activity is started from
     * either event handler.
     */
    override val uiScreen: AppView get() = AppView.profilesGate

    override val netflixActivityResult: NetflixActivityResult get() = NetflixActivityResult.EndUiFlow

    /**
     * Gate Close, PIN Close and a successful result for request 1001 all end here, so no path
     * reports a cancel.
     */
    override fun finish() {
        // Always report RESULT_OK to the caller
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    /**
     * With no call to super, pressing back leaves the gate open; it can only be left through the
     * view model events.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Disabled
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are only passed to super. On RESULT_OK the gate closes;
        // on RESULT_CANCELED the fragment's spinner is hidden so a profile can be picked again.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                finish()
            } else if (resultCode == Activity.RESULT_CANCELED) {
                val fragment = supportFragmentManager.findFragmentByTag(decodeString(""))
                        as? ProfilesGateFragment
                fragment?.showProgress(false)
            }
        }
    }

    // Refresh the profiles whenever the gate becomes visible again
    override fun onResume() {
        viewModel.refreshProfilesList()
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val factory = ProfilesGateViewModelFactory()
        // Using the activity as the ViewModelProvider owner keeps the same model across
        // configuration changes, so pending state survives rotation.
        val viewModel = ViewModelProvider(this, factory)[ProfilesGateViewModel::class.java]
        this.viewModel = viewModel

        // Observing with the activity as lifecycle owner delivers events only while it is at least
        // started and detaches the observer on destroy.
        viewModel.navigateTo.observe(this) { event -> onGateEvent(this@ProfilesGateActivity, event) }

        val pinDialogViewModelFactory = ProfilePinViewModelFactory()
        // The PIN model is scoped to the activity, not to the dialog.
        val pinDialogViewModel = ViewModelProvider(this, pinDialogViewModelFactory)[ProfilePinViewModel::class.java]
        
        pinDialogViewModel.navigateTo
                .observe(this) {
                    event -> onPinEvent(this@ProfilesGateActivity, event)
                }
        setContentView(R.layout.profiles_gate_activity)

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate. commitNow makes the fragment findable by tag as soon as this
        // line returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, ProfilesGateFragment.newInstance(), decodeString(""))
                    .commitNow()
        }
        // A missing platform or agent manager ends the chain without effect. A null from findAgent
        // throws IllegalArgumentException via requireNotNull, and the casts throw
        // ClassCastException if the agent or user agent has another type.
        NetflixPlatformProvider.netflixPlatform?.agentManager
            ?.let { requireNotNull(it.findAgent(AccountAgentApi::class.java)) { decodeString("") } }
            ?.let { (it as AccountAgent).userAgentLazy.value }
            ?.let {
                (it as NetworkManager).profilesGateShown = true
            }
    }

    companion object {
        const val TAG = ""
        const val EXTRA_REASON = ""
        /**
         * Passed to startActivityForResult, so the caller's onActivityResult must match this value
         * to see the gate's result.
         */
        const val REQUEST_CODE = 9091

        /**
         * Filled lazily on the first decodeString call and then reused for every later call.
         */
        @JvmField
        var keyTable: CharArray? = null

        @JvmStatic
        fun decodeString(encoded: String): String {
            if (keyTable == null) {
                val table = CharArray(32767)
                var value = 3
                for (index in 0 until 32767) {
                    value = (value + (value xor index) + 117) % 63
                    table[index] = value.toChar()
                }
                keyTable = table
            }
            val table = keyTable!!
            val chars = encoded.toCharArray()
            val decoded = CharArray(encoded.length)
            for (index in encoded.indices) {
                decoded[index] = (chars[index].code xor table[index].code).toChar()
            }
            return String(decoded)
        }

        /**
         * Adds the caller's session key to the intent. The reason is stored by its enum name and
         * only when it is non-null, so a reader of the extra must handle its absence.
         */
        fun startProfilesGatesActivityForResult(
                activity: Activity,
                reason: ProfileGateReason? = null,
                netflixActivityId: String
        ) {
            val intent = Intent(activity, ProfilesGateActivity::class.java)
            NetflixActivity.addNetflixActivitySessionKey(
                    intent,
                    netflixActivityId,
            )

            if (reason != null) {
                intent.putExtra(decodeString(""), reason.name)
            }
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

        private fun onGateEvent(
                activity: ProfilesGateActivity,
                it: ProfilesGateViewModel.Event
        ) {
            // Dispatches one gate event. Only Close ends the gate here; the other branches open
            // other UI or change the fragment's progress state.
            when (it) {
                ProfilesGateViewModel.Event.Close -> {
                    activity.finish()
                }
                is ProfilesGateViewModel.Event.NavigateToHandleFlow -> {
                    // Starts identity creation with a freshly generated session key, and the gate
                    // stays underneath.
                    Log.d(decodeString(""), decodeString(""))
                    @Suppress("DEPRECATION")
                    IdentityActivity.startIdentityCreationActivity(
                            activity,
                            true,
                            activity.uiScreen,
                            NetflixActivitySessionKeyGenerator.generate(decodeString("")),
                    )
                }
                is ProfilesGateViewModel.Event.ShowPinDialog -> {
                    // The tag given to show is the one onPinEvent uses to find and dismiss this
                    // dialog.
                    ProfilePinDialogFragment.newInstance(it.profile.profileGuid)
                            .show(activity.supportFragmentManager, decodeString(""))
                }

                is ProfilesGateViewModel.Event.ShowLoading -> {
                    val fragment = activity.supportFragmentManager.findFragmentByTag(decodeString(""))
                            as? ProfilesGateFragment
                    fragment?.showProgress(true)
                }

                is ProfilesGateViewModel.Event.ShowError -> {
                    // The spinner is hidden first so the error dialog does not appear over a
                    // loading state.
                    val fragment = activity.supportFragmentManager.findFragmentByTag(decodeString(""))
                            as? ProfilesGateFragment
                    fragment?.showProgress(false)
                    val status = it.status.statusCode
                    when (status) {
                        // The only button kills the app through killAppAction. The message is the
                        // text, one separator, then the formatted error code.
                        StatusCode.MEMBERSHIP_CHANGED -> {
                            val title = activity.getString(R.string.error_title_login_required)
                            val message = activity.getString(R.string.nflx_membership_changed_error) +
                                    ConnectivityUtils.SEPARATOR +
                                    activity.getString(R.string.error_code, StatusCode.MEMBERSHIP_CHANGED.toString())
                            activity.displayServiceAgentDialog(title, message,
                                    activity.getString(R.string.label_ok),
                                    { killAppAction(activity) }, false)
                        }
                        // Offers logout or a retry that refreshes the list. Two separators put a
                        // blank gap before the error code line.
                        StatusCode.MATURITY_RATING_RESTRICTED -> {
                            val title = activity.getString(R.string.error_maturity_rating_title)
                            val message = activity.getString(R.string.error_maturity_rating_message)
                            val separator = ConnectivityUtils.SEPARATOR
                            val errorCodeMsg = message + separator + separator + activity.getString(
                                    R.string.error_code, StatusCode.MATURITY_RATING_RESTRICTED.toString())
                            activity.displayServiceAgentDialog(title, errorCodeMsg,
                                    activity.getString(R.string.logout_confirmation_dialog_cta), {
                                logoutAction(activity)
                            }, activity.getString(R.string.error_cta_retry), {
                                refreshAction(activity)
                            }, false)
                        }
                        else -> {
                            // The view model's localized message is preferred, with a generic
                            // switch-profile error as the fallback. Its action refreshes the list
                            // again.
                            activity.displayServiceAgentDialog(
                                    it.localizedMessage ?:
                                    activity.getString(R.string.nflx_switch_profile_error),
                                    {retryRefreshAction(activity)},
                                    true
                            )
                        }
                    }
                    // Runs after every branch above, so each ShowError is logged whichever dialog
                    // was shown. A null message is replaced, so the details array never holds
                    // null.
                    val errorStatus = it.status
                    val errorMessage = errorStatus.message ?: ""
                    val errorCode = errorStatus.statusCode.value.toString()
                    val errorName = errorStatus.statusCode.name
                    val errorOccurred = ErrorOccurred(
                        null,
                        ErrorType.identity,
                        ErrorDetails(errorName, errorCode, true, null, arrayOf(errorMessage)),
                        NetflixPlatformProvider.gamePlaySessionId,
                    )
                    Logger.INSTANCE.logEvent(errorOccurred)
                }

            }
        }

        private fun killAppAction(activity: ProfilesGateActivity) {
            activity.killApp(decodeString(""))
        }

        /**
         * Delegates to the gate view model; any navigation after logout comes back through
         * navigateTo.
         */
        private fun logoutAction(activity: ProfilesGateActivity) {
            activity.viewModel.logout()
        }

        private fun refreshAction(activity: ProfilesGateActivity) {
            activity.viewModel.refreshProfilesList()
        }

        private fun retryRefreshAction(activity: ProfilesGateActivity) {
            activity.viewModel.refreshProfilesList()
        }

        /**
         * Dispatches one PIN dialog event. Only Close finishes the gate; the creation flow
         * dismisses the dialog but keeps the gate open.
         */
        private fun onPinEvent(
                activity: ProfilesGateActivity,
                it: ProfilePinViewModel.Event
        ) {
            when (it) {
                ProfilePinViewModel.Event.Close -> {
                    // The dialog is dismissed before finish so it does not outlive the gate's
                    // teardown.
                    val fragment = activity.supportFragmentManager
                            .findFragmentByTag(decodeString("")) as? ProfilePinDialogFragment
                    fragment?.dismiss()
                    activity.finish()
                }
                ProfilePinViewModel.Event.NavigateToHandleCreationFlow -> {
                    @Suppress("DEPRECATION")
                    IdentityActivity.startIdentityCreationActivity(
                            activity,
                            true,
                            activity.uiScreen,
                            NetflixActivitySessionKeyGenerator.generate(decodeString("")),
                    )
                    // Dismissed after the identity activity is launched; a missing dialog is
                    // skipped by the safe cast.
                    val fragment = activity.supportFragmentManager.findFragmentByTag(decodeString(""))
                            as? ProfilePinDialogFragment
                    fragment?.dismiss()
                }
                is ProfilePinViewModel.Event.ShowError -> {
                    // The list is refreshed on every PIN error before the dialog shows the status,
                    // so the gate behind reflects current profile data.
                    activity.viewModel.refreshProfilesList()
                    val fragment = activity.supportFragmentManager.findFragmentByTag(decodeString(""))
                            as? ProfilePinDialogFragment
                    fragment?.handlePinError(it.status)
                }
                ProfilePinViewModel.Event.Loading -> {
                    val fragment = activity.supportFragmentManager.findFragmentByTag(decodeString(""))
                            as? ProfilePinDialogFragment
                    fragment?.showProgress(true)
                }
                // Deliberately ignored; the gate and its list are left as they are.
                ProfilePinViewModel.Event.Cancelled -> {}
            }
        }
    }
}
