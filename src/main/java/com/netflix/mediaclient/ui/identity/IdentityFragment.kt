/*
 * Runs the screen where a player creates or edits their public handle and checks it as they type.
 * onCreateView binds the views by hand, gets an activity-scoped IdentityViewModel and subscribes
 * to its LiveData; every callback after that reads the shared binding, so it must be set first.
 * Each edit passes through onHandleTextChanged, which rejects bad lengths and characters locally
 * and otherwise asks the view model for an availability check, whose answer comes back through
 * onViewModelEvent. Save calls setHandle, and onSetHandleResult either finishes the activity with
 * RESULT_OK or shows an error dialog and logs an ErrorOccurred event. isCreatingHandle, profile
 * and handleCheckJob carry state between these callbacks.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.unit.dp
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.netflix.android.widgetry.utils.compose.ComposeViewOverlayManager
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.identity.interstitial.InterstitialDialogFragment
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.mediaclient.ui.widget.tooltip.HawkinsTooltip
import com.netflix.mediaclient.ui.widget.tooltip.showTooltip
import com.netflix.mediaclient.util.ActivityUtils
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.IdentityFragmentBinding
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import app.lifecycle.ErrorCodes2 as ErrorCodes
import app.profilesync.HandleResultCode
import app.tracking2.EventLogger
import app.tracking2.TrackingContext
import qoe.RenderCompletionHandler
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hosts the handle form; its view model lives with the activity, so it keeps its state while this
 * fragment's view is rebuilt.
 */
class IdentityFragment : NetflixFragment() {
    /**
     * Assigned in onCreateView; every handler below dereferences it, so none may run before
     * onCreateView.
     */
    lateinit var binding: IdentityFragmentBinding
    /**
     * Obtained from ViewModelProvider(requireActivity()), so the activity's ViewModelStore owns it
     * and it survives configuration changes.
     */
    lateinit var viewModel: IdentityViewModel
    lateinit var overlayManager: ComposeViewOverlayManager
    /**
     * Set only on first launch, true when the profile had no handle; it picks the create or edit
     * analytics view and is passed to setHandle and suggestHandle.
     */
    var isCreatingHandle: Boolean = false
    /**
     * False when the fragment is restored from saved state, and onProfileChanged then leaves the
     * input text alone instead of overwriting it.
     */
    var isFirstLaunch: Boolean = true
    /**
     * Latest profile from the view model; onHandleTextChanged compares typed text against its
     * fullHandle.
     */
    var profile: UserProfile? = null

    /**
     * Delayed coroutine that only reveals the loading spinner; an availability result cancels it,
     * so the spinner shows only if the check takes longer than debounceDelay.
     */
    var handleCheckJob: Job? = null
    /**
     * The availability request itself goes out at once; only the spinner waits this long.
     */
    val debounceDelay: Duration = 1.toDuration(DurationUnit.SECONDS)

    /**
     * When true, onNetworkChange re-runs validation on the current text; every branch of
     * onHandleTextChanged sets it back to false.
     */
    var isSuggestPending: Boolean = false
    val eventLogger = EventLogger()
    val errorReporter = TrackingContext(eventLogger)

    /**
     * A null state is handled like NOT_AVAILABLE, so the button is hidden and disabled; DISABLED
     * keeps it visible but unclickable.
     */
    fun updateSuggestButton(view: AppCompatImageButton, state: IdentityViewModel.SuggestHandleState?) {
        when (state) {
            IdentityViewModel.SuggestHandleState.ENABLED -> {
                view.isEnabled = true
                view.visibility = View.VISIBLE
            }
            IdentityViewModel.SuggestHandleState.DISABLED -> {
                view.isEnabled = false
                view.visibility = View.VISIBLE
            }
            IdentityViewModel.SuggestHandleState.NOT_AVAILABLE, null -> {
                view.isEnabled = false
                view.visibility = View.GONE
            }
        }
    }

