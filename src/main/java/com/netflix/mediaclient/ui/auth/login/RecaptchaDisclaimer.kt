package com.netflix.mediaclient.ui.auth.login

import android.content.Context
import android.util.AttributeSet
import com.netflix.mediaclient.ui.widget.NetflixTextView

/**
 * The reCAPTCHA notice under the sign-in form. A tap expands it, which tells the expand
 * listener; [setupClickableLearnMore] makes it expandable again.
 */
class RecaptchaDisclaimer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NetflixTextView(context, attrs) {
    private var onExpand: (() -> Unit)? = null

    init {
        setupClickableLearnMore()
    }

    fun setOnExpandListener(listener: () -> Unit) {
        onExpand = listener
    }

    fun setupClickableLearnMore() {
        setOnClickListener {
            setOnClickListener(null)
            onExpand?.invoke()
        }
    }
}
