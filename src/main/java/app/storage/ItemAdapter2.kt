package app.storage

import android.webkit.CookieManager

/**
 * One operation on the WebView cookie store, run by [CookieUtils] once the store is available.
 */
fun interface ItemAdapter2 {
    fun apply(manager: CookieManager)
}
