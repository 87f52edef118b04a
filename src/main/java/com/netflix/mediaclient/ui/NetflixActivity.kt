/*
 * A base activity that localizes its configuration, reports an outcome to callers and manages
 * dialogs and render sessions. Creation registers the activity with NetflixActivityStateManager
 * and UserLifecycleObservers, and start, stop and explicit finish report to the same manager. Each
 * launch or new intent must carry a session-key string extra, which is collected into
 * pendingResultKeys. When the activity is destroyed while finishing, every collected key receives
 * netflixActivityResult through NetflixActivityResultHolder. Dialogs go through displayDialog,
 * which keeps at most one tracked dialog. Render navigation sessions are tracked one at a time by
 * renderSessionHolder.
 */
package com.netflix.mediaclient.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import androidx.appcompat.app.AppCompatActivity
import callbacks.UserLifecycleObservers
import com.netflix.mediaclient.util.l10n.LocalPushPayload as ContextUtils
import app.logging.exclusive.ExclusiveActionTracker
import com.google.android.play.core.splitcompat.SplitCompat
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.action.RenderNavigationLevel
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.error.AlertDialogDescriptor
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.service.user.LocaleManager
import com.netflix.mediaclient.ui.widget.AlertDialogFactory
import com.netflix.mediaclient.ui.widget.UpdateDialog
import com.netflix.mediaclient.util.AppUtils
import com.netflix.mediaclient.util.DialogUtils
import com.netflix.mediaclient.util.l10n.UserLocale
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import java.util.Locale

abstract class NetflixActivity : AppCompatActivity() {
    /**
     * Bound to the main looper in onCreate and passed to AlertDialogFactory, so showing a
     * service-agent dialog before onCreate throws because this lateinit is not yet set.
     */
    private lateinit var mainHandler: Handler
    /**
     * The last dialog shown by displayDialog; it is dismissed when a newer dialog replaces it or
     * when the activity is destroyed.
     */
    private var currentDialog: UpdateDialog? = null
    open val origination: AppView?
        get() = null
    /**
     * Tracks at most one RenderNavigationLevel in currentLevel between the start and end
     * render-session calls.
     */
    private val renderSessionHolder = ExclusiveActionTracker()
    private val dialogLock = Any()
    /**
     * The insertion order is kept and duplicates are dropped. For example, keys "a", "b" and "a"
     * again are each notified once, in the order a, b.
     */
    private val pendingResultKeys = LinkedHashSet<String>()

