/*
 * Shows a full-screen error for a Status. newInstance packs the status code, retryability and
 * message into the fragment arguments. onViewCreated parses them, together with the last error
 * code value from SdkErrorActivity, then picks one of the cached Props presets by status code and
 * fills the title, the message with its error-code line, and up to two buttons. A click runs the
 * preset's Action with the Listener that onAttach requires the host context to implement, so the
 * host decides whether to kill, retry, finish or navigate. Showing the view also logs an
 * ErrorOccurred event and reports the render as ended with reason ERROR.
 */
package com.netflix.mediaclient.ui.errors

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.StringDecoder2
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import databinding.SdkErrorFragmentBinding
import app.drm.DrmErrorReporter
import qoe.RenderCompletionHandler

class SdkErrorFragment : Fragment() {
    /**
     * Assigned only in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: SdkErrorFragmentBinding
    /**
     * Set in onAttach from the host context; Actions receive it at click time, which always comes
     * after attach.
     */
    lateinit var listener: Listener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with IllegalStateException when the host context does not implement Listener,
        // so no click can later reach an uninitialized listener.
        listener = if (context is Listener) context
        else throw IllegalStateException("$context${SdkErrorActivity.hRQ("")}")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // container itself.
        val root = inflater.inflate(R.layout.sdk_error_fragment, container, false)
        val centerGuideline = ViewBindings.findChildViewById<Guideline>(root, R.id.centerGuideline)
        val messageTextView = ViewBindings.findChildViewById<TextView>(root, R.id.messageTextView)
        val primaryActionButton = ViewBindings.findChildViewById<NetflixTextButton>(root, R.id.primaryActionButton)
        val secondaryActionButton = ViewBindings.findChildViewById<NetflixTextButton>(root, R.id.secondaryActionButton)
        val titleTextView = ViewBindings.findChildViewById<TextView>(root, R.id.titleTextView)
        // All five views must exist; centerGuideline is checked here but is not passed into the
        // binding.
        if (messageTextView != null && primaryActionButton != null && centerGuideline != null && secondaryActionButton != null && titleTextView != null) {
            // The layout root is cast to ConstraintLayout, so a layout with another root type
            // throws ClassCastException.
            val rootLayout = root as ConstraintLayout
            binding = SdkErrorFragmentBinding(
                rootLayout, messageTextView, primaryActionButton,
                secondaryActionButton, titleTextView
            )
            return rootLayout
        } else {
            // Report the first view of the layout that could not be found
            val missingId = when {
                // The checks follow the lookup order, so with both messageTextView and
                // titleTextView missing, the exception names messageTextView.
                centerGuideline == null -> R.id.centerGuideline
                messageTextView == null -> R.id.messageTextView
                primaryActionButton == null -> R.id.primaryActionButton
                secondaryActionButton == null -> R.id.secondaryActionButton
                else -> R.id.titleTextView
            }
            // getResourceName gives the full package:type/entry name of the missing id for the
            // exception message.
            throw NullPointerException("${SdkErrorActivity.hRQ("")}${root.resources.getResourceName(missingId)}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // parseErrorInfo combines this code with the arguments and supplies the statusCode,
        // message and retryability used below.
        val errorCode = SdkErrorActivity.getLastErrorCodeValue(view.context)
        // requireArguments throws IllegalStateException when no arguments were set; newInstance
        // always sets them.
        val arguments = requireArguments()
        val errorInfo = StringDecoder2.parseErrorInfo(arguments, errorCode)

        // Exact values are tested first, so -401, -420, -403 and -402 always get the finish-only
        // no-network screen, even if isNetworkError would also accept them; every other code goes
        // through the inner checks in order.
        val props = when (errorInfo.statusCode.value) {
            -401, -420, -403, -402 -> noNetworkFinishProps
            else -> {
                when {
                    ConnectivityUtils.isNetworkError(errorInfo.statusCode) -> noNetworkProps
                    // The range is inclusive: -90 and -119 match, while -89 and -120 do not.
                    // Inside it, shouldRetry returning true picks the device-restart screen, and
                    // false picks the game-restart screen.
                    errorInfo.statusCode.value in -119..-90 -> {
                        if (DrmErrorReporter.retryPolicy.shouldRetry(context, errorInfo.statusCode)) {
                            deviceRestartProps
                        } else {
                            gameRestartProps
                        }
                    }

                    else -> when (errorInfo.statusCode) {
                        StatusCode.GAME_UPDATE_REQUIRED -> gameUpdateProps
                        StatusCode.IDENTITY_CYCLE_DETECTED, StatusCode.IDENTITY_TOKENS_EXCEEDED -> tokensExceededProps
                        StatusCode.SDK_UNABLE_TO_FIND_RESOURCES -> sdkInitFailedProps
                        StatusCode.UNABLE_TO_FIND_GAME -> gameNoLongerAvailableProps
                        StatusCode.NETWORK_UNAVAILABLE -> noNetworkProps
                        // Generic with status code
                        else -> loginFailureUnknownProps.copy(showStatusMessage = errorInfo.isRetryable())
                    }
                }
            }
        }

        binding.titleTextView.setText(props.titleResId)
        // Only the generic fallback can set showStatusMessage, and it does so when the error is
        // retryable; the parsed message then replaces the preset's resource text.
        val message = if (props.showStatusMessage) {
            errorInfo.message
        } else {
            getString(props.messageResId)
        }
        // Whichever message was chosen, StringUtils.SEPARATOR and the error_code string filled
        // with statusCode.toString() follow it, so every screen shows the code.
        binding.messageTextView.text =
            "$message${StringUtils.SEPARATOR}${getString(R.string.error_code, errorInfo.statusCode.toString())}"
        binding.primaryActionButton.setText(props.primaryAction.labelResId)
        // The click handler captures these props, so it runs the Action chosen for this status.
        binding.primaryActionButton.setOnClickListener {
            onPrimaryActionClicked(props)
        }
        val hasSecondAction = props.secondaryAction != null
        // Presets without a secondary action hide the button and never get a click listener here,
        // which is what lets onSecondaryActionClicked use !! on secondaryAction.
        binding.secondaryActionButton.isVisible = hasSecondAction
        if (hasSecondAction) {
            binding.secondaryActionButton.setText(props.secondaryAction!!.labelResId)
            binding.secondaryActionButton.setOnClickListener {
                onSecondaryActionClicked(
                    props
                )
            }
        }

        // Logged each time the view is created, with the preset's errorType and the raw status
        // value as a string.
        Logger.INSTANCE.logEvent(
            ErrorOccurred(
                null, props.errorType, ErrorDetails(
                    errorInfo.message,
                    errorInfo.statusCode.value.toString(),
                    true,
                    null,
                    null
                ), NetflixPlatformProvider.gamePlaySessionId
            )
        )

        // activity is null-checked, so nothing is reported while the fragment is detached.
        activity?.let { RenderCompletionHandler.reportRenderEnded(it, RenderCompletionReason.ERROR) }
    }

    private fun onPrimaryActionClicked(props: Props) {
        props.primaryAction.action(listener)
    }

    private fun onSecondaryActionClicked(props: Props) {
        props.secondaryAction!!.action(listener)
    }

    /**
     * Each Action calls at most one of these per click; the logout action calls onFinish only from
     * its logout callback, and calls nothing if logout cannot be requested.
     */
    interface Listener {
        /** Kill the app. */
        fun onKillApp(reason: String)

        /** Allows the user to retry the action. */
        fun onRetry()

        /** Takes the user to the app store. */
        fun onGoPlayStoreAndRetry()

        /** Finish. */
        fun onFinish()

        /** Take the user to find more games on Netflix. */
        fun onFindMoreNetflixGames(reason: String)
    }

    /**
     * One error screen: title and message resources, a required and an optional button, whether
     * the status message replaces messageResId, and the ErrorType sent with the logged event.
     */
    data class Props(
        @StringRes val titleResId: Int,
        @StringRes val messageResId: Int,
        val primaryAction: Action,
        val secondaryAction: Action? = null,
        val showStatusMessage: Boolean = false,
        val errorType: ErrorType
    ) {
        /**
         * The action takes the Listener as a parameter instead of capturing a fragment, so the
         * shared lazy presets hold no reference to any fragment instance.
         */
        data class Action(@StringRes val labelResId: Int, val action: (Listener) -> Unit) {
            companion object {
                private lateinit var actionLabelPrefix: String
                private lateinit var actionFieldLabel: String
                private lateinit var actionName: String

                init {
                    initStrings(false)
                }

                fun initStrings(reinitialize: Boolean) {
                    if (reinitialize) {
                        initStrings(false)
                    }
                    actionLabelPrefix = SdkErrorActivity.hRQ("")
                    actionFieldLabel = SdkErrorActivity.hRQ("")
                    actionName = SdkErrorActivity.hRQ("")
                }
            }
        }

        companion object {
            private lateinit var primaryActionName: String
            private lateinit var errorTypeLabel: String
            private lateinit var titleResIdLabel: String
            private lateinit var messageResIdLabel: String
            private lateinit var primaryActionLabel: String
            private lateinit var secondaryActionLabel: String
            private lateinit var showStatusMessageLabel: String
            private lateinit var errorTypeName: String

            init {
                initStrings(false)
            }

            fun initStrings(reinitialize: Boolean) {
                if (reinitialize) {
                    initStrings(false)
                }
                primaryActionName = SdkErrorActivity.hRQ("")
                errorTypeLabel = SdkErrorActivity.hRQ("")
                titleResIdLabel = SdkErrorActivity.hRQ("")
                messageResIdLabel = SdkErrorActivity.hRQ("")
                secondaryActionLabel = SdkErrorActivity.hRQ("")
                errorTypeName = SdkErrorActivity.hRQ("")
                showStatusMessageLabel = SdkErrorActivity.hRQ("")
                primaryActionLabel = SdkErrorActivity.hRQ("")
            }
        }
    }

    /**
     * The presets are lazy, so each is built once per process on first use and then shared by
     * every fragment.
     */
    companion object {
        const val TAG = ""

        /**
         * These lateinit keys are assigned by the init block below when the companion is
         * initialized, before newInstance can run.
         */
        private lateinit var showStatusMessageKey: String
        private lateinit var statusParamName: String
        private lateinit var statusCodeKey: String
        private lateinit var messageKey: String
        private lateinit var bundleParamName: String
        private lateinit var fragmentStatusName: String

        private val gameUpdateProps: Props by lazy {
            Props(
                titleResId = R.string.error_game_update_title,
                messageResId = R.string.error_game_update_message,
                primaryAction = Props.Action(
                    R.string.error_game_update_cta, ::goPlayStoreAndRetryAction
                ),
                errorType = ErrorType.appStore
            )
        }
        /**
         * Shares its texts with noNetworkFinishProps, but its OK button kills the app instead of
         * only finishing.
         */
        private val noNetworkProps: Props by lazy {
            Props(
                titleResId = R.string.error_no_network_title,
                messageResId = R.string.error_no_network_message,
                primaryAction = Props.Action(labelResId = R.string.label_ok, ::killAppOnNoNetwork),
                errorType = ErrorType.network
            )
        }
        private val noNetworkFinishProps: Props by lazy {
            Props(
                titleResId = R.string.error_no_network_title,
                messageResId = R.string.error_no_network_message,
                primaryAction = Props.Action(
                    labelResId = R.string.label_ok, ::finishAction
                ),
                errorType = ErrorType.network
            )
        }
        /**
         * Chosen for codes in -119..-90 when shouldRetry returns false; OK kills the app.
         */
        private val gameRestartProps: Props by lazy {
            Props(
                titleResId = R.string.error_game_restart_recommended_title,
                messageResId = R.string.error_game_restart_recommended_message,
                primaryAction = Props.Action(
                    labelResId = R.string.label_ok, ::killAppOnGameRestart
                ),
                errorType = ErrorType.drm
            )
        }
        /**
         * Chosen for codes in -119..-90 when shouldRetry returns true; it has the same ErrorType
         * as gameRestartProps but different texts.
         */
        private val deviceRestartProps: Props by lazy {
            Props(
                titleResId = R.string.error_device_restart_recommended_title,
                messageResId = R.string.error_device_restart_recommended_message,
                primaryAction = Props.Action(
                    labelResId = R.string.label_ok, ::killAppOnDeviceRestart
                ),
                errorType = ErrorType.drm
            )
        }
        /**
         * The only preset with two buttons: try again, or log out and finish after logout
         * completes.
         */
        private val tokensExceededProps: Props by lazy {
            Props(
                titleResId = R.string.error_tokens_exceeded_title,
                messageResId = R.string.error_tokens_exceeded_message,
                primaryAction = Props.Action(
                    labelResId = R.string.error_try_again, ::retryAction
                ),
                secondaryAction = Props.Action(
                    labelResId = R.string.error_log_out, ::logoutAction
                ),
                errorType = ErrorType.identity
            )
        }
        private val sdkInitFailedProps: Props by lazy {
            Props(
                titleResId = R.string.sdk_init_failed_title,
                messageResId = R.string.sdk_init_failed_message,
                primaryAction = Props.Action(labelResId = R.string.label_ok, ::killAppOnSdkInitFailed),
                errorType = ErrorType.config
            )
        }
        /**
         * The single button leads to onFindMoreNetflixGames rather than killing the app.
         */
        private val gameNoLongerAvailableProps: Props by lazy {
            Props(
                titleResId = R.string.error_game_no_longer_available,
                messageResId = R.string.error_game_no_longer_available_description,
                primaryAction = Props.Action(
                    labelResId = R.string.error_cta_find_more_games_on_netflix,
                    ::findMoreGamesAction
                ),
                errorType = ErrorType.config
            )
        }
        /**
         * onViewCreated never uses this directly, only copies of it with showStatusMessage set.
         */
        private val loginFailureUnknownProps: Props by lazy {
            Props(
                titleResId = R.string.error_login_failure_unknown_title,
                messageResId = R.string.error_login_failure_unknown_message,
                primaryAction = Props.Action(
                    labelResId = R.string.label_ok, ::killAppOnLoginFailure
                ),
                errorType = ErrorType.config
            )
        }

        /**
         * Only primitive bundle entries are stored, so the system can recreate the fragment from
         * its arguments alone.
         */
        fun newInstance(status: Status): SdkErrorFragment {
            val fragment = SdkErrorFragment()
            val arguments = Bundle()
            arguments.putInt(statusCodeKey, status.statusCode.value)
            arguments.putBoolean(showStatusMessageKey, status.isRetryable())
            arguments.putString(messageKey, status.message)
            fragment.arguments = arguments
            return fragment
        }

        init {
            initStrings(false)
        }

        /**
         * Passing true runs the same assignments twice and ends in the same state; the init block
         * passes false.
         */
        fun initStrings(reinitialize: Boolean) {
            if (reinitialize) {
                initStrings(false)
            }
            showStatusMessageKey = SdkErrorActivity.hRQ("")
            statusParamName = SdkErrorActivity.hRQ("")
            statusCodeKey = SdkErrorActivity.hRQ("")
            messageKey = SdkErrorActivity.hRQ("")
            bundleParamName = SdkErrorActivity.hRQ("")
            fragmentStatusName = SdkErrorActivity.hRQ("")
        }

        private fun goPlayStoreAndRetryAction(listener: Listener) {
            listener.onGoPlayStoreAndRetry()
        }

        private fun retryAction(listener: Listener) {
            listener.onRetry()
        }

        private fun findMoreGamesAction(listener: Listener) {
            listener.onFindMoreNetflixGames(SdkErrorActivity.hRQ(""))
        }

        private fun logoutAction(listener: Listener) {
            // Does nothing when the platform or its UserAgent is unavailable; the screen stays and
            // no listener method is called.
            val netflixPlatform: NetflixPlatformImpl? = NetflixPlatformProvider.netflixPlatform
            if (netflixPlatform != null) {
                val userAgent = netflixPlatform.agentManager?.findAgent(UserAgent::class.java) as UserAgent?
                if (userAgent != null) {
                    // Logout completes asynchronously, and the listener is told to finish only
                    // from the callback.
                    userAgent.requestNgpAccessLogout(
                        UserAgent.LogoutReason.USER_REQUESTED, createLogoutCallback(listener)
                    )
                }
            }
        }

        private fun finishAction(listener: Listener) {
            listener.onFinish()
        }

        /**
         * The kill actions differ only in the reason string they pass to onKillApp.
         */
        private fun killAppOnLoginFailure(listener: Listener) {
            listener.onKillApp(SdkErrorActivity.hRQ(""))
        }

        private fun killAppOnNoNetwork(listener: Listener) {
            listener.onKillApp(SdkErrorActivity.hRQ(""))
        }

        private fun killAppOnDeviceRestart(listener: Listener) {
            listener.onKillApp(SdkErrorActivity.hRQ(""))
        }

        private fun killAppOnGameRestart(listener: Listener) {
            listener.onKillApp(SdkErrorActivity.hRQ(""))
        }

        private fun killAppOnSdkInitFailed(listener: Listener) {
            listener.onKillApp(SdkErrorActivity.hRQ(""))
        }

        private fun createLogoutCallback(listener: Listener): UserAgentCallback =
            object : UserAgentCallback() {
                // Finishes whatever status the logout reports, so the screen closes even when
                // logout does not succeed.
                override fun onLogoutComplete(status: Status, userId: String?) =
                    listener.onFinish()
            }
    }
}
