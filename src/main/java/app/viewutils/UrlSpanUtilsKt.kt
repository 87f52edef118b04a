/*
 * Replaces every URLSpan in a spannable with a NoUnderlineUrlSpan that has the same URL and range,
 * then shows the result in this text view.
 */
package app.viewutils

import android.text.Spannable
import android.text.style.URLSpan
import com.netflix.mediaclient.ui.widget.NetflixTextView

internal fun NetflixTextView.replaceUrlSpans(spannable: Spannable) {
    // getSpans returns an array, so removing spans inside the loop does not disturb the iteration.
    // Any NoUnderlineUrlSpan already present also matches and is replaced.
    for (span in spannable.getSpans(
        0,
        spannable.length,
        URLSpan::class.java
    )) {
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        spannable.removeSpan(span)
        spannable.setSpan(
            NoUnderlineUrlSpan(span.url),
            start,
            end,
            0
        )
    }
    // The spannable was changed in place before it is set as the text.
    text = spannable
}
