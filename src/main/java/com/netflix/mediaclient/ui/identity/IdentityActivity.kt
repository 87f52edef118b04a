package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity

/** Hosts [IdentityFragment], where the player creates or edits the game handle. */
class IdentityActivity : SdkBaseActivity() {
    override val uiScreen: AppView
        get() = if (intent.getBooleanExtra(isCreatingExtraKey, true)) AppView.createPublicHandle else AppView.editPublicHandle
    override val netflixActivityName get() = NetflixActivityStateManager.NetflixActivityName.IdentityActivity
    override val netflixActivityResult: NetflixActivityResult get() = NetflixActivityResult.EndUiFlow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, IdentityFragment.newInstance(), IdentityFragment.TAG)
                .commitNow()
        }
    }

    companion object {
        const val REQUEST_CODE = 1001
        private val isCreatingExtraKey = IdentityFragment::class.java.name

        fun startIdentityCreationActivity(
            activity: Activity,
            isCreatingHandle: Boolean,
            parentView: AppView,
            netflixActivitySessionKey: String
        ) {
            val intent = Intent(activity, IdentityActivity::class.java)
            intent.putExtra(isCreatingExtraKey, isCreatingHandle)
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
