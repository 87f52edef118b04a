/*
 * Hosts a WebView that shows an http(s) page passed in through an Intent built by the companion's
 * startActivity. The companion validates the URL and stores three extras: the URL, a Bundle of app
 * and device string values, and an AppView ordinal. onStart reads the URL and calls loadUrl once,
 * which installs the two inner client classes. Until onPageFinished makes the WebView visible, a
 * flipper shows its other child. Every page finish, and each error the clients handle, calls
 * endRenderNavigationLevelSession with SUCCESS or ERROR. Navigations to the same host as the
 * starting URL are reloaded with the Bundle entries added as query parameters.
 */
package com.netflix.mediaclient.ui.web_view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.webkit.ConsoleMessage
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings

import com.netflix.cl.model.AppView
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.widget.SafeViewFlipper
import com.netflix.mediaclient.util.ActivityUtils
import com.netflix.mediaclient.util.AppUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.WebViewUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.ExternalWebBinding
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

import app.device.id.DeviceIdBase

import app.eventlog.CrashHandlerInstaller

open class ExternalLinkActivity : SdkBaseActivity() {

    /**
     * Inner class, so it reads the activity's intent and calls setWebViewVisibility and
     * endRenderNavigationLevelSession directly; one instance is created per loadUrl call and kept
     * in webViewClient.
     */
    inner class ExternalWebViewClient : WebViewClient() {

        // Set when the history should be cleared once the next page has finished loading.
        private var historyCleared: Boolean = false

        /**
         * Original URL seen at the previous page finish, compared against the next one to decide
         * whether a pending history clear should run.
         */
        private var lastOriginalUrl: String? = null

        /**
         * Only arms the flag; the WebView history is actually cleared later, in onPageFinished,
         * once a page with a different original URL has loaded.
         */
        fun clearHistory() {
            historyCleared = true
        }

        override fun onLoadResource(view: WebView, url: String) {
            super.onLoadResource(view, url)
        }

        /**
         * Runs after each page load, so the flipper switches to the WebView only after the first
         * page has rendered.
         */
        override fun onPageFinished(view: WebView, url: String) {
            val originalUrl: String? = view.originalUrl

            // The clear waits for a different original URL so that the finish of the page being
            // left does not consume the flag; after the new page loads, Back cannot return to
            // earlier pages.
            if (historyCleared && !StringUtils.isSameUrl(lastOriginalUrl, originalUrl)) {
                view.clearHistory()
                historyCleared = false
            }

            lastOriginalUrl = originalUrl

            // setWebViewVisibility ignores repeated calls with the same value, so calling it on
            // every finish advances the flipper at most once.
            setWebViewVisibility(true)

            endRenderNavigationLevelSession(RenderCompletionReason.SUCCESS)

            super.onPageFinished(view, url)
        }

        @Deprecated(
            "Use [onReceivedError(WebView, WebResourceRequest, WebResourceError)]" +
                " instead.",
        )
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // Skips reporting when ActivityUtils.isValid says the activity is no longer usable;
            // the session is then not ended either.
            if (!ActivityUtils.isValid(this@ExternalLinkActivity)) {
                return
            }

            // Message order is prefix, failing URL, code separator, error code, description
            // separator, description.
            val message: String = buildString {
                append(errorPrefix)
                append(failingUrl)
                append(errorCodeSeparator)
                append(errorCode)
                append(descriptionSeparator)
                append(description)
            }

            CrashHandlerInstaller.reportException(Throwable(message))

            endRenderNavigationLevelSession(RenderCompletionReason.ERROR)
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
            if (!ActivityUtils.isValid(this@ExternalLinkActivity)) {
                return
            }

            // On the WebResourceRequest-based overload the URL and description come from the
            // request and error objects; otherwise the report matches the deprecated overload, and
            // this one also writes it to the error log.
            val requestUrl: Uri? = request.url
            val errorCode: Int = error.errorCode
            val errorDescription: CharSequence? = error.description

            val message: String = buildString {
                append(errorPrefix)
                append(requestUrl)
                append(errorCodeSeparator)
                append(errorCode)
                append(descriptionSeparator)
                append(errorDescription)
            }

            Log.errorFormat(logTag, receivedErrorFormat, message)

            CrashHandlerInstaller.reportException(Throwable(message))

            endRenderNavigationLevelSession(RenderCompletionReason.ERROR)
        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            super.onReceivedHttpError(view, request, errorResponse)

            // Any HTTP error response ends the session with ERROR before the status is logged, and
            // this overload has no activity validity check.
            endRenderNavigationLevelSession(RenderCompletionReason.ERROR)

            val message: String = buildString {
                append(httpStatusPrefix)
                append(errorResponse.statusCode)
            }
            Log.info(httpLogTag, message)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // The Bundle placed in the intent by buildIntent; without it every navigation goes
            // ahead unchanged.
            val params: Bundle? = this@ExternalLinkActivity.intent.getBundleExtra(bundleExtraKey)
            return try {
                // Returning true cancels the WebView's own navigation, because the rewritten URL
                // has already been loaded in its place; any exception is logged and turns into
                // false, so the original navigation proceeds.
                if (params != null && request != null && isInitialHost(request.url)) {
                    val url: String = request.url.toString()
                    val newUrl: String = addParametersToUrl(url, params)
                    if (view != null) {
                        view.loadUrl(newUrl)
                    }
                    true
                } else {
                    false
                }
            } catch (e: Exception) {
                Log.error(httpLogTag, shouldOverrideErrorMessage)
                false
            }
        }

