package com.netflix.mediaclient.ui.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragment

/** Hosts the menu: [MenuFragment], or [DiscoveryMenuFragment] for a discovery page. */
class MenuActivity : SdkBaseActivity() {
    override val uiScreen: AppView get() = AppView.netflixGameMenu
    override val netflixActivityName get() = NetflixActivityStateManager.NetflixActivityName.MenuActivity
    override val netflixActivityResult: NetflixActivityResult get() = NetflixActivityResult.EndUiFlow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val menuSetting = intent.getSerializableExtra(menuSettingExtraKey) as? MenuSettingType
            val fragment = if (menuSetting == null) MenuFragment() else DiscoveryMenuFragment.newInstance(menuSetting)
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment, fragmentTag)
                .commitNow()
        }
    }

    companion object {
        private val menuSettingExtraKey = MenuSettingType::class.java.name
        private val fragmentTag = MenuCL.decode("")

        fun startMenuSettingsActivity(
            context: Context,
            menuSetting: MenuSettingType?,
            startNewTask: Boolean,
            sdkSessionKey: String
        ) {
            val intent = Intent(context, MenuActivity::class.java)
            if (menuSetting != null) {
                intent.putExtra(menuSettingExtraKey, menuSetting)
            }
            if (startNewTask) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            NetflixActivity.addNetflixActivitySessionKey(intent, sdkSessionKey)
            context.startActivity(intent)
        }
    }
}