    abstract val netflixActivityName: NetflixActivityStateManager.NetflixActivityName
    abstract val netflixActivityResult: NetflixActivityResult?
    abstract val uiScreen: AppView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a platform instance, the fallback intent is launched if one exists and the
        // activity finishes.
        if (NetflixPlatformProvider.netflixPlatform == null) {
            Log.error(SingleLiveEvent.jzH(""), SingleLiveEvent.jzH(""))
            val updateIntent = AppUtils.getFallbackIntent(this)
            if (updateIntent != null) {
                Log.debug(SingleLiveEvent.jzH(""), SingleLiveEvent.jzH(""))
                startActivity(updateIntent)
            }
            finish()
        }
        mainHandler = Handler(Looper.getMainLooper())
        val observers = UserLifecycleObservers.instance
        // Gives this activity its own empty callback map, which onDestroy later removes together
        // with its callbacks.
        if (observers.callbacksByActivity[this] == null) {
            observers.callbacksByActivity[this] = HashMap()
        }
        NetflixActivityStateManager.onNetflixActivityCreate(this)
        // Throws IllegalStateException if the launching intent has no session-key extra.
        handleIntentExtra(intent)
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // The user's locale is resolved only when a platform instance exists; otherwise a null
        // locale is passed to applyLocale.
        val locale: Locale? = if (NetflixPlatformProvider.netflixPlatform != null) {
            val userLocale: UserLocale = LocaleManager.getInstance(baseContext).resolveCurrentLocale()
            userLocale.locale
        } else {
            Log.error(SingleLiveEvent.jzH(""), SingleLiveEvent.jzH(""))
            null
        }
        val configuration = ContextUtils.applyLocale(overrideConfiguration, locale)
        Log.debug(SingleLiveEvent.jzH(""), SingleLiveEvent.jzH("") + configuration)
        super.applyOverrideConfiguration(configuration)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)

        val c = Configuration()
        val locale: Locale? = if (NetflixPlatformProvider.netflixPlatform != null) {
            val userLocale: UserLocale = LocaleManager.getInstance(newBase).resolveCurrentLocale()
            userLocale.locale
        } else {
            Log.error(SingleLiveEvent.jzH(""), SingleLiveEvent.jzH(""))
            null
        }
        // Android accepts override configurations only before resources are first accessed, so the
        // locale is applied here while the base context is attached. The override above then runs
        // on this configuration.
        applyOverrideConfiguration(ContextUtils.applyLocale(c, locale))

        // Failures are logged and swallowed, so the activity still starts if split install fails.
        try {
            SplitCompat.install(applicationContext)
        } catch (e: Throwable) {
            Log.logException(SingleLiveEvent.jzH(""), SingleLiveEvent.jzH(""), e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val observers = UserLifecycleObservers.instance
        // Removes this activity's map, then each of its callbacks from the shared callbacks
        // collection, so callbacks registered through this activity stop receiving events.
        observers.callbacksByActivity.remove(this)?.let { registered ->
            for (callback: UserAgentCallback in registered.keys) {
                observers.callbacks.remove(callback)
            }
        }
        currentDialog?.apply {
            dismiss()
            currentDialog = null
        }

        // Results are sent only when the activity is really finishing, not when it is destroyed
        // for recreation. A null result is replaced by EndWithMissingResult, and every key
        // receives the same result.
        if (isFinishing) {
            val result = netflixActivityResult ?: run {
                Log.debug(SingleLiveEvent.jzH(""), SingleLiveEvent.jzH(""))
                NetflixActivityResult.EndWithMissingResult
            }
            pendingResultKeys.forEach { key ->
                Log.debug(SingleLiveEvent.jzH(""), SingleLiveEvent.jzH("") + key + SingleLiveEvent.jzH("") + result)
                NetflixActivityResultHolder.notifyResult(key, result)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        NetflixActivityStateManager.onNetflixActivityStart(this)
    }

    override fun onStop() {
        super.onStop()
        NetflixActivityStateManager.onNetflixActivityStop(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.debug(SingleLiveEvent.jzH(""), SingleLiveEvent.jzH("") + intent.getStringExtra(SingleLiveEvent.jzH("")))
        // A reused instance gains another key, so one finish can notify several callers.
        handleIntentExtra(intent)
    }

    override fun finish() {
        super.finish()
        // Reported by name, after the platform's finish, on every call, including the one from
        // onCreate.
        NetflixActivityStateManager.onNetflixActivityExplicitFinish(netflixActivityName)
    }

    fun handleIntentExtra(intent: Intent) {
        val key = intent.getStringExtra(SingleLiveEvent.jzH("")) ?:
                    throw IllegalStateException(SingleLiveEvent.jzH("") + netflixActivityName +
                            SingleLiveEvent.jzH(""))
        pendingResultKeys.add(key)
        Log.debug(SingleLiveEvent.jzH(""), SingleLiveEvent.jzH("") + key)
        Log.debug(SingleLiveEvent.jzH(""), SingleLiveEvent.jzH("") + pendingResultKeys)
    }

    fun displayServiceAgentDialog(message: String?,
                                  posButtonHandler: Runnable?,
                                  cancellable: Boolean) {
        // Uses the default failure title. The chain continues to the four-argument overload, which
        // adds the OK label.
        displayServiceAgentDialog(
            getString(R.string.error_login_failure_unknown_title),
            message,
            posButtonHandler,
            cancellable)
    }

    fun displayServiceAgentDialog(title: String?,
                                  message: String?,
                                  posButtonHandler: Runnable?,
                                  cancellable: Boolean) {
        displayServiceAgentDialog(
            title,
            message,
            getString(R.string.label_ok),
            posButtonHandler,
            cancellable)
    }

    fun displayServiceAgentDialog(title: String?,
                                  message: String?,
                                  cta1: String?,
                                  posButtonHandler: Runnable?,
                                  cta2: String?,
                                  negButtonHandler: Runnable?,
                                  cancellable: Boolean) {
        // Dialogs are never built for an activity that is finishing or destroyed.
        if (isFinishing) {
            return
        }
        if (isDestroyed) {
            return
        }

        // A non-null cta2 selects the two-button descriptor; otherwise negButtonHandler is ignored
        // and a single-button descriptor is built.
        val dialogDescr = if (cta2 != null) {
            AlertDialogFactory.TwoButtonAlertDialogDescriptor(
                title,
                message,
                cta1,
                posButtonHandler,
                cta2,
                negButtonHandler)
        } else {
            AlertDialogDescriptor(
                title,
                message,
                cta1,
                posButtonHandler)
        }

        // The factory returns a builder, so cancellability is set before displayDialog creates and
        // shows the dialog.
        val dialog= AlertDialogFactory.createDialog(
            this,
            mainHandler,
            dialogDescr)
            .apply {
                setCancelable(cancellable)
            }
        displayDialog(dialog)
    }

    fun displayServiceAgentDialog(title: String?,
                                  message: String?,
                                  cta: String?,
                                  posButtonHandler: Runnable?,
                                  cancellable: Boolean) {
        // No second button is shown, because cta2 and its handler are null.
        displayServiceAgentDialog(
            title,
            message,
            cta,
            posButtonHandler,
            null,
            null,
            cancellable)
    }

    open fun endRenderNavigationLevelSession(reason: RenderCompletionReason) {
        renderSessionHolder.completeRender(reason)
    }

    open fun startRenderNavigationLevelSession() {
        val tracker = renderSessionHolder
        // A session already tracked here, or an exclusive session known to Logger, is cancelled
        // first, so only one render session is open at a time.
        if (tracker.currentLevel != null || Logger.INSTANCE.existExclusiveSession(SingleLiveEvent.jzH(""))) {
            Log.error(ExclusiveActionTracker.logTag, SingleLiveEvent.jzH(""))
            tracker.completeRender(RenderCompletionReason.CANCELLED)
        }
        // Starts with every optional field null and the flag false.
        val level = RenderNavigationLevel(null, null, null, null, null, false, null)
        tracker.currentLevel = level
        Logger.INSTANCE.startSession(level)
    }

    companion object {
        fun addNetflixActivitySessionKey(intent: Intent, netflixActivitySessionKey: String): Intent {
            // putExtra returns the same intent, so the call can be chained.
            return intent.putExtra(SingleLiveEvent.jzH(""), netflixActivitySessionKey)
        }
    }

    fun displayDialog(dialogBuilder: UpdateDialog.Builder?) : Dialog? {
        // Returns null, and leaves any current dialog in place, when there is no builder or the
        // activity is finishing or destroyed.
        if (dialogBuilder == null || isFinishing || isDestroyed) {
            return null
        }
        // Creating the dialog, dismissing the previous one and storing the new one happen under
        // one lock, so two callers cannot both keep a dialog as current.
        synchronized (dialogLock) {
            val dialog = dialogBuilder.create()
            currentDialog?.dismiss()
            // The dialog window is made unfocusable while it is shown so that it takes over
            // the activity's system UI visibility instead of resetting it.
            dialog.window!!.run {
                setFlags(FLAG_NOT_FOCUSABLE, FLAG_NOT_FOCUSABLE)
                DialogUtils.show(dialog)
                decorView.systemUiVisibility = this@NetflixActivity.window.decorView.systemUiVisibility
                // The flag is cleared only after the visibility is copied, so the dialog can take
                // input once it is shown.
                clearFlags(FLAG_NOT_FOCUSABLE)
            }

            // Stored so the next displayDialog call or onDestroy can dismiss it.
            currentDialog = dialog
            return dialog
        }
    }

}
