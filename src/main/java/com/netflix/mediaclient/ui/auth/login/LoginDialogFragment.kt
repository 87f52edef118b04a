/*
 * Shows a dialog that collects an email address or phone number and a password, checks them
 * locally, and passes them with a reCAPTCHA token to SdkAuthViewModel for sign-in. onCreateView
 * builds the view bindings and subscribes to the view model's events and country code.
 * onViewCreated then calls setupViews, which copies the views into fields and wires every
 * listener, so the binding must exist before it runs. Typing updates the inline error state and
 * switches between the email and phone layouts, while submitting goes through attemptLogin, which
 * swaps the form for a progress view. Login errors come back as view model events, are mapped to
 * StatusCode values and shown inline by showStatusError.
 */
package com.netflix.mediaclient.ui.auth.login

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.auth.RecaptchaManager
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.auth.login.phone.CountryFlagPicker
import com.netflix.mediaclient.ui.auth.login.phone.CountrySelectorTakeoverDialogFragment
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.InputTouchUtil
import com.netflix.nfgsdk.R

import databinding.LoginFormBinding
import databinding.LoginLayoutBinding

import app.viewutils.hideKeyboard

import app.status.CommonStatus

/**
 * Login dialog with email/phone and password input.
 *
 * It supports user input validation, shows validation errors and opens the login help pages.
 */