    /**
     * Runs on each profile emission, including null; with a null profile only the description, the
     * text watcher and the learn-more listener are set up.
     */
    fun onProfileChanged(userProfile: UserProfile?) {
        profile = userProfile
        userProfile?.also { userProfile ->
            if (isFirstLaunch) {
                // On the first emission the TextWatcher below is not yet registered, so this
                // setText does not start a validation or availability check.
                binding.handleInputField.setText(userProfile.fullHandle)
                updateInputPadding(userProfile.fullHandle.isNullOrEmpty(), false)
                if (userProfile.fullHandle.isNullOrEmpty()) {
                    isCreatingHandle = true
                    // An empty handle means a new one is being created, so a suggestion is
                    // requested straight away; unlike the button path, the first argument is
                    // false.
                    viewModel.suggestHandle(false, true)
                } else {
                    isCreatingHandle = false
                    viewModel.enableSuggestHandle()
                }
            }

            // Unlike the input text, the labels are recomputed on every emission, so they follow
            // the current profile.
            binding.handleCreationButton.text = getText(
                if (userProfile.fullHandle.isNullOrEmpty()) R.string.handle_creation_button_text else R.string.manage_handle_save_button
            )

            val title = getText(
                if (userProfile.fullHandle.isNullOrEmpty()) R.string.create_game_handle_title else R.string.manage_game_handle_title
            )

            // The content description matches the title so accessibility services read the same
            // wording.
            binding.handleTitle.contentDescription = title
            binding.handleTitle.text = title
        }

        // Reads the profile field rather than the lambda parameter, so a null emission still falls
        // back to the creation text with an empty name; the string may contain HTML that becomes
        // styled spans.
        binding.handleDesc.text = Html.fromHtml(
            getString(
                if (profile?.fullHandle.isNullOrEmpty()) R.string.handle_creation_description_text else R.string.handle_management_description_text,
                profile?.profileName.orEmpty()
            ), Html.FROM_HTML_MODE_LEGACY
        )

        // Every edit, including the programmatic setText from suggestions, is routed into
        // onHandleTextChanged.
        binding.handleInputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                onHandleTextChanged(s.toString())
            }
        })
        bindFocusListener()
        // The profile's avatar URL and name are passed through as the title and body arguments
        // that onLearnMoreClicked hands to the dialog.
        bindLearnMore(profile?.avatarUrl, profile?.profileName)
    }

    fun onViewModelEvent(event: IdentityViewModel.Event) {

        when (event) {
            is IdentityViewModel.Event.HandleAvailabilityResult -> {
                // Cancelling here stops a spinner that has not appeared yet; one already visible
                // is hidden by showHandleAvailable or showHandleError.
                handleCheckJob?.cancel()
                // A null status changes nothing beyond the cancel above.
                event.status?.also {
                    // the first result code means the handle is available
                    when (it.status.ordinal) {
                        0 -> showHandleAvailable()
                        // NOT_AVAILABLE has no case of its own in showHandleError, so it takes the
                        // else branch and its not-available text.
                        1, 3, 4 -> showHandleError(
                            it,
                            IdentityViewModel.HandleCheckError.NOT_AVAILABLE
                        )

                        // HIDE_ERROR writes an empty error message, keeps the input background and
                        // leaves Save enabled.
                        2, 6, 7 -> showHandleError(
                            it,
                            IdentityViewModel.HandleCheckError.HIDE_ERROR
                        )

                        5 -> showHandleError(
                            it,
                            IdentityViewModel.HandleCheckError.INVALID_CHAR
                        )
                    }
                }
            }

            is IdentityViewModel.Event.SetHandleResult -> {
                onSetHandleResult(event.status)
            }
        }
    }

    /**
     * Null and false are ignored. The tooltip needs a measured anchor, so an anchor that is not
     * laid out yet waits for one global layout pass, and the listener removes itself so it fires
     * only once.
     */
    fun onTooltipVisibilityChanged(visible: Boolean?) {
        if (visible == true) {
            binding.suggestHandleButton?.also { view ->
                if (view.isLaidOut) {
                    showSuggestHandleTooltip(view)
                } else {
                    view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            showSuggestHandleTooltip(view)
                        }
                    })
                }
            }
        }
    }

    /**
     * The value must not be null, because !! throws; an empty suggestion is ignored.
     */
    fun onSuggestedHandleChanged(handle: String?) {
        handle!!.takeIf { it.isNotEmpty() }?.also {
            // This setText fires the TextWatcher, so the suggestion is validated and checked for
            // availability like typed input.
            binding.handleInputField.setText(handle)
            // handle is non-empty here, so the padding always takes the filled layout of 8dp top
            // and 2dp bottom, whatever the focus.
            updateInputPadding(handle.isEmpty(), binding.handleInputField.hasFocus())
        }
    }

    /**
     * Dismiss callback of the tooltip; the Boolean is ignored and the view model is told that the
     * tooltip was shown.
     */
    fun onTooltipShownAcknowledged(value: Boolean) {
        viewModel.suggestHandleTooltipShown()
    }

    /**
     * The toolbar arrow goes through the activity's back handling, so it behaves like the system
     * back button and sets no result here.
     */
    fun onNavigateBack(view: View) {
        activity?.onBackPressed()
    }

    fun onHandleFocusChanged(view: View, hasFocus: Boolean) {
        // A null text counts as not empty, because null == true is false.
        updateInputPadding(binding.handleInputField.text?.isEmpty() == true, hasFocus)
    }

    /**
     * The Selected event is logged even when the fragment is detached; only showing the dialog
     * needs a live activity.
     */
    fun onLearnMoreClicked(title: String?, body: String?, view: View) {
        Logger.INSTANCE.logEvent(
            Selected(
                AppView.learnMoreButton,
                if (isCreatingHandle) AppView.createPublicHandle else AppView.editPublicHandle,
                CommandValue.LearnMoreCommand,
                null
            )
        )

        activity?.also { activity ->
            InterstitialDialogFragment.newInstance(
                title,
                body
            )
                .show(activity.supportFragmentManager, IdentityViewModel.kCd(""))
        }
    }

    /**
     * While the request is in flight, Save is disabled, the spinner is shown and textScaleX 0
     * collapses the label without resizing the button; onSetHandleResult restores all three. When
     * offline, a NO_NETWORK result is built locally so the same handler shows the dialog.
     */
    fun onSaveClicked(view: View) {
        val isNetworkAvailable = ActivityUtils.isNetworkAvailable(activity)
        if (isNetworkAvailable) {
            viewModel.setHandle(binding.handleInputField.text.toString(), isCreatingHandle)
            binding.handleCreationButton.isEnabled = false
            binding.loadingIndicator.visibility = View.VISIBLE
            binding.handleCreationButton.textScaleX = 0F
        } else {
            onSetHandleResult(SetHandleRequest.Result(HandleResultCode.NO_NETWORK, null, null))
        }
    }

    fun onSuggestClicked(view: View) {
        // Passes isCreatingHandle so the view model knows whether a handle is being created or
        // edited.
        viewModel.suggestHandle(true, isCreatingHandle)
    }

    fun ignoreDialogResult() {
        // nothing to do in this case, just returning to original screen
    }

    fun ignoreDialogClose() {
        // nothing to do, the dialog just closes
    }

    fun bindFocusListener() {
        // setOnFocusChangeListener replaces any earlier listener, so repeated binding leaves only
        // one.
        binding.handleInputField.setOnFocusChangeListener { view, hasFocus ->
            onHandleFocusChanged(view, hasFocus)
        }
    }

    fun showSuggestHandleTooltip(view: View) {
        // Anchored above the suggest button with 4dp corners and no padding, caret offset or
        // elevation; dismissing it reports back through onTooltipShownAcknowledged.
        overlayManager.showTooltip(
            view,
            style = HawkinsTooltip.Style(
                theme = Theme.b,
                cornerRadius = 4.dp,
                horizontalPadding = 0.dp,
                verticalPadding = 0.dp,
                position = HawkinsTooltip.Position.Top,
                caretOffset = 0.dp,
                elevation = 0.dp
            ),
            onDismiss = ::onTooltipShownAcknowledged
        ) {
        }
    }

    /**
     * Shows nothing unless the host is a NetflixActivity. The alert's description subtitle becomes
     * the dialog title and its title subtitle becomes the body, each with a string-resource
     * fallback.
     */
    fun showAlertDialog(alertFields: AlertFields?) {
        if (activity is NetflixActivity) {
            val informationText =
                alertFields?.description?.localizedStringFields?.subtitle
                    ?: getString(R.string.handle_error_dialog_title)
            val errorText =
                alertFields?.title?.localizedStringFields?.subtitle
                    ?: getString(R.string.handle_error_dialog_message_generic)
            // message must be numeric or null, because toInt throws NumberFormatException on other
            // text.
            val errorCode = alertFields?.message?.toInt()
            // Example: message "-201" gives HANDLE_TOO_LONG, and the body becomes the error text
            // plus separator plus the formatted error_code string; any other number, or null,
            // leaves the body as the plain error text.
            val statusCode = when (errorCode) {
                -200 -> StatusCode.HANDLE_TOO_SHORT
                -201 -> StatusCode.HANDLE_TOO_LONG
                -202 -> StatusCode.HANDLE_INVALID_CHARACTER
                else -> null
            }

            val message = statusCode?.let {
                errorText + ConnectivityUtils.SEPARATOR + getString(R.string.error_code, statusCode.toString())
            } ?: errorText

            // The button label falls back to OK; ignoreDialogResult is the result callback, so
            // confirming only closes the dialog.
            val positiveButton = alertFields?.label?.label?.localizedStringFields?.subtitle
                ?: getString(R.string.label_ok)
            (activity as NetflixActivity).displayServiceAgentDialog(
                informationText,
                message,
                positiveButton,
                ::ignoreDialogResult,
                true
            )
        }
    }

    /**
     * A subtitle on the alert title wins over the local text. Example: TOO_SHORT_COUNT without an
     * alert subtitle shows the short-handle message formatted with viewModel.minLength.
     */
    fun showHandleError(result: CheckHandleAvailabilityRequest.Result, errorType: IdentityViewModel.HandleCheckError) {
        val message =
            result.alert
                ?.title
                ?.localizedStringFields
                ?.subtitle
                ?: when (errorType) {
                    IdentityViewModel.HandleCheckError.INVALID_CHAR -> getString(R.string.handle_error_invalid_character)
                    IdentityViewModel.HandleCheckError.MAX_COUNT_EXCEEDED -> getString(R.string.handle_error_dialog_message_long, viewModel.maxLength)
                    IdentityViewModel.HandleCheckError.TOO_SHORT_COUNT -> getString(R.string.handle_error_dialog_message_short, viewModel.minLength)
                    IdentityViewModel.HandleCheckError.HIDE_ERROR -> ""
                    else -> getString(R.string.handle_error_not_available)
                }

        setHandleMessage(message, true)
        // Real errors paint the error background and colour and block Save until the text changes.
        if (errorType != IdentityViewModel.HandleCheckError.HIDE_ERROR) {
            binding.handleEntryContainer.setBackgroundResource(R.drawable.handle_input_error_background)
            binding.handleHelperText.setTextColor(
                resources.getColor(
                    R.color.handle_input_text_border_error,
                    null
                )
            )
            binding.handleCreationButton.isEnabled = false
        } else {
            binding.handleCreationButton.isEnabled = true
        }
        // loading_view is optional in the layout, hence the safe call.
        binding.loadingView?.visibility = View.GONE
    }

    /**
     * The button and label are restored before dispatching, so a null result simply returns the
     * form to its editable state.
     */
    fun onSetHandleResult(result: SetHandleRequest.Result?) {
        binding.handleCreationButton.isEnabled = true
        binding.loadingIndicator.visibility = View.GONE
        binding.handleCreationButton.textScaleX = 1F
        result?.also {
            when (result.status.ordinal) {
                // Success returns RESULT_OK with an empty Intent to the caller and closes the
                // activity.
                0 -> {
                    val resultIntent = Intent()
                    activity?.setResult(Activity.RESULT_OK, resultIntent)
                    activity?.finish()
                }

                // Position 2 shows the no-network dialog and logs the NO_NETWORK status code's
                // name and value as the error details.
                2 -> {
                    showErrorDialog(
                        getString(R.string.error_no_network_title),
                        getString(R.string.error_no_network_message),
                    )
                    Logger.INSTANCE.logEvent(
                        ErrorOccurred(
                            null,
                            ErrorType.network,
                            with(ErrorCodes.NO_NETWORK) {
                                ErrorDetails(
                                    this.statusCode.name,
                                    this.statusCode.value.toString(),
                                    true,
                                    null,
                                    arrayOf(IdentityViewModel.kCd(""))
                                )
                            },
                            NetflixPlatformProvider.gamePlaySessionId
                        )
                    )
                }

                // Positions 6 and 7 share the generic failure dialog and log UNKNOWN_FAILURE's
                // name and value.
                6, 7 -> {
                    showErrorDialog(
                        getString(R.string.error_login_failure_unknown_title),
                        getString(R.string.error_login_failure_unknown_message),
                    )
                    Logger.INSTANCE.logEvent(
                        ErrorOccurred(
                            null,
                            ErrorType.network,
                            with(ErrorCodes.UNKNOWN_FAILURE) {
                                ErrorDetails(
                                    this.statusCode.name,
                                    this.statusCode.value.toString(),
                                    true,
                                    null,
                                    arrayOf(IdentityViewModel.kCd(""))
                                )
                            },
                            NetflixPlatformProvider.gamePlaySessionId
                        )
                    )
                }

                else -> {
                    // Any other position uses the server alert for the dialog; with no alert
                    // message, "-1" is logged as both the error name and the code.
                    showAlertDialog(result.alert)
                    val errorCode = result.alert?.message ?: (-1).toString()
                    Logger.INSTANCE.logEvent(
                        ErrorOccurred(
                            null,
                            ErrorType.network,
                            ErrorDetails(
                                errorCode,
                                errorCode,
                                true,
                                null,
                                arrayOf(IdentityViewModel.kCd(""))
                            ),
                            NetflixPlatformProvider.gamePlaySessionId
                        )
                    )
                }
            }
        }

    }

    /**
     * The counter is updated first; in-flight suggestion and availability work is cancelled, so a
     * stale response cannot overwrite the state for the new text.
     */
    fun onHandleTextChanged(handle: String) {
        binding.handleTextCounter.text = getString(R.string.handle_character_counter, handle.length.toString())
        viewModel.cancelSuggestHandleJob()
        viewModel.cancelHandleAvailabilityCheck()
        // The branches are tried in order, so the else branch gets lengths from minLength to
        // maxLength inclusive. For example, if minLength were 3 and maxLength 16, "ab" would be
        // too short, a 17-character text too long, and "abc" would go on to the regex.
        when (handle.length) {
            0 -> {
                viewModel.cancelHandleAvailabilityCheck()
                // Empty input returns to neutral styling with Save disabled.
                resetHandleState()

                isSuggestPending = false
            }
            in 1 until viewModel.minLength -> {
                // Local validation is wrapped in the view model's validate-input session calls,
                // which receive the same synthetic result that is shown.
                viewModel.startValidateInputCLSession()

                // The alert is built by the view model, so any title subtitle it carries replaces
                // the local too-short text.
                val result = CheckHandleAvailabilityRequest.Result(
                    HandleResultCode.INVALID_INPUT,
                    viewModel.createAlertFieldsWithErrorCodeForCL((-200).toString())
                )
                showHandleError(result, IdentityViewModel.HandleCheckError.TOO_SHORT_COUNT)
                viewModel.endValidateInputCLSession(result)

                isSuggestPending = false
            }

            in viewModel.maxLength + 1..Int.MAX_VALUE ->  {
                val result = CheckHandleAvailabilityRequest.Result(
                    HandleResultCode.INVALID_INPUT,
                    viewModel.createAlertFieldsWithErrorCodeForCL((-200).toString())
                )
                viewModel.startValidateInputCLSession()
                showHandleError(result, IdentityViewModel.HandleCheckError.MAX_COUNT_EXCEEDED)
                viewModel.endValidateInputCLSession(result)

                isSuggestPending = false
            }

            else -> {
                // Only text matching the view model's regex is sent to the network.
                if (viewModel.regex.matches(handle)) {
                    // Example: with a current handle of "Player", typing "player" shows it as
                    // available without a request.
                    if (profile?.fullHandle.equals(handle, ignoreCase = true)) {
                        showHandleAvailable()
                    } else {
                        // Resets the styling and restarts the delayed spinner for this text before
                        // the request goes out.
                        handleCheckJob?.cancel()
                        resetHandleState()
                        // Launched in the view lifecycle scope, so it is cancelled when the view
                        // is destroyed and never touches a dead binding.
                        handleCheckJob = viewLifecycleOwner.lifecycleScope.launch {
                            delay(debounceDelay)
                            binding.loadingView?.visibility = View.VISIBLE
                        }
                        viewModel.checkHandleAvailability(handle)
                    }
                } else {
                    // Text that fails the regex gets the invalid-character error.
                    val result = CheckHandleAvailabilityRequest.Result(
                        HandleResultCode.INVALID_INPUT,
                        viewModel.createAlertFieldsWithErrorCodeForCL((-200).toString())
                    )
                    viewModel.startValidateInputCLSession()
                    showHandleError(result, IdentityViewModel.HandleCheckError.INVALID_CHAR)
                    viewModel.endValidateInputCLSession(result)
                }
                //reset state
                isSuggestPending = false
            }
        }
    }

    fun bindLearnMore(
        title: String?,
        body: String?
    ) {
        // The listener captures title and body at bind time; calling again replaces it.
        binding.learnMoreButton.setOnClickListener {
            onLearnMoreClicked(title, body, it)
        }
    }

    /**
     * Writes both the helper TextView and the TextInputLayout; error mode clears the helper text
     * and sets error, and normal mode does the reverse, so only one of them shows at a time.
     */
    fun setHandleMessage(message: String?, isError: Boolean) {
        binding.handleHelperText.text = message
        if (isError) {
            binding.handleTextInputLayout.helperText = null
            binding.handleTextInputLayout.error = message
        } else {
            binding.handleTextInputLayout.helperText = message
            binding.handleTextInputLayout.error = null
        }
    }

    /**
     * Converts dp using the system display metrics rather than this fragment's context; toInt
     * truncates. Example: at density 1.5, 16dp gives 24px sides, and empty unfocused input gets a
     * top of 3px and a bottom of 12px.
     */
    fun updateInputPadding(isEmpty: Boolean, hasFocus: Boolean) =
        binding.handleTextInputLayout.setPadding(
            // Empty and unfocused: 2dp top and 8dp bottom, otherwise 8dp top and 2dp bottom
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt(),
            if (isEmpty && !hasFocus) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).toInt() else TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt(),
            if (isEmpty && !hasFocus) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt() else TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).toInt(),
        )

    /**
     * Uses the available background and colour, hides the spinner and enables Save.
     */
    fun showHandleAvailable() {
        val message = getString(R.string.handle_available_text)
        setHandleMessage(message, false)
        binding.handleEntryContainer.setBackgroundResource(R.drawable.handle_input_available_background)
        binding.handleHelperText.setTextColor(
            resources.getColor(
                R.color.handle_input_text_border_available,
                null
            )
        )
        binding.loadingView?.visibility = View.GONE
        binding.handleCreationButton.isEnabled = true
    }

    /**
     * A null title falls back to the generic error title; ignoreDialogClose is the close callback.
     */
    fun showErrorDialog(title: String?, message: String) {
        (activity as NetflixActivity).displayServiceAgentDialog(
            title
                ?: getString(R.string.handle_error_dialog_title),
            message,
            ::ignoreDialogClose,
            true
        )
    }

    /**
     * Neutral state: an empty message, default colour and background, no spinner, and Save
     * disabled until a check passes.
     */
    fun resetHandleState() {
        setHandleMessage("", false)
        binding.handleHelperText.setTextColor(
            resources.getColor(
                R.color.primary_text_color,
                null
            )
        )
        binding.handleEntryContainer.setBackgroundResource(R.drawable.handle_input_text_background)
        binding.loadingView?.visibility = View.GONE
        binding.handleCreationButton.isEnabled = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val localView = inflater.inflate(R.layout.identity_fragment, container, false)
        val view = localView

        // Look up the required views; a missing one fails with its resource name
        var missingId = R.id.handle_creation_button
        // Each return@bind null exits the block with null, which makes the elvis below throw;
        // missingId then still holds the ID that failed, so the exception names that view.
        binding = run bind@{
            val handleCreationButton = ViewBindings.findChildViewById<NetflixTextButton>(view, missingId) ?: return@bind null
            // The container is looked up but neither required nor stored.
            ViewBindings.findChildViewById<FrameLayout>(view, R.id.handle_creation_button_container)
            missingId = R.id.handle_desc
            val handleDesc = ViewBindings.findChildViewById<NetflixTextView>(view, missingId) ?: return@bind null
            missingId = R.id.handle_entry_container
            val handleEntryContainer = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = R.id.handle_helper_text
            val handleHelperText = ViewBindings.findChildViewById<NetflixTextView>(view, missingId) ?: return@bind null
            missingId = R.id.handle_helper_text_container
            // Required to exist but not stored in the binding, like handle_image below.
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = R.id.handle_image
            ViewBindings.findChildViewById<NetflixImageView>(view, missingId) ?: return@bind null
            missingId = R.id.handle_input_field
            val handleInputField = ViewBindings.findChildViewById<TextInputEditText>(view, missingId) ?: return@bind null
            missingId = R.id.handle_text_counter
            val handleTextCounter = ViewBindings.findChildViewById<NetflixTextView>(view, missingId) ?: return@bind null
            missingId = R.id.handle_text_input_layout
            val handleTextInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, missingId) ?: return@bind null
            missingId = R.id.handle_title
            val handleTitle = ViewBindings.findChildViewById<NetflixTextView>(view, missingId) ?: return@bind null
            missingId = R.id.handle_toolbar
            val handleToolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: return@bind null
            missingId = R.id.learn_more_button
            val learnMoreButton = ViewBindings.findChildViewById<NetflixTextButton>(view, missingId) ?: return@bind null
            missingId = R.id.loading_indicator
            val loadingIndicator = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@bind null
            // Optional: missingId is not updated and null is allowed, hence the safe calls on
            // loadingView elsewhere.
            val loadingView = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loading_view)
            // The inflated root must be a NestedScrollView, or this cast throws.
            val rootView = view as NestedScrollView
            missingId = R.id.suggest_handle_button
            val suggestHandleButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, missingId) ?: return@bind null
            IdentityFragmentBinding(
                rootView,
                handleCreationButton,
                handleDesc,
                handleEntryContainer,
                handleHelperText,
                handleInputField,
                handleTextCounter,
                handleTextInputLayout,
                handleTitle,
                handleToolbar,
                learnMoreButton,
                loadingIndicator,
                loadingView,
                suggestHandleButton
            )
        } ?: throw NullPointerException(IdentityViewModel.kCd("") + view.resources.getResourceName(missingId))
        viewModel = ViewModelProvider(requireActivity(), IdentityViewModelFactory())[IdentityViewModel::class.java]
        overlayManager = ComposeViewOverlayManager(requireActivity())

        // savedInstanceState is null only when the fragment is created fresh.
        isFirstLaunch = savedInstanceState == null
        // LiveData delivers only once the view lifecycle is at least STARTED, so these callbacks
        // never run before binding is assigned and this method returns.
        viewModel.uiEvents.observe(viewLifecycleOwner, ::onViewModelEvent)
        viewModel.profile.observe(viewLifecycleOwner, ::onProfileChanged)
        // Loads the profiles that feed the profile LiveData observed above.
        viewModel.fetchProfilesList()
        viewModel.suggestedHandle.observe(viewLifecycleOwner, ::onSuggestedHandleChanged)
        viewModel.showSuggestHandleTooltip.observe(viewLifecycleOwner, ::onTooltipVisibilityChanged)

        with(binding) {
            handleToolbar.setNavigationOnClickListener(::onNavigateBack)
            handleCreationButton.setOnClickListener(::onSaveClicked)
            // Keeps the layout's character counter in line with the maximum length used in
            // validation.
            handleTextInputLayout.counterMaxLength = viewModel.maxLength
            // Observed with the view lifecycle, so the button state stops updating when the view
            // is destroyed.
            viewModel.suggestHandleState.observe(viewLifecycleOwner) { updateSuggestButton(suggestHandleButton, it) }
            suggestHandleButton.setOnClickListener(::onSuggestClicked)
        }

        return localView
    }

    /**
     * Re-runs validation on the current text only when a suggestion is pending.
     */
    fun onNetworkChange() {
        if (isSuggestPending) {
            onHandleTextChanged(binding.handleInputField.text.toString())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The text is stored in the activity-scoped view model before super, so it survives
        // recreation even though onProfileChanged skips setText when the fragment is restored.
        viewModel.updateEditTextFieldForStateRestore(binding.handleInputField.text.toString())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports a successful render once the view exists; nothing is reported if the fragment
        // has no context.
        context?.also { context ->
            RenderCompletionHandler.reportRenderEnded(context, RenderCompletionReason.SUCCESS)
        }
    }

    companion object {
        const val TAG: String = ""

        /**
         * Builds the fragment with no arguments bundle; everything it needs comes from the view
         * model.
         */
        fun newInstance(): IdentityFragment {
            return IdentityFragment()
        }
    }
}
