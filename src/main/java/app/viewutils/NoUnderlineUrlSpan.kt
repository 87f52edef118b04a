package app.viewutils

import android.text.TextPaint
import android.text.style.URLSpan

/**
 * URL span that is drawn without an underline.
 */
internal class NoUnderlineUrlSpan(url: String?) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
