package com.netflix.mediaclient.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import app.context.AppContextHolder
import app.graphql2.PhoneCountry
import app.viewutils.hideKeyboard
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.game.GameMenuButtonManager
import com.netflix.mediaclient.ui.impl.SdkUICL
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragment
import com.netflix.mediaclient.ui.web_view.AccountWebViewActivity
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.achievements.AchievementsViewModel
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.gdp.GdpFragment
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.mediaclient.util.GameUtils
import com.netflix.nfgsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.lang.reflect.Proxy

/**
 * Each SDK screen opens through the start function its flow calls (SdkUiImpl, the menu, the menu
 * actions) and shows its views.
 */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun nextStarted(from: Application = app): Intent = shadowOf(from).nextStartedActivity

    private inline fun <reified T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get()

    private fun Activity.assertViews(vararg ids: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        ids.forEach { assertNotNull(resources.getResourceName(it), findViewById<View>(it)) }
    }

    @Test
    fun errorScreenOpensFromTheStatusFlow() {
        SdkErrorActivity.startSdkErrorActivity(app, Bundle(), "error-session")
        val intent = nextStarted()
        assertEquals(SdkErrorActivity::class.java.name, intent.component?.className)
        open<SdkErrorActivity>(intent).assertViews(
            R.id.titleTextView, R.id.messageTextView, R.id.primaryActionButton, R.id.secondaryActionButton
        )
    }

    @Test
    fun achievementsOpenFromTheAchievementsPanelFlow() {
        AchievementsActivity.startAchievementsActivity(app, newTask = true, sessionKey = "achievements-session")
        open<AchievementsActivity>(nextStarted()).assertViews(R.id.back_button, R.id.achievement_count)
    }

    // Restored from saved state in a new process: the fresh view model fetches.
    @Test
    fun achievementsFetchWhenRestoredInANewProcess() {
        AchievementsActivity.startAchievementsActivity(app, newTask = true, sessionKey = "achievements-session")
        val intent = nextStarted()
        val saved = Bundle()
        Robolectric.buildActivity(AchievementsActivity::class.java, intent).setup().pause().stop().saveInstanceState(saved)
        val restored = Robolectric.buildActivity(AchievementsActivity::class.java, intent).setup(saved).get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(ViewModelProvider(restored).get(AchievementsViewModel::class.java).navigateTo.value)
    }

    @Test
    fun signInOpensTheLoginDialog() {
        val dialog = openLoginDialog()
        listOf(R.id.login_email, R.id.login_password, R.id.login_action_btn).forEach {
            assertNotNull(dialog.requireView().findViewById<View>(it))
        }
    }

    @Test
    fun theLoginKeyboardActionSignsIn() {
        val view = openLoginDialog().requireView()
        view.findViewById<TextView>(R.id.login_password).apply {
            text = "secret1"
            onEditorAction(resources.getInteger(R.integer.ime_action_login))
        }
        assertEquals(app.getString(R.string.invalid_email), view.findViewById<TextView>(R.id.email_inline_error).text.toString())
    }

    // A locale or picked country missing from the loaded list still shows its flag instead of crashing the dialog.
    @Test
    fun aCountryMissingFromTheLoadedListStillShowsItsFlag() {
        val dialog = openLoginDialog()
        val viewModel = ViewModelProvider(dialog.requireActivity()).get(SdkAuthViewModel::class.java)
        viewModel.countries.value = listOf(PhoneCountry("+1", "US", null))
        viewModel.handleCountryCodeSelected(PhoneCode("FR", "+33", "France"))
        assertEquals("FR", dialog.requireView().findViewById<View>(R.id.flagImage).contentDescription)
    }

    // Picking another phone country shows that country's flag in the picker.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pickingAnotherCountryShowsItsFlag() {
        val dialog = openLoginDialog()
        val viewModel = ViewModelProvider(dialog.requireActivity()).get(SdkAuthViewModel::class.java)
        val flag = dialog.requireView().findViewById<ImageView>(R.id.flagImage)
        viewModel.handleCountryCodeSelected(PhoneCode("FR", "+33", "France"))
        val france = flag.drawable.toBitmap()
        viewModel.handleCountryCodeSelected(PhoneCode("DE", "+49", "Germany"))
        assertFalse(france.sameAs(flag.drawable.toBitmap()))
    }

    // A fragment that is not attached has no keyboard to hide.
    @Test
    fun hidingTheKeyboardOfADetachedFragmentDoesNothing() {
        Fragment().hideKeyboard()
    }

    // Opened as the profile-gate flow opens it: the plain sign-in start puts the session key under the same
    // (hidden, blank) extra name that onCreate reads the profile-gate reason from.
    private fun openLoginDialog(): LoginDialogFragment {
        SdkAuthActivity.startSdkAuthActivityForProfileGate(app, ProfileGateReason.unknown, "auth-session")
        val activity = open<SdkAuthActivity>(nextStarted())
        activity.showLoginDialog()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag(LoginDialogFragment.TAG) as LoginDialogFragment
    }

    @Test
    fun profileGateOpensFromTheSignInScreen() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ProfilesGateActivity.startProfilesGatesActivityForResult(host, ProfileGateReason.unknown, "gate-session")
        open<ProfilesGateActivity>(shadowOf(host).nextStartedActivity)
            .assertViews(R.id.constraintLayoutRoot, R.id.profilesFlow, R.id.textView2)
    }

    @Test
    fun menuOpensFromTheMenuButton() {
        MenuActivity.startMenuSettingsActivity(app, null, true, "menu-session")
        open<MenuActivity>(nextStarted()).assertViews(
            R.id.profile_view, R.id.switch_profile_button, R.id.account_settings, R.id.help_settings,
            R.id.signOutSetting, R.id.game_discovery_page
        )
    }

    @Test
    fun gameHandleOpensFromTheMenu() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        IdentityActivity.startIdentityCreationActivity(host, true, AppView.netflixGameMenu, "handle-session")
        open<IdentityActivity>(shadowOf(host).nextStartedActivity)
            .assertViews(R.id.handle_input_field, R.id.handle_creation_button, R.id.learn_more_button)
    }

    @Test
    fun webPageOpensFromTheMenuHelp() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ExternalLinkActivity.startActivity(host, "http://localhost/help", null, AppView.help, "web-session")
        open<ExternalLinkActivity>(shadowOf(host).nextStartedActivity).assertViews(R.id.externalWebView, R.id.flipper)
    }

    // Back from the background, the page the user went on to stays; the first page is not loaded again.
    // The url goes in alone: the start puts all its extras under the same (hidden, blank) name, so the last one wins.
    @Test
    fun theWebPageKeepsItsNavigationAfterTheBackground() {
        val intent = Intent(app, ExternalLinkActivity::class.java).putExtra(ExternalLinkActivity.decode(""), "http://localhost/help")
        val controller = Robolectric.buildActivity(ExternalLinkActivity::class.java, intent).setup()
        val webView = controller.get().binding.externalWebView
        webView.loadUrl("http://localhost/help/topic")
        controller.pause().stop().restart().start().resume()
        assertEquals("http://localhost/help/topic", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun menuButtonShowsOverTheGameAndOpensTheMenu() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val logger = Proxy.newProxyInstance(SdkUICL::class.java.classLoader, arrayOf(SdkUICL::class.java)) { _, _, _ -> null } as SdkUICL
        val signedIn = Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
            if (method.returnType == java.lang.Boolean.TYPE) true else null
        } as UserAgent
        GameMenuButtonManager(logger, app).show(signedIn, host, 2)
        shadowOf(Looper.getMainLooper()).idle()

        val windows = Shadow.extract<ShadowWindowManagerImpl>(host.windowManager).views
        val button = windows.firstNotNullOf { it.findViewById<View>(R.id.netflix_menu_view) }
        listOf(R.id.pop_up_avatar_id, R.id.pop_up_welcome_id).forEach { assertNotNull(button.findViewById<View>(it)) }
        button.performClick()
        assertEquals(MenuActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun discoveryPageOpensFromTheHomeMenuFlow() {
        AppContextHolder.appContext = app
        MenuActivity.startMenuSettingsActivity(app, MenuSettingType.DISCOVERY_HOME_PRE_PLAY, true, "discovery-session")
        val activity = open<MenuActivity>(nextStarted())
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content)
        assertTrue(fragment is DiscoveryMenuFragment)
        assertNotNull(fragment!!.view)
    }

    // A discovery tile whose game is not installed opens the game's detail page.
    @Test
    fun aGameThatIsNotInstalledOpensItsDetailPage() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        GameUtils.openGame(host, 7, "discovery-session", "com.example.notinstalled")
        host.supportFragmentManager.executePendingTransactions()
        assertTrue(host.supportFragmentManager.findFragmentById(android.R.id.content) is GdpFragment)
    }

    @Test
    fun accountPageOpensFromTheMenuAccountAction() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AccountWebViewActivity.startActivity(host, "http://localhost/account", "account-session")
        open<AccountWebViewActivity>(shadowOf(host).nextStartedActivity)
            .assertViews(R.id.web_toolbar, R.id.flipper, R.id.externalWebView)
    }
}