class LoginDialogFragment : AppCompatDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. setupViews dereferences it with !!, so it
     * must only run while the view exists.
     */
    private var binding: LoginLayoutBinding? = null
    /**
     * Shared with the host activity through ViewModelProvider. It stays null if no activity is
     * attached when onCreateView runs, and then no events or country codes are observed.
     */
    private var viewModel: SdkAuthViewModel? = null

    /**
     * View references copied from the binding in setupViews, so handlers can reach the views
     * without going through binding.
     */
    private var emailEditText: TextInputEditText? = null
    private var passwordEditText: TextInputEditText? = null
    private var emailLayout: LinearLayout? = null
    private var passwordLayout: LinearLayout? = null
    private var rootLayout: ConstraintLayout? = null
    private var loginButton: NetflixTextButton? = null
    private var forgotPasswordButton: NetflixTextButton? = null
    private var recaptchaCtaButton: NetflixTextButton? = null
    private var recaptchaDisclaimer: RecaptchaDisclaimer? = null
    private var progressContainer: LinearLayout? = null
    private var signingInText: NetflixTextView? = null
    private var showPasswordButton: NetflixTextButton? = null
    private var passwordInlineError: NetflixTextView? = null
    private var emailInlineError: NetflixTextView? = null
    private var loadingView: ProgressBar? = null

    /**
     * Tracks whether the password is shown as plain text. togglePasswordVisibility flips it
     * together with the transformation method and the button label, so all three stay in step.
     */
    private var passwordVisible = false
    /**
     * Holds the last identifier read by attemptLogin, whether or not that attempt passed
     * validation.
     */
    private var emailText: String? = null

    /**
     * The country code last passed to setCountryCode, taken either from the app locale or from the
     * view model's current code.
     */
    private var selectedCountryCode: String? = null
    /**
     * The display form of that country's phone code, or null when the code has no match in the
     * view model's country list.
     */
    private var formattedCountryCode: String? = null

    private var countryFlagPicker: CountryFlagPicker? = null

    /**
     * Created in setupViews from the activity. attemptLogin sends the credentials only from inside
     * this manager's token callback.
     */
    private var recaptchaManager: RecaptchaManager? = null
    private var paused = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root: View = inflater.inflate(R.layout.login_layout, container, false)

        // Looks up a required child view and fails with its resource name when it is missing.
        fun <T : View> requireChildView(parent: View, id: Int): T =
            ViewBindings.findChildViewById<T>(parent, id)
                ?: throw NullPointerException(decodeString("") + parent.resources.getResourceName(id))

        // The form is a nested layout, so its children are looked up under formView rather than
        // root. Any missing id stops view creation with an exception that names the resource.
        val formView = requireChildView<View>(root, R.id.login_form)
        val countryPicker = requireChildView<CountryFlagPicker>(formView, R.id.country_picker)
        val emailHolder = requireChildView<LinearLayout>(formView, R.id.email_holder)
        val emailInlineErrorView = requireChildView<NetflixTextView>(formView, R.id.email_inline_error)
        val loginActionBtn = requireChildView<NetflixTextButton>(formView, R.id.login_action_btn)
        val loginActionForgotPass = requireChildView<NetflixTextButton>(formView, R.id.login_action_forgot_pass)
        val loginActionHelp = requireChildView<NetflixTextButton>(formView, R.id.login_action_help)
        val loginEmail = requireChildView<TextInputEditText>(formView, R.id.login_email)
        val loginPassword = requireChildView<TextInputEditText>(formView, R.id.login_password)
        // The logo is only checked for presence; the LoginFormBinding constructor takes no
        // reference to it.
        requireChildView<ImageView>(formView, R.id.logo)
        val passwordHolder = requireChildView<LinearLayout>(formView, R.id.password_holder)
        val passwordInlineErrorView = requireChildView<NetflixTextView>(formView, R.id.password_inline_error)
        val passwordTextInputLayout = requireChildView<TextInputLayout>(formView, R.id.password_text_input_layout)
        val disclaimer = requireChildView<RecaptchaDisclaimer>(formView, R.id.recaptcha_disclaimer)
        val disclaimerCta = requireChildView<NetflixTextButton>(formView, R.id.recaptcha_disclaimer_cta)
        val showPassword = requireChildView<NetflixTextButton>(formView, R.id.show_password)
        val usernameTextInputLayout = requireChildView<TextInputLayout>(formView, R.id.username_text_input_layout)
        // The binding is assembled by hand from the looked-up views, so the argument order must
        // match the LoginFormBinding constructor exactly.
        val formBinding = LoginFormBinding(formView as ConstraintLayout,
                countryPicker, emailHolder, emailInlineErrorView, loginActionBtn, loginActionForgotPass,
                loginActionHelp, loginEmail, loginPassword, passwordHolder, passwordInlineErrorView,
                passwordTextInputLayout, disclaimer, disclaimerCta, showPassword,
                usernameTextInputLayout)
        // The status group and its message sit outside the form, so setProgressVisible can hide
        // the form while these stay on screen.
        val statusGroup = requireChildView<LinearLayout>(root, R.id.login_status_group)
        val statusMessage = requireChildView<NetflixTextView>(root, R.id.login_status_message)
        binding = LoginLayoutBinding(root as FrameLayout, formBinding, statusGroup, statusMessage)

        // Clears the window background, so only the layout's own drawables show around the dialog
        // content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        activity?.let {
            // Scoped to the activity, so this dialog and the activity's other fragments share a
            // single SdkAuthViewModel.
            viewModel = ViewModelProvider(it, SdkAuthViewModelFactory(it)).get(SdkAuthViewModel::class.java)
            // Both observers are tied to the fragment's lifecycle. Error events go through
            // handleViewModelEvent, and country changes go through onCountryCodeChanged.
            viewModel?.navigateTo?.observe(this) { handleViewModelEvent(it) }
            viewModel?.currentCountryCode?.observe(this) { onCountryCodeChanged(it) }
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view tree can be freed. The cached view fields keep their
        // references until the next setupViews reassigns them.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        paused = true
        Log.debug(TAG, decodeString("") + paused)
    }

    override fun onResume() {
        super.onResume()
        paused = false
        // Puts focus back on the identifier field each time the dialog returns to the foreground.
        emailEditText?.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has assigned binding, which setupViews needs.
        setupViews()
    }

    private fun setupViews() {
        emailEditText = binding!!.loginForm.loginEmail
        passwordEditText = binding!!.loginForm.loginPassword
        emailLayout = binding!!.loginForm.emailHolder
        passwordLayout = binding!!.loginForm.passwordHolder

        // Uses the accessibility minimum button size as the touch area for each input layout, with
        // the matching edit text passed alongside it.
        val minAccessibleSize = resources.getDimensionPixelSize(R.dimen.accessibility_button_min_size)
        InputTouchUtil.expandTouchArea(binding!!.loginForm.usernameTextInputLayout, minAccessibleSize, binding!!.loginForm.loginEmail)
        InputTouchUtil.expandTouchArea(binding!!.loginForm.passwordTextInputLayout, minAccessibleSize, binding!!.loginForm.loginPassword)

        rootLayout = binding!!.loginForm.root
        // Keeps the form at least as wide as the dialog width resource, even when its content is
        // narrower.
        rootLayout?.setMinWidth(
                rootLayout?.resources!!.getDimensionPixelOffset(R.dimen.welcome_login_dialog_width))

        loginButton = binding!!.loginForm.loginActionBtn
        forgotPasswordButton = binding!!.loginForm.loginActionForgotPass
        progressContainer = binding!!.loginStatusGroup
        // The loading spinner is not part of LoginLayoutBinding. It is looked up by id on the root
        // and may therefore be null.
        loadingView = binding!!.root.findViewById<ProgressBar>(R.id.loading_view)
        signingInText = binding!!.loginStatusMessage
        showPasswordButton = binding!!.loginForm.showPassword
        passwordInlineError = binding!!.loginForm.passwordInlineError
        emailInlineError = binding!!.loginForm.emailInlineError
        recaptchaDisclaimer = binding!!.loginForm.recaptchaDisclaimer
        recaptchaCtaButton = binding!!.loginForm.recaptchaDisclaimerCta
        countryFlagPicker = binding!!.loginForm.countryPicker

        countryFlagPicker?.setOnClickListener { v: View -> showCountryPicker(v) }
        // Focuses the identifier field first, so the selected state set on the next line reflects
        // that focus.
        emailEditText?.requestFocus()
        emailLayout?.setSelected(emailEditText?.hasFocus() ?: false)
        // These focus listeners keep each holder's selected state matched to its field's focus
        // from here on.
        emailEditText?.setOnFocusChangeListener { v: View, hasFocus: Boolean -> onEmailFocusChanged(v, hasFocus) }
        passwordLayout?.setSelected(passwordEditText?.hasFocus() ?: false)
        passwordEditText?.setOnFocusChangeListener { v: View, hasFocus: Boolean -> onPasswordFocusChanged(v, hasFocus) }

        emailEditText?.addTextChangedListener(object :TextWatcher{
           override fun afterTextChanged(s: Editable) {
           }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Each change clears the identifier error and restores the normal background. It then
            // picks the layout: input matching the phone pattern shows the country picker, and
            // anything else hides it.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                emailInlineError?.visibility = GONE
                emailLayout?.setBackgroundResource(R.drawable.login_input_background)

                val textValue: String = s.toString()

                if (isValidPhoneInput(textValue)) {
                    switchToPhoneNumberUI()
                } else {
                    switchToEmailUI()
                }
            }
        })

        passwordEditText?.setOnEditorActionListener(object : TextView.OnEditorActionListener {

            // Treats three actions as a submit: the login IME action from resources, IME_NULL
            // (sent for a hardware Enter key) and Done.
            private fun isImeSubmitAction(actionId: Int): Boolean = actionId == resources.getInteger(R.integer.ime_action_login)
                    || actionId == EditorInfo.IME_NULL
                    || actionId == EditorInfo.IME_ACTION_DONE

            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                Log.verbose(TAG, decodeString("") + actionId + decodeString("") + event)
                // Returning true marks the action as handled. Any other action returns false and
                // keeps the default handling.
                return when {
                    // User pressed go/enter/done
                    isImeSubmitAction(actionId) -> {
                        attemptLogin()
                        true
                    }
                    else -> false
                }
            }
        })

        passwordEditText?.addTextChangedListener(object: TextWatcher {

            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Clears the password error only when the field is empty or holds at least
            // MIN_PASSWORD_CHARS characters. With the limit of 4, typing two characters leaves an
            // existing error visible, and the fourth character clears it.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                if (passwordEditText?.length() == 0) {
                    passwordInlineError?.visibility = GONE
                    passwordLayout?.setBackgroundResource(R.drawable.login_input_background)
                } else {
                    val value: Editable? = passwordEditText?.text
                    if ((value != null) && (value.length >= MIN_PASSWORD_CHARS)) {
                        passwordInlineError?.visibility = GONE
                        passwordLayout?.setBackgroundResource(R.drawable.login_input_background)
                    }
                }

                // The show/hide button appears only while there is text to reveal.
                showPasswordButton?.visibility = if (passwordEditText?.text.toString().isNotEmpty())
                    VISIBLE else View.GONE
            }
        })
        showPasswordButton?.setOnClickListener { v: View -> togglePasswordVisibility(v) }
        loginButton?.setOnClickListener { v: View -> onLoginClicked(v) }
        forgotPasswordButton?.setOnClickListener { v: View -> openForgotPassword(v) }
        binding!!.loginForm.loginActionHelp.setOnClickListener { v: View -> openLoginHelp(v) }

        // Without an activity, recaptchaManager stays null, and the comparison with true then
        // hides the disclaimer.
        recaptchaManager = activity?.let { RecaptchaManager(it) }
        //Only if we can do ReCaptcha we will show disclaimer
        recaptchaDisclaimer?.visibility = if (recaptchaManager?.canDoRecaptcha() == true) VISIBLE else View.GONE
        // Expanding the disclaimer hides the whole form and shows the CTA, and
        // onRecaptchaCtaClicked brings the form back.
        recaptchaDisclaimer?.setOnExpandListener { hideFormViews() }
        recaptchaCtaButton?.setOnClickListener { v: View -> onRecaptchaCtaClicked(v) }

    }

    private fun isValidPhoneInput(text: String): Boolean {
        // Requires both a full match of the decoded pattern and more than one character, so a
        // single character never switches to the phone layout. The Regex is compiled on every
        // call, which means once per keystroke.
        return Regex(decodeString("")).matches(text) && text.length > 1
    }

    private fun switchToEmailUI() {
        // Only the picker is hidden; the typed text is kept as it is.
        countryFlagPicker?.visibility = GONE
    }

    private fun switchToPhoneNumberUI() {
        // Each call resets the country to the app locale's country, so every phone-like keystroke
        // replaces a code chosen in the picker. Nothing is set when there is no context or the
        // view model returns no locale.
        context?.let {
            viewModel?.getCurrentAppLocale(it)?.country?.let {
                setCountryCode(it)
            }
        }
        countryFlagPicker?.visibility = VISIBLE
    }

    /**
     * Called when the disclaimer expands. The inline errors are hidden too, and
     * onRecaptchaCtaClicked does not show them again, so they reappear only when the code next
     * sets them visible.
     */
    private fun hideFormViews() {
        emailLayout?.visibility = View.GONE
        passwordLayout?.visibility = View.GONE
        loginButton?.visibility = View.GONE
        forgotPasswordButton?.visibility = View.GONE
        emailInlineError?.visibility = GONE
        passwordInlineError?.visibility = GONE
        recaptchaCtaButton?.visibility = VISIBLE
        hideKeyboard()
    }

    private fun onRecaptchaCtaClicked(v: View) {
        emailLayout?.visibility = VISIBLE
        passwordLayout?.visibility = VISIBLE
        loginButton?.visibility = VISIBLE
        forgotPasswordButton?.visibility = VISIBLE
        recaptchaCtaButton?.visibility = GONE
        // Restores the form controls but leaves both inline errors hidden, then sets up the
        // disclaimer's learn-more link.
        recaptchaDisclaimer?.setupClickableLearnMore()
    }

    /**
     * The public way to bring the form back after attemptLogin has switched to the progress view.
     */
    fun reset() {
        setProgressVisible(false)
    }

    private fun handleViewModelEvent(it: SdkAuthViewModel.Event) {
        when (it) {
            is SdkAuthViewModel.Event.ShowError -> {
                // A ShowError without a status is treated as a generic error, so it is still
                // logged below.
                val status = it.status ?: CommonStatus.GENERIC_ERROR
                // Only these four statuses are mapped to a StatusCode and shown inline. Every
                // other status is logged without any change to the UI, and the progress view is
                // left as it is.
                when {
                    CommonStatus.INVALID_PASSWORD_WHEN_EXISTING_USER.equals(status) -> showStatusError(StatusCode.INVALID_PASSWORD_WHEN_EXISTING_USER)
                    CommonStatus.INVALID_PASSWORD_WHEN_NEW_USER.equals(status) -> showStatusError(StatusCode.INVALID_PASSWORD_WHEN_NEW_USER)
                    CommonStatus.RETRY_LOGIN.equals(status) -> showStatusError(StatusCode.RETRY_LOGIN)
                    CommonStatus.SHARED_BILLING_ACCOUNT.equals(status) -> showStatusError(StatusCode.SHARED_BILLING_ACCOUNT)
                }
                // Logs the failure with the status code's numeric value and name for every error
                // status, mapped or not.
                val errorDetails = ErrorDetails(status.statusCode.value.toString(), status.statusCode.name, true, null, null)
                Logger.INSTANCE.logEvent(SignedInFailedWithErrors(errorDetails, AuthType.password))
            }
            else -> {}
        }
    }

    private fun attemptLogin() {
        // Clears the edit texts' built-in error popups; the separate inline error views are not
        // touched here.
        emailEditText?.setError(null)
        passwordEditText?.setError(null)
        val email = emailEditText?.getText().toString()
        emailText = email
        val pass = passwordEditText?.getText().toString()
        var cancel = false
        var focusView: View? = null


        // An empty password shows a service agent dialog. One option opens the login help page,
        // and the other lets the user try again. The attempt is also marked as blocked.
        if (ConnectivityUtils.isEmpty(pass)) {
            passwordInlineError?.setText(R.string.label_password_inline_error)
            passwordEditText?.hideKeyboard()
            val sdkActivity = requireActivity() as SdkBaseActivity

            sdkActivity.displayServiceAgentDialog(
                    getString(R.string.label_password_required),
                    getString(R.string.description_password_required_to_play),
                    getString(R.string.error_cta_create_password),
                    { openLoginHelpIn(email, sdkActivity) },
                    getString(R.string.error_cta_try_again),
                    null,
                    false)
            focusView = passwordEditText
            cancel = true
        }

        // Check for an email address or phone number.
        if (ConnectivityUtils.isEmpty(email)) {
            // This check runs after the password check. When both fields are empty, focus goes to
            // the identifier field while the password dialog is still shown.
            emailInlineError?.setText(R.string.invalid_email)
            focusView = emailEditText
            cancel = true
        }

        // Blocks submission only for empty fields; password length and identifier format are not
        // enforced here.
        if (cancel) {
            // There was an error; don't attempt login and focus on the errored form field.
            Log.info(TAG, decodeString(""))
            focusView?.requestFocus()
        } else {
            // Show a progress spinner, and Signing in... msg after kicking off
            // a background task to perform the user login attempt.
            signingInText?.setText(R.string.login_progress_signing_in)
            // Hides the keyboard and switches to the progress view before requesting a token, so
            // the form is off screen while the request runs.
            passwordEditText?.hideKeyboard()
            setProgressVisible(true)
            Log.info(TAG, decodeString("") + recaptchaManager?.canDoRecaptcha())
            // The credentials reach the view model only from this callback, so no login request is
            // made when recaptchaManager is null. The same view model method is called for both
            // email and phone input.
            recaptchaManager?.getRecaptcha(object : RecaptchaManager.RecaptchaResponseCallback {
                override fun onRecaptchaResponse(result: RecaptchaManager.RecaptchaResponse) {
                    viewModel!!.loginWithPhone(email, pass, result.token)
                }
            })
        }
    }

    /**
     * The user clicked the login button.
     *
     * @param v The login button
     */
    private fun onLoginClicked(v: View) {
        // This length check only marks the password field and sets its accessibility hint.
        // attemptLogin still runs afterwards, so a three-character password is flagged and still
        // submitted, because it is not empty.
        if (passwordEditText?.text.toString().length < MIN_PASSWORD_CHARS) {
            passwordInlineError?.visibility = VISIBLE
            passwordLayout?.setBackgroundResource(R.drawable.login_input_error_background)
            passwordLayout?.requestFocus()
            // The delegate stays on the field after the error clears, until another delegate
            // replaces it.
            passwordEditText?.setAccessibilityDelegate(object : View.AccessibilityDelegate(){
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.hintText = resources.getString(R.string.label_password_inline_error)
                }
            })
        }
        attemptLogin()
    }

    /**
     * The user clicked the 'Forgot Password' action button.
     *
     * @param v The forgot password button
     */
    private fun openForgotPassword(v: View) {
        // Uses loginHelpUrl, which is parsed again from helpUrlText on each access. The intent
        // action comes from decodeString.
        val intent = Intent(decodeString(""), loginHelpUrl)
        activity?.let {
            // Starts the activity only when an installed app can handle the intent. Without a
            // handler nothing happens, instead of an ActivityNotFoundException being thrown.
            if (intent.resolveActivity(it.getPackageManager()) != null) {
                startActivity(intent)
            }
        }
    }

    /**
     * Opens the login help page from the password required dialog.
     *
     * @param email The entered email address or phone number
     * @param it The activity showing the dialog
     */
    private fun openLoginHelpIn(email: String, it: SdkBaseActivity) {
        // Builds the same intent as openForgotPassword and checks it against the dialog activity's
        // package manager.
        val intent = Intent(decodeString(""), loginHelpUrl)
        if (intent.resolveActivity(it.getPackageManager()) != null) {
            startActivity(intent)
        }
    }

    /**
     * The user clicked the 'Help' action button.
     *
     * @param v The help button
     */
    private fun openLoginHelp(v: View) {
        // Unlike the two methods above, uses loginHelpUri, which is parsed once when the companion
        // object is initialised.
        val intent = Intent(decodeString(""), loginHelpUri)
        activity?.let {
            if (intent.resolveActivity(it.packageManager) != null) {
                startActivity(intent)
            }
        }
    }

    /**
     * Reacts when the focus of the Email EditText changes.
     *
     * @param v The editText for the username
     * @param hasFocus Has the user selected this field
     */
    private fun onEmailFocusChanged(v: View, hasFocus: Boolean) {
        emailLayout?.isSelected  = hasFocus
    }

    /**
     * Reacts when the focus of the Password EditText changes.
     *
     * @param v The editText for the password
     * @param hasFocus Has the user selected this field
     */
    private fun onPasswordFocusChanged(v: View, hasFocus: Boolean) {
        // Reads the field's focus directly instead of the hasFocus argument; inside a focus
        // callback the two agree.
        passwordLayout?.isSelected = passwordEditText?.hasFocus() ?: false
    }

    /**
     * Reacts when the user selects the 'show password' button.
     *
     * @param v The show password button
     */
    private fun togglePasswordVisibility(v: View) {
        if (!passwordVisible) {
            // A null transformation method shows the password as plain text.
            passwordEditText?.setTransformationMethod(null)
            // Moves the cursor back to the end after the transformation changes, so typing
            // continues after the last character.
            passwordEditText?.text?.let { passwordEditText?.setSelection(it.length) }
            showPasswordButton?.setText(getString( R.string.login_password_hide_label))
            passwordVisible = true
        } else {
            // A new PasswordTransformationMethod masks the characters again.
            passwordEditText?.setTransformationMethod(PasswordTransformationMethod())
            passwordEditText?.text?.let { passwordEditText?.setSelection(it.length) }
            showPasswordButton?.setText(getString(R.string.login_password_show_label))
            passwordVisible = false
        }
    }

    /**
     * Shows or hides the progress views and the login form
     *
     * @param visible Whether the progress views should be visible
     */
    private fun setProgressVisible(visible: Boolean) {
        // The progress views and the form always take opposite states, so passing true hides the
        // whole form.
        progressContainer?.visibility = if (visible) VISIBLE else View.GONE
        loadingView?.visibility = if (visible) VISIBLE else View.GONE
        rootLayout?.visibility = if (visible) View.GONE else VISIBLE
    }

    /**
     * Maps login attempt status errors to error text in the UI.
     *
     * @param statusCode The response status
     */
    private fun showStatusError(statusCode: StatusCode) {
        // The branches are keyed by the enum ordinal of the status code.
        when (statusCode.ordinal) {
            // These three ordinals share the account-not-found email message, and focus returns to
            // the identifier field.
            16, 14, 15 -> {
                emailInlineError?.visibility = VISIBLE
                emailLayout?.setBackgroundResource(R.drawable.login_input_error_background)
                emailInlineError?.setText(R.string.error_account_not_found_email_inline)

                // The delegate makes accessibility services read the error message as the field's
                // text and the field label as its hint.
                emailEditText?.setAccessibilityDelegate(LoginErrorAccessibilityDelegate(resources.getString(R.string.error_account_not_found_email_inline),
                        resources.getString(R.string.login_email_or_phone_label)))

                emailEditText?.requestFocus()
            }
            // Same handling as the branch above, but with the phone message.
            13 -> {
                emailInlineError?.visibility = VISIBLE
                emailLayout?.setBackgroundResource(R.drawable.login_input_error_background)
                emailInlineError?.setText(R.string.error_account_not_found_phone_inline)

                emailEditText?.setAccessibilityDelegate(LoginErrorAccessibilityDelegate(resources.getString(R.string.error_account_not_found_phone_inline),
                        resources.getString(R.string.login_email_or_phone_label)))
                emailEditText?.requestFocus()
            }
            // Marks the password field with the incorrect-password message and moves focus to it.
            17 -> {
                passwordInlineError?.visibility = VISIBLE
                passwordLayout?.setBackgroundResource(R.drawable.login_input_error_background)
                passwordInlineError?.setText(R.string.error_incorrect_password_inline)
                passwordEditText?.setAccessibilityDelegate(LoginErrorAccessibilityDelegate(resources.getString(R.string.error_incorrect_password_inline),
                        resources.getString(R.string.login_password_label)))
                passwordEditText?.requestFocus()
            }
            // Same password handling, with the no-password message.
            18 -> {
                passwordInlineError?.visibility = VISIBLE
                passwordLayout?.setBackgroundResource(R.drawable.login_input_error_background)
                passwordInlineError?.setText(R.string.label_no_password_inline_error)
                passwordEditText?.setAccessibilityDelegate(LoginErrorAccessibilityDelegate(resources.getString(R.string.label_no_password_inline_error),
                        resources.getString(R.string.login_password_label)))
                passwordEditText?.requestFocus()
            }
            // Shows the same phone message and sets the same focus as ordinal 13.
            105 -> {
                emailInlineError?.visibility = VISIBLE
                emailLayout?.setBackgroundResource(R.drawable.login_input_error_background)
                emailInlineError?.setText(R.string.error_account_not_found_phone_inline)

                emailEditText?.setAccessibilityDelegate(LoginErrorAccessibilityDelegate(resources.getString(R.string.error_account_not_found_phone_inline),
                        resources.getString(R.string.login_email_or_phone_label)))
                emailEditText?.requestFocus()
            }
            else -> Log.debug(TAG, decodeString("") + statusCode.name)
        }
    }

    private fun onCountryCodeChanged(phoneCode: PhoneCode?) {
        // A null code from the view model is ignored, and the current flag stays as it is.
        phoneCode?.let {
            setCountryCode(phoneCode.id)
        }
    }

    private fun showCountryPicker(v: View) {
        // The tag lookup prevents a second country selector from opening while one is already
        // shown.
        activity?.let { activity ->
            if (activity.supportFragmentManager.findFragmentByTag(decodeString("")) == null) {

                // Starts from the view model's current code and falls back to the app locale's
                // country. The result may be null.
                val initialCountryId: String? = viewModel?.currentCountryCode?.value?.id
                        ?: viewModel?.getCurrentAppLocale(activity)?.country

                CountrySelectorTakeoverDialogFragment
                        .newInstance(initialCountryId)
                        .show(activity.supportFragmentManager, decodeString(""))
            }
        }
    }

    private fun setCountryCode(countryCode: String) {
        selectedCountryCode = countryCode

        // Matches case-insensitively against the loaded countries. An empty list, or one not yet
        // loaded, leaves selectedCountry null.
        val selectedCountry = viewModel?.countries?.
                        value?.
                        firstOrNull { it -> countryCode.equals(it.code, true)}

        // Null when no country matches or the match has no code. A missing prefix or name becomes
        // an empty string inside the PhoneCode.
        formattedCountryCode = selectedCountry?.let {
            it.code?.let { code ->
                PhoneCode(code,
                it.phoneCodePrefix ?: "",
                it.name?.value ?: "").formattedCountryCode
            }
        }
        // The flag is updated with the given code even when no country matched.
        countryFlagPicker?.updateFlag(countryCode)
    }

    /**
     * Replaces what accessibility services read for a field: the text becomes the error message
     * and the hint becomes the field label, so the error is announced together with the field it
     * belongs to.
     */
    class LoginErrorAccessibilityDelegate(private val errorText: String, private val hintText: String) : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(v, info)
            info.text = errorText
            info.hintText = hintText
        }
    }

    companion object {
        // Lazily built key table for decodeString.
        @JvmField
        var decodeTable: CharArray? = null

        /**
         * These values are decoded once, when the companion object is initialised, and that first
         * call also fills decodeTable.
         */
        val TAG: String = decodeString("")
        /**
         * The shortest password that onLoginClicked and the password watcher accept without
         * showing an error.
         */
        const val MIN_PASSWORD_CHARS = 4
        /**
         * Parsed once at initialisation, unlike loginHelpUrl.
         */
        private val loginHelpUri: Uri = Uri.parse(decodeString(""))
        private val helpUrlText: String = decodeString("")

        /**
         * Defined as a getter, so each read parses helpUrlText into a new Uri.
         */
        val loginHelpUrl: Uri get() {
            return Uri.parse(helpUrlText)
        }

        /**
         * XORs each input character with the table entry at the same index. XOR with the same
         * table undoes itself, so applying the function twice returns the original input. An empty
         * input gives an empty string.
         */
        @JvmStatic
        fun decodeString(value: String): String {
            // The table is built once and kept in decodeTable. Each entry is the running key after
            // it is updated with the index, so every entry depends on all earlier ones, and the
            // modulo keeps values between 0 and 62.
            if (decodeTable == null) {
                val table = CharArray(32767)
                decodeTable = table
                var key = 3
                for (i in 0 until 32767) {
                    key = (key + (key xor i) + 83) % 63
                    table[i] = key.toChar()
                }
            }
            val table = decodeTable!!
            val data = CharArray(value.length)
            val chars = value.toCharArray()
            // Input character i always uses table entry i, so the same character maps differently
            // at different positions. Inputs must not be longer than the table's 32767 entries.
            for (i in 0 until value.length) {
                data[i] = (chars[i].code xor table[i].code).toChar()
            }
            return String(data)
        }
    }
}
