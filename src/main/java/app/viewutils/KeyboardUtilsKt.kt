/*
 * Hides the soft keyboard from a fragment or a text field by asking the input method service to
 * hide input for a window token.
 */
package app.viewutils

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText

internal fun Fragment.hideKeyboard() {
    // Returns without doing anything when the fragment has no context or the service is not an
    // InputMethodManager.
    val imm = context?.getSystemService(RoundRectOutlineProvider.decode("")) as? InputMethodManager ?: return
    // When nothing has focus, a new View built from the context is used instead. That view is not
    // attached to any window.
    val focus = activity?.currentFocus ?: View(context)
    imm.hideSoftInputFromWindow(focus.windowToken, 0)
}

internal fun TextInputEditText.hideKeyboard() {
    // Unlike the fragment version, this cast is unchecked and throws if the service has another
    // type.
    val imm = context.getSystemService(RoundRectOutlineProvider.decode("")) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}
