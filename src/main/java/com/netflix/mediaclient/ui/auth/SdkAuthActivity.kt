/*
 * Hosts the SDK sign-in UI as dialogs and child activities driven by SdkAuthViewModel events:
 * NavigateTo picks a flow, ShowError either re-shows login or ends the activity, and
 * FinishWithSuccess closes it. Every flow chosen through navigateToFlow first passes
 * runAfterPrerequisites, which may hold it behind an acknowledgment dialog. The welcome path
 * checks device requirements before showing WelcomeDialogFragment, and showing login dismisses any
 * welcome dialog. profileGateShowing stops the profiles gate from being launched twice, survives
 * recreation through the saved bundle, and is cleared when the gate returns a result.
 */
package com.netflix.mediaclient.ui.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.mediaclient.util.AchievementItem
import com.netflix.mediaclient.util.CountBlock
import com.netflix.nfgsdk.R
import kotlinx.coroutines.launch
import app.lifecycle.ErrorCodes2
import app.activity.TelemetryHolder
import tracking.trackView
import tracking.trackViewWithOption

class SdkAuthActivity : SdkBaseActivity() {

    private lateinit var viewModel: SdkAuthViewModel
    /**
     * True from the moment the profiles gate is launched until onActivityResult receives its
     * result, and saved across recreation so a rebuilt activity does not launch a second gate.
     */
    private var profileGateShowing = false
    override val uiScreen get() = AppView.nmLanding
    override val netflixActivityName get() = activityName
    override val netflixActivityResult get() = NetflixActivityResult.EndUiFlow
    private val activityName = NetflixActivityStateManager.NetflixActivityName.SdkAuthActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Check if the saved state exists, if it does, restore our state, else use the defaults
        profileGateShowing = savedInstanceState?.getBoolean(SdkAuthViewModelFactory.hNU(""))
            ?: false
        logMessage(SdkAuthViewModelFactory.hNU("") + profileGateShowing)

