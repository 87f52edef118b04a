/*
 * Shows an account settings web page in the web view inherited from ExternalLinkActivity. The
 * companion's startActivity checks the URL, stores it in an intent extra, adds the session key and
 * then launches the screen. onCreate adds a script bridge whose exit() lets the page close the
 * screen.
 */
package com.netflix.mediaclient.ui.web_view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.util.ConnectivityUtils
import app.logging.BaseLogger

class AccountWebViewActivity : ExternalLinkActivity() {
    companion object : BaseLogger(ExternalLinkActivity.decode("")) {
        private val emptyUrlMessage: String = ExternalLinkActivity.decode("")
        private val urlErrorPrefix: String = ExternalLinkActivity.decode("")
        private val urlErrorSuffix: String = ExternalLinkActivity.decode("")
        private val urlExtraKey: String = ExternalLinkActivity.decode("")

        /**
         * Starts [AccountWebViewActivity] for the given URL.
         */
        fun startActivity(activity: Activity, url: String, netflixActivitySessionKey: String) {
            // Throws IllegalArgumentException before anything is launched if createIntent rejects
            // the URL.
            val intent = createIntent(activity, url)
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            activity.startActivity(intent)
        }

        private fun createIntent(context: Context, url: String): Intent {
            if (ConnectivityUtils.isEmpty(url)) {
                throw IllegalArgumentException(emptyUrlMessage)
            } else if (!URLUtil.isNetworkUrl(url)) {
                throw IllegalArgumentException("$urlErrorPrefix$url$urlErrorSuffix")
            }

            // Targets this activity explicitly and carries the URL under the private urlExtraKey.
            return Intent(context, AccountWebViewActivity::class.java).apply {
                putExtra(urlExtraKey, url)
            }
        }
    }

    override val uiScreen get() = AppView.accountSettings

    override val netflixActivityResult: NetflixActivityResult get() = NetflixActivityResult.EndUiFlow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the page's script close this screen through ResponseToastJSBridge.exit().
        binding.externalWebView.addJavascriptInterface(
            ResponseToastJSBridge(),
            ExternalLinkActivity.decode(""),
        )
    }

    /**
     * WebView calls these annotated methods from page script on its own thread, not on the main
     * thread.
     */
    inner class ResponseToastJSBridge {
        @JavascriptInterface
        fun exit() {
            // Skips finish() when the screen is already closing, so repeated exit() calls from the
            // page have no further effect.
            if (!isFinishing) {
                finish()
            }
        }
    }
}