        /**
         * Compares hosts case-insensitively against the URL extra the activity was started with; a
         * missing extra or either host being null gives false.
         */
        private fun isInitialHost(url: Uri?): Boolean {
            val initialUrl: String = this@ExternalLinkActivity.intent.getStringExtra(urlKey) ?: return false
            val initialHost: String? = Uri.parse(initialUrl).host
            val host: String? = url?.host
            return initialHost != null && host != null && initialHost.equals(host, ignoreCase = true)
        }

        /**
         * Appends every entry of the bundle to the url as a query parameter.
         */
        fun addParametersToUrl(url: String, gameInfoBundleParams: Bundle): String {
            val uri: Uri = Uri.parse(url)
            val builder = uri.buildUpon()
            val paramKeys = gameInfoBundleParams.keySet()
            paramKeys.forEach {
                builder.appendQueryParameter(it, gameInfoBundleParams.getString(it))
            }
            return builder.build().toString()
        }
    }

    inner class ExternalWebClient : WebChromeClient() {
        /**
         * Writes each page console message to the debug log as message, line number and source,
         * and returns true to mark it handled.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            val message: String = buildString {
                append(consoleMessage.message())
                append(lineSeparator)
                append(consoleMessage.lineNumber())
                append(sourceSeparator)
                append(consoleMessage.sourceId())
            }
            Log.debug(consoleLogTag, message)
            return true
        }
    }

    /**
     * Mirrors which flipper child is showing; it starts false, so the first
     * setWebViewVisibility(true) advances the flipper once.
     */
    private var webViewVisible = false

    lateinit var binding: ExternalWebBinding

    /**
     * Stays null until loadUrl runs; onStart uses this to load only once across restarts, and
     * onNewIntent uses it to arm the history clear.
     */
    private var webViewClient: ExternalWebViewClient? = null

    private val activityName: NetflixActivityStateManager.NetflixActivityName =
        NetflixActivityStateManager.NetflixActivityName.ExternalLinkActivity

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName get() = activityName

    override val netflixActivityResult: NetflixActivityResult get() = NetflixActivityResult.EndUiFlow

    override val uiScreen: AppView get() {
        // A missing extra gives -1, for which getOrNull returns null, so the screen falls back to
        // AppView.webView; stored value 2 selects the third AppView constant, so it depends on the
        // enum order at launch.
        val view: Int = intent.getIntExtra(decode(""), -1)
        return AppView.values().getOrNull(view) ?: AppView.webView
    }

    /**
     * Must run after onCreate, because it reads binding, a lateinit property that is only assigned
     * there.
     */
    fun loadUrl(url: String) {
        val webSettings = binding.externalWebView.settings
        WebViewUtils.setProperties(webSettings)
        binding.externalWebView.webChromeClient = ExternalWebClient()

        val webViewClient = ExternalWebViewClient()
        this.webViewClient = webViewClient
        binding.externalWebView.webViewClient = webViewClient
        // Arms the history clear so that history left from before this load is dropped once the
        // first page finishes.
        webViewClient.clearHistory()

        @Suppress("ClickableViewAccessibility")
        binding.externalWebView.setOnTouchListener { v, event ->
            when (event.action) {
                // Taking focus on press and release lets the WebView receive key input; returning
                // false below leaves the touch to the WebView's own handling.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
                    if (!v.hasFocus())
                        v.requestFocus()
                }
            }
            false
        }

        val finalUrl: String = buildString {
            append(decode(""))
            append(url)
        }
        Log.info(decode(""), finalUrl)
        // The built finalUrl is only logged; the WebView loads the plain url.
        binding.externalWebView.loadUrl(url)
    }

    override fun onBackPressed() {
        // Step -1 asks whether there is a previous page in WebView history; only when there is
        // none does Back reach the activity and close it.
        if (binding.externalWebView.canGoBackOrForward(-1)) {
            binding.externalWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppUtils.isDebuggable(this)) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        // Finds the views one at a time, updating id before each lookup, so that when one is
        // missing the exception below names that resource.
        val view = layoutInflater.inflate(R.layout.external_web, null, false)
        var id = R.id.centered_logo
        if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
            val root = view as LinearLayout
            id = R.id.externalWebView
            val externalWebView = ViewBindings.findChildViewById<WebView>(view, id)
            if (externalWebView != null) {
                id = R.id.flipper
                val flipper = ViewBindings.findChildViewById<SafeViewFlipper>(view, id)
                if (flipper != null) {
                    id = R.id.web_toolbar
                    val webToolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
                    if (webToolbar != null) {
                        binding = ExternalWebBinding(root, externalWebView, flipper, webToolbar)
                        setContentView(binding.root)
                        // The toolbar's navigation button calls the superclass onBackPressed,
                        // skipping the WebView history walk in this class's override.
                        binding.webToolbar.setNavigationOnClickListener { super.onBackPressed() }
                        return
                    }
                }
            }
        }
        val resourceName: String = view.resources.getResourceName(id)
        throw NullPointerException(decode("") + resourceName)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        Log.warn(decode(""), decode(""))

        val extraUrl: String? = intent.getStringExtra(decode(""))
        // The return inside this inline let leaves onNewIntent itself, so a non-network URL is
        // logged and ignored while the current page stays loaded.
        extraUrl?.let { url ->
            if (!URLUtil.isNetworkUrl(url)) {
                val invalidUrl: String = decode("") + url + decode("")
                Log.error(decode(""), invalidUrl)
                return
            }
            // Switches the flipper away from the WebView until the new page finishes, and arms the
            // history clear so Back cannot return to the previous page.
            setWebViewVisibility(false)
            webViewClient?.clearHistory()
            binding.externalWebView.loadUrl(url)
        }
    }

    override fun onStart() {
        super.onStart()

        // Three outcomes: a missing URL extra returns from onStart without finishing; a network
        // URL loads only on the first start and returns; an invalid URL, or a null intent, is
        // logged and the activity finishes.
        intent?.let { intent ->
            val url: String = intent.getStringExtra(decode("")) ?: return
            if (URLUtil.isNetworkUrl(url)) {
                if (webViewClient == null) loadUrl(url)
                return
            }
            val invalidUrl: String = buildString {
                append(decode(""))
                append(url)
                append(decode(""))
            }
            Log.error(decode(""), invalidUrl)
        } ?: Log.warn(decode(""), decode(""))

        finish()
    }

    fun setWebViewVisibility(visibility: Boolean) {
        // Each flipper advance is paired with flipping the flag, so the flag and the shown child
        // keep toggling together.
        if (visibility != webViewVisible) {
            Log.debug(decode(""), decode("") + webViewVisible)
            binding.flipper.showNext()
            webViewVisible = !webViewVisible
        }
    }

    companion object {
        /**
         * Declared before the init blocks, so its null initializer runs first and decode can build
         * the table during companion initialisation.
         */
        var keyTable: CharArray? = null

        private lateinit var invalidUrlPrefix: String
        private lateinit var playerIdKey: String
        private lateinit var sdkVersionKey: String
        private lateinit var bundleExtraKey: String
        private lateinit var invalidUrlSuffix: String
        private lateinit var platform: String
        private lateinit var appVersionKey: String
        private lateinit var platformKey: String
        private lateinit var emptyUrlMessage: String
        private lateinit var appViewKey: String
        private lateinit var urlKey: String
        private lateinit var appNameKey: String
        private lateinit var appName: String
        private lateinit var packageNameKey: String
        private lateinit var deviceIdKey: String

        private lateinit var receivedErrorFormat: String
        private lateinit var logTag: String
        private lateinit var errorCodeSeparator: String
        private lateinit var errorPrefix: String
        private lateinit var httpStatusPrefix: String
        private lateinit var httpLogTag: String
        private lateinit var shouldOverrideErrorMessage: String
        private lateinit var descriptionSeparator: String

        private lateinit var consoleLogTag: String
        private lateinit var lineSeparator: String
        private lateinit var sourceSeparator: String

        /**
         * These init blocks run in source order when the companion is first initialised, so every
         * lateinit string below is assigned before any instance or companion method reads it.
         */
        init {
            initStrings(false)
            initViewClientStrings(false)
        }

        init {
            initWebClientStrings(false)
        }

        /**
         * With reinit true the body runs twice; either way each string is assigned again from
         * decode.
         */
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            invalidUrlPrefix = decode("")
            playerIdKey = decode("")
            sdkVersionKey = decode("")
            bundleExtraKey = decode("")
            invalidUrlSuffix = decode("")
            platform = decode("")
            appVersionKey = decode("")
            platformKey = decode("")
            emptyUrlMessage = decode("")
            appViewKey = decode("")
            urlKey = decode("")
            appNameKey = decode("")
            appName = decode("")
            packageNameKey = decode("")
            deviceIdKey = decode("")
        }

        fun initViewClientStrings(reinit: Boolean) {
            if (reinit) {
                initViewClientStrings(false)
            }
            receivedErrorFormat = decode("")
            logTag = decode("")
            errorCodeSeparator = decode("")
            errorPrefix = decode("")
            httpStatusPrefix = decode("")
            httpLogTag = decode("")
            shouldOverrideErrorMessage = decode("")
            descriptionSeparator = decode("")
        }

        fun initWebClientStrings(reinit: Boolean) {
            if (reinit) {
                initWebClientStrings(false)
            }
            consoleLogTag = decode("")
            lineSeparator = decode("")
            sourceSeparator = decode("")
        }

        /**
         * Builds the 0x7fff-entry table on first call, where each entry comes from the previous
         * one and the index and stays in 0..62 because of the % 63; each output character is then
         * the input character XORed with the table entry at the same index.
         */
        fun decode(input: String): String {
            var j: Int
            var k: Int
            if (keyTable == null) {
                keyTable = CharArray(0x7fff)
                j = 3
                k = 0
                while (k < 0x7fff) {
                    j = (j + (j xor k) + 44) % 63
                    keyTable!![k] = j.toChar()
                    k += 1
                }
            }
            val result = CharArray(input.length)
            val chars = input.toCharArray()
            k = 0
            while (k < input.length) {
                // Kotlin's infix xor binds more loosely than +, so the table entry is first added
                // to result[k], which is still zero here, and the sum is XORed with the input
                // character.
                result[k] = (chars[k].code xor keyTable!![k].code + result[k].code).toChar()
                k += 1
            }
            return String(result)
        }

        /**
         * Rejects an empty URL first, then any non-http(s) URL, throwing IllegalArgumentException
         * before an Intent is built.
         */
        private fun buildIntent(
            context: Context,
            url: String,
            playerId: String?,
            appView: AppView
        ): Intent {
            if (StringUtils.isEmpty(url)) {
                throw IllegalArgumentException(emptyUrlMessage)
            }
            if (!URLUtil.isNetworkUrl(url)) {
                throw IllegalArgumentException(
                    buildString {
                        append(invalidUrlPrefix)
                        append(url)
                        append(invalidUrlSuffix)
                    }
                )
            }
            val intent = Intent(context, ExternalLinkActivity::class.java).apply {
                putExtra(urlKey, url)
                putExtra(bundleExtraKey, buildBundle(context, playerId))
                // Stores the ordinal, which uiScreen maps back to an AppView and which defaults to
                // webView when it is out of range.
                putExtra(appViewKey, appView.ordinal)
            }
            return intent
        }

        private fun buildBundle(context: Context, playerId: String?): Bundle {
            val bundle = Bundle().apply {
                // The player id is added only when it is non-null; the other six entries are
                // always present, and each one becomes a query parameter in addParametersToUrl.
                playerId?.let { putString(playerIdKey, playerId) }
                putString(appNameKey, appName)
                putString(
                    packageNameKey,
                    context.applicationContext.packageName,
                )
                putString(deviceIdKey, DeviceIdBase.buildDeviceString())
                putString(appVersionKey, AppUtils.getAppVersion(context))
                putString(platformKey, platform)
                // Stored as a string because addParametersToUrl reads every entry with getString.
                putString(sdkVersionKey, Build.VERSION.SDK_INT.toString())
            }
            return bundle
        }

        /**
         * Because playerId has a default but the following parameters do not, callers that omit it
         * must pass appView and netflixActivityId by name.
         */
        fun startActivity(
            activity: Activity,
            url: String,
            playerId: String? = null,
            appView: AppView,
            netflixActivityId: String
        ) {
            buildIntent(activity, url, playerId, appView).apply {
                // The session key is attached before the Intent is handed to
                // activity.startActivity, and any validation failure in buildIntent throws before
                // anything starts.
                NetflixActivity.addNetflixActivitySessionKey(this, netflixActivityId)
            }.also(activity::startActivity)
        }
    }
}