        // Runs after the flag is restored, so a gate still open from before recreation is not
        // launched again; valueOf throws if the extra is not the name of a ProfileGateReason
        // constant.
        intent.getStringExtra(SdkAuthViewModelFactory.hNU(""))?.let { reason ->
            showProfileGate(ProfileGateReason.valueOf(reason))
        }
        val factory = SdkAuthViewModelFactory(this)
        viewModel = ViewModelProvider(this, factory)[SdkAuthViewModel::class.java]
        viewModel.checkAuthStatus()
        // LiveData hands its current value to a new observer once the activity is started, so an
        // event set during checkAuthStatus before this line still arrives.
        viewModel.navigateTo.observe(this) { event -> handleViewModelEvent(event) }
        // Touching outside the window does not finish the activity, so it closes only through the
        // handled events and dialogs.
        setFinishOnTouchOutside(false)
    }

    private fun handleViewModelEvent(event: SdkAuthViewModel.Event) {
        logMessage(SdkAuthViewModelFactory.hNU("") + event)
        when (event) {
            is SdkAuthViewModel.Event.NavigateTo -> navigateToFlow(event.destination)
            is SdkAuthViewModel.Event.ShowError -> {
                logMessage(
                    SdkAuthViewModelFactory.hNU("") + event.destination +
                        SdkAuthViewModelFactory.hNU("") + event.status
                )
                // Only LOGIN errors can keep the activity open: FATAL_ERROR shows the
                // device-requirements dialog whose OK finishes, any other status re-shows or
                // resets the login dialog, and errors for every other destination close the
                // activity.
                when (event.destination) {
                    SdkAuthViewModel.AuthFlow.LOGIN -> {
                        if (event.status == ErrorCodes2.FATAL_ERROR) {
                            Log.debug(SdkAuthViewModelFactory.hNU(""), SdkAuthViewModelFactory.hNU(""))
                            // lifecycleScope runs this on the main thread and cancels it once the
                            // activity is destroyed.
                            lifecycleScope.launch {
                                showErrorDialog()
                            }

                        } else {
                            showLoginDialog()
                            handleErrors(event.status)
                        }
                    }

                    else -> finish()
                }
            }

            SdkAuthViewModel.Event.FinishWithSuccess -> {
                logMessage(SdkAuthViewModelFactory.hNU(""))
                finish()
            }
        }
    }

    // The login dialog shows the error itself; the activity only logs it.
    private fun handleErrors(status: Status?) {
        logMessage(SdkAuthViewModelFactory.hNU("") + status)
    }

    private fun showErrorDialog() {
        // Its OK action ends the activity, so a fatal login error closes the auth UI once
        // acknowledged.
        displayServiceAgentDialog(
            getString(R.string.ngp_device_requirements_not_met_title),
            getString(R.string.npg_device_requirements_not_met_message),
            getString(R.string.label_ok),
            Runnable {
                finish()
            },
            false
        )
    }

    /**
     * Shows the welcome dialog directly when both checks pass; otherwise the requirements dialog
     * comes first and its OK also leads to the welcome dialog, so the user is warned but not
     * blocked.
     */
    fun checkDeviceRequirements() {

        val oemString = AchievementItem.support
        val timestamp = AchievementItem.minTimestamp

        // Requirements are met when the build string differs and the timestamp is not before the cutoff
        val reqsMet = SdkAuthViewModelFactory.hNU("") != oemString && timestamp >= 1572864000L
        if (!reqsMet) {
            displayServiceAgentDialog(
                getString(R.string.ngp_device_requirements_not_met_title),
                getString(R.string.npg_device_requirements_not_met_message),
                getString(R.string.label_ok),
                Runnable { onRequirementsDialogOk() },
                true
            )
        } else {
            showWelcomeDialog()
        }
    }

    private fun onRequirementsDialogOk() {
        showWelcomeDialog()
    }


    /**
     * Calls from onCreate, onNewIntent or navigateToFlow while a gate is open only log and return,
     * until onActivityResult clears the flag.
     */
    fun showProfileGate(reason: ProfileGateReason) {
        if (profileGateShowing) {
            logMessage(SdkAuthViewModelFactory.hNU(""))
            return
        }
        logMessage(SdkAuthViewModelFactory.hNU(""))
        profileGateShowing = true
        ProfilesGateActivity.startProfilesGatesActivityForResult(
            this, reason, NetflixActivitySessionKeyGenerator.generate(SdkAuthViewModelFactory.hNU(""))
        )
    }

    fun showWelcomeDialog() {
        val tag = WelcomeDialogFragment.TAG
        // Looking up the tag first keeps a second welcome dialog from stacking on one already
        // shown.
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            val dialogFragment = WelcomeDialogFragment()
            dialogFragment.isCancelable = false
            dialogFragment.show(supportFragmentManager, tag)
            fragmentSetDismissListener(dialogFragment, AppView.nmLanding)
        }
    }

    fun navigateToFlow(flow: SdkAuthViewModel.AuthFlow) {
        logMessage(SdkAuthViewModelFactory.hNU("") + flow)
        // The whole switch runs inside runAfterPrerequisites, so no flow starts until any pending
        // prerequisites dialog is acknowledged.
        runAfterPrerequisites {
            when (flow) {
                SdkAuthViewModel.AuthFlow.WELCOME -> checkDeviceRequirements()
                SdkAuthViewModel.AuthFlow.LOGIN -> { showLoginDialog() }
                // A gate reached through this event always uses
                // checkAccessProfileReselectionRequired, unlike the intent path, which carries its
                // own reason.
                SdkAuthViewModel.AuthFlow.PROFILES_GATE -> showProfileGate(ProfileGateReason.checkAccessProfileReselectionRequired)
                SdkAuthViewModel.AuthFlow.PRIVACY -> {
                    logMessage(SdkAuthViewModelFactory.hNU(""))

                    ExternalLinkActivity.startActivity(
                        this,
                        SdkAuthViewModelFactory.hNU(""),
                        null,
                        AppView.privacyPolicy,
                        NetflixActivitySessionKeyGenerator.generate(SdkAuthViewModelFactory.hNU(""))
                    )
                }

                else -> // Other flows are only logged
                    Log.debug(
                        SdkAuthViewModelFactory.hNU(""),
                        SdkAuthViewModelFactory.hNU("") + flow.name + SdkAuthViewModelFactory.hNU("")
                    )
            }
        }

    }

    /**
     * Runs function at once unless CountBlock reports the check required, not yet acknowledged,
     * and at least one of flagA, flagB or flagC false; then it shows a dialog and returns, and
     * function runs only after OK through acknowledgeAndRun. Example: required=true,
     * acknowledged=false and flags true, false, true give missing=true, so the dialog shows.
     */
    fun runAfterPrerequisites(function: () -> Unit) {
        val check = CountBlock.forActivity(this)

        if (check.required && !check.acknowledged) {
            val missing = !(check.flagA && check.flagB && check.flagC)

            if (check.required && missing) {
                val lines = mutableListOf<String>()
                lines += SdkAuthViewModelFactory.hNU("")
                val text = "" + lines.joinToString("\n")
                val title = SdkAuthViewModelFactory.hNU("")
                val ok = getString(R.string.label_ok)

                displayServiceAgentDialog(
                    title, text, ok, Runnable {
                        acknowledgeAndRun(check, function)
                    }, false
                )
                return
            }
        }
        function()
    }

    private fun acknowledgeAndRun(r: CountBlock, function: () -> Unit) {

        // Marked before running the function, so a later runAfterPrerequisites that gets this same
        // CountBlock instance goes straight through.
        r.acknowledged = true
        function()
    }

    override fun finish() {
        logMessage(SdkAuthViewModelFactory.hNU(""))
        super.finish()
    }

    override fun onDestroy() {
        logMessage(SdkAuthViewModelFactory.hNU(""))
        super.onDestroy()
    }

    override fun onPause() {
        logMessage(SdkAuthViewModelFactory.hNU(""))
        super.onPause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Handles a profile-gate request delivered to an existing instance; the profileGateShowing
        // check still prevents a second gate.
        intent.getStringExtra(SdkAuthViewModelFactory.hNU(""))?.let { reason ->
            showProfileGate(ProfileGateReason.valueOf(reason))
        }
    }

    override fun onResume() {
        logMessage(SdkAuthViewModelFactory.hNU(""))
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Profiles gate result
            9091 -> {
                // Cleared for any result code so the gate can be launched again; only RESULT_OK
                // ends the auth activity, while a cancel or any other code leaves it open.
                profileGateShowing = false
                if (resultCode == Activity.RESULT_OK) {
                    finish()
                }
            }

        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save the state that indicates if the profile gate is currently showing or not
        outState.putBoolean(SdkAuthViewModelFactory.hNU(""), profileGateShowing)
    }


    // Dismisses the welcome dialog and shows the login dialog, or resets the login dialog if it is already shown.
    fun showLoginDialog() {

        val welcomeFragment =
            supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG)
        if (welcomeFragment is WelcomeDialogFragment) {
            welcomeFragment.dismiss()
        }

        val tag = LoginDialogFragment.TAG

        val fragment = supportFragmentManager.findFragmentByTag(tag)
        // An existing login dialog is reset rather than added again, which is the path a non-fatal
        // LOGIN error takes when the dialog is already open.
        if (fragment == null) {
            val dialogFragment: AppCompatDialogFragment = LoginDialogFragment()
            dialogFragment.setCancelable(false)

            val telemetryHolder = TelemetryHolder.getInstance()
            // The login view is reported before show(), and the dismiss listener reports it again
            // through trackViewWithOption when the dialog closes.
            telemetryHolder?.navigationTracker?.trackView(this@SdkAuthActivity, AppView.login)

            dialogFragment.show(supportFragmentManager, tag)
            fragmentSetDismissListener(dialogFragment, AppView.login)
        } else {
            (fragment as? LoginDialogFragment)?.reset()
        }
    }

    /**
     * Attaches a dismiss listener that reports appView through the navigation tracker; when the
     * fragment has no dialog at this point no listener is attached, and a missing TelemetryHolder
     * or tracker skips the report.
     */
    private fun fragmentSetDismissListener(
        dialogFragment: AppCompatDialogFragment,
        appView: AppView,
    ) {
        dialogFragment.dialog?.setOnDismissListener {
            val telemetryHolder = TelemetryHolder.getInstance()
            telemetryHolder?.navigationTracker?.trackViewWithOption(this@SdkAuthActivity, appView)
        }
    }

    companion object {
        private var sessionKeyParamName: String = ""
        private var profileGateReasonKey: String = ""
        private var contextParamName: String = ""
        private var logTag: String = ""
        const val TAG = ""
        const val SAVED_STATE_PROFILE_GATE_SHOWING = ""

        /**
         * Fills the key strings when the companion is first used, before any launch helper or
         * logMessage reads them.
         */
        init {
            initStrings()
        }

        private fun logMessage(log: String) {
            Log.debug(logTag, log)
        }

        fun initStrings() {
            logTag = SdkAuthViewModelFactory.hNU("")
            sessionKeyParamName = SdkAuthViewModelFactory.hNU("")
            profileGateReasonKey = SdkAuthViewModelFactory.hNU("")
            contextParamName = SdkAuthViewModelFactory.hNU("")
        }

        fun startSdkAuthActivity(context: Context, netflixActivitySessionKey: String) {
            val intent = Intent(context, SdkAuthActivity::class.java)
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen, and
            // FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the task by clearing the
            // activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }

        fun startSdkAuthActivityForProfileGate(
            context: Context,
            reason: ProfileGateReason,
            netflixActivitySessionKey: String
        ) {
            val intent = Intent(context, SdkAuthActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            // The reason is stored as its enum name, the form that ProfileGateReason.valueOf in
            // onCreate and onNewIntent parses.
            intent.putExtra(profileGateReasonKey, reason.name)
            context.startActivity(intent)
        }
    }

}
