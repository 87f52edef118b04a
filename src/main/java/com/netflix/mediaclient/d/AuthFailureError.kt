/*
 * Holds two fixed sizes and an enabled flag that starts true, and offers a static helper that puts
 * text on a TextView after swapping every link span for one drawn without an underline.
 */
package com.netflix.mediaclient.d

import android.text.Spannable
import android.text.TextPaint
import android.text.style.URLSpan
import android.widget.TextView

class AuthFailureError {
    private var enabled = true

    val smallSize = 24
    val largeSize = 72

    val isEnabled: Boolean
        get() = enabled
    val isDisabled: Boolean
        get() = false
    val isHidden: Boolean
        get() = false

    companion object {

        /**
         * Sets the text of the view, replacing every link span with one that is drawn without underline.
         */
        @JvmStatic
        fun setTextWithoutUnderline(view: TextView, spannable: Spannable) {
            // The spans are copied into an array first, so removing and adding spans inside the
            // loop does not change what the loop visits.
            val urls = spannable.getSpans(0, spannable.length, URLSpan::class.java)
            for (span in urls) {
                val start = spannable.getSpanStart(span)
                val end = spannable.getSpanEnd(span)
                // The old span is removed before the new one is added at the same start and end,
                // so each link keeps its range and URL.
                spannable.removeSpan(span)

                val newSpan = object : URLSpan(span.url) {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // The super call applies the normal link styling first, so only the
                        // underline is turned off and the link color stays.
                        ds.isUnderlineText = false
                    }
                }
                spannable.setSpan(newSpan, start, end, 0)
            }
            view.text = spannable
        }
    }
}
