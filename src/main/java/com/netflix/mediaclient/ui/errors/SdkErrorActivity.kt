package com.netflix.mediaclient.ui.errors

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity

/** Hosts [SdkErrorFragment] and carries out the actions of its buttons. */
class SdkErrorActivity : SdkBaseActivity(), SdkErrorFragment.Listener {
    override val uiScreen: AppView get() = AppView.errorDialog
    override val netflixActivityName get() = NetflixActivityStateManager.NetflixActivityName.SdkErrorActivity
    override val netflixActivityResult: NetflixActivityResult get() = NetflixActivityResult.EndUiFlow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = SdkErrorFragment()
            fragment.arguments = intent.getBundleExtra(argsExtraKey) ?: Bundle()
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment, SdkErrorFragment.TAG)
                .commitNow()
        }
    }

    override fun onKillApp(reason: String) {
        killApp(reason)
    }

    override fun onRetry() {
        finish()
    }

    override fun onGoPlayStoreAndRetry() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.fromParts(hRQ(""), packageName, null)))
        finish()
    }

    override fun onFinish() {
        finish()
    }

    override fun onFindMoreNetflixGames(reason: String) {
        finish()
    }

    companion object {
        private val argsExtraKey = SdkErrorFragment::class.java.name
        private val errorCodeArgKey = hRQ("")

        @JvmStatic
        fun hRQ(s: String): String = s

        fun getLastErrorCodeValue(context: Context): Int =
            (context as? SdkErrorActivity)?.intent?.getBundleExtra(argsExtraKey)?.getInt(errorCodeArgKey) ?: 0

        fun startSdkErrorActivity(context: Context, args: Bundle, sdkSessionKey: String) {
            val intent = Intent(context, SdkErrorActivity::class.java)
            intent.putExtra(argsExtraKey, args)
            NetflixActivity.addNetflixActivitySessionKey(intent, sdkSessionKey)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
