/*
 * Shows a PIN entry dialog for one profile. onCreateView inflates the layout, binds its child
 * views, gets a ProfilePinViewModel scoped to the host activity, and wires up the forgot-PIN link
 * and the input listeners. Pressing Done with at least four characters disables the field, swaps
 * it for a spinner and passes the profile id and PIN to the view model's selectProfile. Shorter
 * input shows the error icon, and any later edit hides it again. handlePinError resets the field
 * for another attempt and logs an ErrorOccurred event, and dismissing the dialog hides the
 * keyboard and cancels selection in the view model.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R
import databinding.SelectProfileCallbackAdapter
import app.tracking2.EventLogger
import app.tracking2.TrackingContext

class ProfilePinDialogFragment : AppCompatDialogFragment() {

    /**
     * Holds the bound views from onCreateView until onDestroyView sets it back to null; the !!
     * uses in onCreateView rely on it having just been assigned.
     */
    private var binding: SelectProfileCallbackAdapter? = null
    /**
     * Shortcuts to the binding's views, assigned once in onCreateView; every use goes through ?.,
     * so calls made before the view exists do nothing.
     */
    private var pinInput: EditText? = null
    private var progressBar: ProgressBar? = null
    private var errorIcon: ImageView? = null
    private var errorMessageView: NetflixTextView? = null

    private var progressShowing = false
    /**
     * Read from the arguments stored by newInstance; while it is null, processUserInputPin sends
     * no request.
     */
    private var profileId: String? = null
    private val errorReporter = TrackingContext(EventLogger())
    /**
     * Stays null when the fragment has no activity, which turns PIN submission and cancellation
     * into no-ops.
     */
    private var viewModel: ProfilePinViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        val view = inflater.inflate(R.layout.pin_dialog, container, false)
        // Binds the required child views; a missing one is reported by its resource name.
        var viewId = R.id.dialog_pin_progress_spinner
        val progressSpinner = ViewBindings.findChildViewById<ProgressBar>(view, viewId)
        if (progressSpinner != null) {
            viewId = R.id.pin_forgot
            val forgotPin = ViewBindings.findChildViewById<NetflixTextView>(view, viewId)
            if (forgotPin != null) {
                viewId = R.id.pin_ic_input_error
                val inputErrorIcon = ViewBindings.findChildViewById<ImageView>(view, viewId)
                if (inputErrorIcon != null) {
                    viewId = R.id.pin_input
                    val input = ViewBindings.findChildViewById<EditText>(view, viewId)
                    if (input != null) {
                        viewId = R.id.pin_message
                        val pinMessage = ViewBindings.findChildViewById<NetflixTextView>(view, viewId)
                        if (pinMessage != null) {
                            binding = SelectProfileCallbackAdapter(
                                view as ConstraintLayout,
                                progressSpinner,
                                forgotPin,
                                inputErrorIcon,
                                input,
                                pinMessage
                            )
                            profileId = arguments?.getString(argProfileIdKey)
                            // The provider is keyed on the activity, so every caller using that
                            // owner gets the same ProfilePinViewModel instance; the factory runs
                            // only when none exists yet.
                            activity?.let { context ->
                                viewModel = ViewModelProvider(
                                    context,
                                    ProfilePinViewModelFactory()
                                ).get(ProfilePinViewModel::class.java)
                            }
                            pinInput = binding!!.pinInput
                            progressBar = binding!!.progressSpinner
                            errorIcon = binding!!.inputErrorIcon
                            errorMessageView = binding!!.pinMessage

                            binding!!.forgotPin.setOnClickListener {
                                // Appends the profile id to urlPrefix and starts an activity only
                                // if the package manager resolves one, so a device without a
                                // handler ignores the tap instead of throwing
                                // ActivityNotFoundException.
                                val profileUri = Uri.parse(urlPrefix + profileId)
                                val intent = Intent(xorDecode(""), profileUri)
                                if (activity?.let { intent.resolveActivity(it.packageManager) } != null) {
                                    startActivity(intent)
                                }
                            }

                            initEditTextListeners()
                            focusPinInput()
                            return binding!!.root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the id left in viewId into its
        // name for the message.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException(xorDecode("") + resourceName)
    }

    private fun initEditTextListeners() {
        pinInput?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Any other action returns false, which leaves it to the editor's default
                // handling.
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return false
                }

                val pin = view.text.toString()
                // For example, "123" (length 3) only shows the error icon and keeps the field
                // editable, while "1234" is submitted; returning true consumes the Done action.
                if (!longEnoughToManuallySubmit(pin.length)) {
                    showErrorIcon(true)
                    return true
                }

                // Disabling the field blocks a second submission until handlePinError enables it
                // again.
                view.isEnabled = false
                showProgress(true)
                processUserInputPin(pin)
                return true
            }
        })

        pinInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }

            override fun afterTextChanged(editable: Editable?) {
                // This also runs for the clear() in handlePinError, which is why that method shows
                // the icon only after clearing.
                showErrorIcon(false)
            }
        })
    }

    /**
     * Only a lower bound applies: 3 characters fail, and 4 or more pass.
     */
    private fun longEnoughToManuallySubmit(length: Int): Boolean = length >= 4

    private fun processUserInputPin(pin: String) {
        val id = profileId
        if (id != null) {
            // The outcome is not returned here; it comes back as an event on the view model's
            // navigateTo.
            viewModel?.selectProfile(id, pin)
        }
    }

    private fun showErrorIcon(show: Boolean) {
        errorIcon?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Hides the keyboard while the input is still attached, then cancels, which makes the view
        // model post Event.Cancelled.
        pinInput?.let { hideSoftKeyboard(it) }
        viewModel?.cancelPinSelection()
        super.onDismiss(dialog)
    }

    fun showProgress(showProgress: Boolean) {
        progressShowing = showProgress
        progressBar?.visibility = if (showProgress) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the field's layout space while the spinner shows.
        pinInput?.visibility = if (showProgress) View.INVISIBLE else View.VISIBLE
    }

    fun handlePinError(status: Status) {
        // Undoes the submit state: it clears the PIN and re-enables the field that onEditorAction
        // disabled.
        pinInput?.text?.clear()
        pinInput?.isEnabled = true
        errorMessageView?.setText(R.string.label_pin_error)
        // Set after clear(), whose text-change callback hides the icon; in the other order, the
        // icon would end up hidden.
        errorIcon?.visibility = View.VISIBLE
        showProgress(false)
        focusPinInput()

        // A null message becomes empty text, so the details array always holds exactly one entry.
        val message = status.message ?: ""
        val details = ErrorDetails(
            status.getStatusCode().name,
            status.getStatusCode().value.toString(),
            true,
            null,
            arrayOf(message)
        )
        val occurred = ErrorOccurred(
            null,
            ErrorType.identity,
            details,
            NetflixPlatformProvider.gamePlaySessionId
        )
        Logger.INSTANCE.logEvent(occurred)
    }

    private fun focusPinInput() {
        val input = pinInput ?: return
        // If the field already has focus, the keyboard opens at once; otherwise the listener below
        // opens it 100 ms after focus arrives.
        if (input.isFocused) {
            showSoftKeyboard(input)
            return
        }

        // This replaces any earlier focus listener and stays in place, so every later gain of
        // focus also opens the keyboard.
        input.setOnFocusChangeListener { _, hasFocus ->
            input.postDelayed({
                if (hasFocus) {
                    showSoftKeyboard(input)
                }
            }, 100)
        }
        input.requestFocus()
    }

    private fun showSoftKeyboard(view: View) {
        // With no activity the manager is null and the call does nothing.
        val manager = activity?.let { it.getSystemService(xorDecode("")) as InputMethodManager }
        manager?.showSoftInput(
            view,
            InputMethodManager.SHOW_IMPLICIT
        )
    }

    private fun hideSoftKeyboard(view: View) {
        val manager = activity?.let { it.getSystemService(xorDecode("")) as InputMethodManager }
        manager?.hideSoftInputFromWindow(
            view.windowToken,
            InputMethodManager.HIDE_IMPLICIT_ONLY
        )
    }

    companion object {
        const val TAG = ""

        /**
         * Declared before the decoded fields below, so its null initializer runs first and their
         * xorDecode calls then fill the table; in the other order, the null would wipe a table
         * already built.
         */
        @JvmField
        var xorKeys: CharArray? = null

        private val argProfileIdKey = xorDecode("")

        private val urlPrefix = xorDecode("")

        /**
         * The profile id travels in the arguments bundle, which the framework restores when it
         * recreates the fragment.
         */
        fun newInstance(profileId: String): ProfilePinDialogFragment {
            val args = Bundle()
            args.putString(argProfileIdKey, profileId)
            return ProfilePinDialogFragment().apply {
                arguments = args
            }
        }

        /**
         * Computes the XOR key table.
         *
         * @param length the number of keys to compute
         * @param seed the start value of the key sequence
         */
        private fun getXorKeys(length: Int, seed: Int): CharArray {
            val key = CharArray(length)
            var state = seed
            for (i in key.indices) {
                // Each value depends on the previous state and the index; because every term is
                // non-negative, each key stays within 0 to 62.
                state = (state + (state xor i) + 91) % 63
                key[i] = state.toChar()
            }
            return key
        }

        /**
         * Decodes a string obfuscated with the XOR key table, building the table on first use.
         */
        @JvmStatic
        fun xorDecode(encoded: String): String {
            if (xorKeys == null) {
                // Built once with 32767 entries and seed 3, then reused; encoded must not be
                // longer than that, or indexing keys throws.
                xorKeys = getXorKeys(32767, 3)
            }
            val keys = xorKeys!!
            val chars = CharArray(encoded.length)
            val encodedChars = encoded.toCharArray()
            for (i in 0 until encoded.length) {
                // chars[i] is still zero in the new array, so each output char is simply the
                // encoded char XOR the key at the same index; empty input gives an empty string.
                chars[i] = ((encodedChars[i].code xor keys[i].code) + chars[i].code).toChar()
            }
            return String(chars)
        }
    }
}
