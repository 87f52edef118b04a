/*
 * Builds the in-game menu screen: onCreateView inflates the layout, resolves its views into
 * binding objects, gets an activity-scoped MenuSettingsViewModel, and then wires observers and
 * click listeners. Data flows from the view model's LiveData (profiles, about-game info,
 * achievement count) into bind methods that fill the views. Each button click is forwarded to a
 * lazily built MenuActionHandler. viewModel must be assigned before menuActionHandler, the Compose
 * discovery page or any observer is touched, so the order of steps inside onCreateView matters.
 * Network changes and lifecycle callbacks toggle the profile and sign-out buttons and refetch
 * profiles, while showLoadingScreen and hideLoadingScreen dim and restore the menu.
 */
package com.netflix.mediaclient.ui.menu

import android.animation.LayoutTransition
import android.icu.text.MessageFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.netflix.games.discovery.cl.DiscoveryClImpl
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.imageloader.ImageRepository
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.AccessibilityUtils
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.profiles_gate.ProfileView
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.mediaclient.util.ActivityUtils
import com.netflix.mediaclient.util.BaseSignInHandler
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import app.achievements.AchievementsRepoImpl
import app.agent.AchievementAgent
import databinding.AboutDeviceBinding
import databinding.AchievementCountGroupBinding
import databinding.FragmentMenuBinding
import com.netflix.mediaclient.util.l10n.LocalPushPayload as ContextUtils
import app.logging.BaseLogger as TagHolder
import progression.WebViewHelper
import qoe.RenderCompletionHandler
import strings.StringFormatter
import unnamed.BackoffRetry
import unnamed.StringTable

/**
 * MenuFragment represents the menu UI.
 */
public class MenuFragment : NetflixFragment(), MenuActivityCallbacks {

  /**
   * Assigned in onCreateView, and every bind and listener method reads it, so none of them may run
   * before the view is created.
   */
  private lateinit var binding: FragmentMenuBinding

  /**
   * Nullable because plain findViewById finds it and the layout may lack it; the show and hide
   * calls skip it in that case.
   */
  private var loadingView: ProgressBar? = null

  /**
   * Set on the first pause and never cleared, so every resume after the first pause refetches
   * profiles, but the initial resume does not repeat onCreateView's own fetch.
   */
  private var paused = false

  /**
   * Set in onCreateView through the activity-scoped ViewModelProvider; reading it earlier, or when
   * no activity was attached at that point, throws.
   */
  lateinit var viewModel: MenuSettingsViewModel

  /**
   * Built on first read, which happens when onCreateView creates the view model factory.
   */
  private val achievementsRepo by lazy {
    createAchievementsRepo()
  }

  private val gameSettingsHolder = BackoffRetry.create()


  /**
   * Built from the platform's gamePlaySessionId when the fragment is constructed, then passed to
   * the action handler and to the achievements opener.
   */
  private val menuCl = MenuCL(NetflixPlatformProvider.gamePlaySessionId)

  /**
   * Handed to the view model factory together with the achievements repo and gameSettingsHolder.
   */
  private val discoveryClient = DiscoveryClImpl()

  /**
   * The initializer calls requireActivity, so the first read must happen while the fragment is
   * attached.
   */
  private val imageRepositoryLazy = lazy {
    createImageRepository()
  }

  private val imageRepository by imageRepositoryLazy

  /**
   * The factory reads viewModel and casts the activity to NetflixActivity. The first access, the
   * observeMenuSettingsViewModelEvents call in onCreateView, must therefore come after viewModel
   * is assigned and while the host is a NetflixActivity.
   */
  private val menuActionHandlerLazy = lazy {
    createMenuActionHandler()
  }

  internal val menuActionHandler by menuActionHandlerLazy


  /**
   * Walks platform, agent manager and agent map in turn. If any step is null, or the agent is not
   * an AchievementAgent, the repo is built with null info instead of failing.
   */
  private fun createAchievementsRepo(): AchievementsRepo {
    val agent =
      NetflixPlatformProvider.netflixPlatform?.let { platform ->
        platform.agentManager?.let { agentManager ->
          agentManager.agentsByName[MenuCL.decode("")] as Agent?
        }
      }
    val b = agent as? AchievementAgent
    return AchievementsRepoImpl(b?.info)
  }

  private fun createImageRepository() = ImageRepository.getInstance(requireActivity())

  private fun createMenuActionHandler() =
          MenuActionHandler(viewModel, (requireActivity() as NetflixActivity))

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflated without attaching to the container; the fragment manager attaches the returned
    // root.
    val view = inflater.inflate(R.layout.menu_fragment, container, false)
    // Look up the layout's views; a missing required view fails with its resource name
    val aboutDeviceView = ViewBindings.findChildViewById<View>(view, R.id.aboutDevice)
      ?: throw NullPointerException(MenuCL.decode("") + view.resources.getResourceName(R.id.aboutDevice))
    val deviceEsn = ViewBindings.findChildViewById<NetflixTextView>(aboutDeviceView, R.id.deviceEsn)
      ?: throw NullPointerException(
        MenuCL.decode("") + aboutDeviceView.resources.getResourceName(R.id.deviceEsn)
      )
    val gameBuildVersion =
      ViewBindings.findChildViewById<NetflixTextView>(aboutDeviceView, R.id.game_app_build_version)
        ?: throw NullPointerException(
          MenuCL.decode("") + aboutDeviceView.resources.getResourceName(R.id.game_app_build_version)
        )
    val gameAppVersion =
      ViewBindings.findChildViewById<NetflixTextView>(aboutDeviceView, R.id.gameAppVersion)
        ?: throw NullPointerException(
          MenuCL.decode("") + aboutDeviceView.resources.getResourceName(R.id.gameAppVersion)
        )
    val ngpUserVer = ViewBindings.findChildViewById<NetflixTextView>(aboutDeviceView, R.id.ngpUserVer)
      ?: throw NullPointerException(
        MenuCL.decode("") + aboutDeviceView.resources.getResourceName(R.id.ngpUserVer)
      )
    // Groups the four about-device text views under their ConstraintLayout parent, which
    // bindAboutGame and the long-press handler later reach through binding.aboutDevice.
    val aboutDevice = AboutDeviceBinding(
      aboutDeviceView as ConstraintLayout,
      deviceEsn,
      gameBuildVersion,
      gameAppVersion,
      ngpUserVer
    )
    val accountSettings = ViewBindings.findChildViewById<NetflixTextButton>(view, R.id.account_settings)
      ?: throw NullPointerException(MenuCL.decode("") + view.resources.getResourceName(R.id.account_settings))
    val achievementCountGroupView =
      ViewBindings.findChildViewById<View>(view, R.id.achievement_count_group)
        ?: throw NullPointerException(
          MenuCL.decode("") + view.resources.getResourceName(R.id.achievement_count_group)
        )
    val achievementCountText =
      ViewBindings.findChildViewById<NetflixTextView>(achievementCountGroupView, R.id.achievement_count)
        ?: throw NullPointerException(
          MenuCL.decode("") + achievementCountGroupView.resources.getResourceName(R.id.achievement_count)
        )
    // The group view itself is the card, so the same object fills both the binding's root slot and
    // its achievementCountCard slot.
    val achievementCountCard = achievementCountGroupView as MaterialCardView
    val achievementCountGroup =
      AchievementCountGroupBinding(achievementCountCard, achievementCountText, achievementCountCard)
    // The result is discarded and not null-checked, so this view is optional, unlike netflix_logo
    // below, whose discarded lookup still throws when the view is missing.
    ViewBindings.findChildViewById<Guideline>(view, R.id.centerGuideline)
    val closeButton = ViewBindings.findChildViewById<NetflixImageView>(view, R.id.closeButton)
      ?: throw NullPointerException(MenuCL.decode("") + view.resources.getResourceName(R.id.closeButton))
    val communityGuidelinesSettings =
      ViewBindings.findChildViewById<NetflixTextButton>(view, R.id.community_guidelines_settings)
        ?: throw NullPointerException(
          MenuCL.decode("") + view.resources.getResourceName(R.id.community_guidelines_settings)
        )
    val gameDiscoveryPage = ViewBindings.findChildViewById<ComposeView>(view, R.id.game_discovery_page)
      ?: throw NullPointerException(MenuCL.decode("") + view.resources.getResourceName(R.id.game_discovery_page))
    val helpSettings = ViewBindings.findChildViewById<NetflixTextButton>(view, R.id.help_settings)
      ?: throw NullPointerException(MenuCL.decode("") + view.resources.getResourceName(R.id.help_settings))
    val manageGameHandleButton =
      ViewBindings.findChildViewById<NetflixTextButton>(view, R.id.manage_game_handle_button)
        ?: throw NullPointerException(
          MenuCL.decode("") + view.resources.getResourceName(R.id.manage_game_handle_button)
        )
    val menuItemsContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.menu_items_container)
      ?: throw NullPointerException(MenuCL.decode("") + view.resources.getResourceName(R.id.menu_items_container))
    ViewBindings.findChildViewById<NetflixImageView>(view, R.id.netflix_logo)
      ?: throw NullPointerException(MenuCL.decode("") + view.resources.getResourceName(R.id.netflix_logo))
    val profileView = ViewBindings.findChildViewById<ProfileView>(view, R.id.profile_view)
      ?: throw NullPointerException(MenuCL.decode("") + view.resources.getResourceName(R.id.profile_view))
    ViewBindings.findChildViewById<NestedScrollView>(view, R.id.scrollView)
    val signOutSetting = ViewBindings.findChildViewById<NetflixTextButton>(view, R.id.signOutSetting)
      ?: throw NullPointerException(MenuCL.decode("") + view.resources.getResourceName(R.id.signOutSetting))
    val switchProfileButton =
      ViewBindings.findChildViewById<NetflixTextButton>(view, R.id.switch_profile_button)
        ?: throw NullPointerException(
          MenuCL.decode("") + view.resources.getResourceName(R.id.switch_profile_button)
        )
    // Collects the resolved views so the rest of the fragment reaches them through binding fields
    // instead of new lookups; the inflated view fills two of the slots.
    binding = FragmentMenuBinding(
      view,
      aboutDevice,
      accountSettings,
      achievementCountGroup,
      closeButton,
      communityGuidelinesSettings,
      gameDiscoveryPage,
      helpSettings,
      manageGameHandleButton,
      view,
      menuItemsContainer,
      profileView,
      signOutSetting,
      switchProfileButton
    )
    loadingView = view.findViewById(R.id.loading_view)
    // Scoping to the activity lets the view model outlive this fragment's view. The factory
    // arguments are used only when the activity has no instance yet.
    activity?.let { activity ->
      viewModel = ViewModelProvider(
        activity,
        MenuSettingsViewModelFactory(
          achievementsRepo,
          gameSettingsHolder,
          discoveryClient
        )
      )[MenuSettingsViewModel::class.java]
    }
    // This call must follow the viewModel assignment, as must every observer and the handler call
    // below it.
    observeProfiles()
    // Passes the fragment's own show and hide methods so the handler can dim and restore the menu
    // in response to view model events.
    menuActionHandler.observeMenuSettingsViewModelEvents(
      this,
      menuCl,
      ::showLoadingScreen,
      ::hideLoadingScreen
    )
    setupCloseButton()
    binding.manageGameHandleButton.setOnClickListener { onBindingClick(it) }
    binding.communityGuidelinesSettings.setOnClickListener { onCommunityGuidelinesClick(it) }
    binding.accountSettings.setOnClickListener { onAccountSettingsClick(it) }
    binding.helpSettings.setOnClickListener { onHelpClick(it) }
    binding.signOutSetting.setOnClickListener { onSignOutClick(it) }
    observeAboutGame()
    observeAchievementCount()
    // Animates changes in child size and position inside the menu items container.
    binding.menuItemsContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    // The composable reads fragment.viewModel, so its content is set only after viewModel exists.
    binding.gameDiscoveryPage.setContent {
      GameDiscoveryContent(fragment = this)
    }
    // Fetch the game page only if it has not been requested yet
    if (viewModel.gamePageState.value.pageLoadingState == LoadingState.INITIAL) {
      viewModel.fetchGamePage()
    }

    // Applies the same check as onNetworkChange once at creation, so the buttons start in the
    // correct state.
    val hasNetwork = ActivityUtils.isNetworkAvailable(activity)
    // Disable profile selector and sign out button if no network
    binding.signOutSetting.isEnabled = hasNetwork
    binding.switchProfileButton.isEnabled = hasNetwork
    return binding.root
  }

  /**
   * Each click handler ignores its View and forwards to menuActionHandler; the achievements and
   * account entries also pass menuCl or the fragment.
   */
  private fun onAchievementsClick(view: View) = menuActionHandler.openAchievements(menuCl)
  private fun onAccountSettingsClick(view: View) = menuActionHandler.openAccountSetting(this)
  private fun onBindingClick(view: View) = menuActionHandler.openGameIdentity()
  private fun onCloseClick(view: View) = menuActionHandler.closeMenu()
  private fun onCommunityGuidelinesClick(view: View) = menuActionHandler.openCommunityGuidelines()
  private fun onHelpClick(view: View) = menuActionHandler.openHelp()
  private fun onProfileSelectorClick(view: View) = menuActionHandler.openProfileSelector()
  private fun onSignOutClick(view: View) = menuActionHandler.openSignOut()

  /**
   * Observes first, then requests both a fetch and an async refresh, so either result reaches
   * onProfileListReceived through the same LiveData.
   */
  private fun observeProfiles() {
    viewModel.profiles.observe(viewLifecycleOwner, ::onProfileListReceived)
    fetchProfilesList()
    refreshProfilesListAsync()
    binding.switchProfileButton.setOnClickListener(::onProfileSelectorClick)
  }

  private fun setupCloseButton() {
    // BaseSignInHandler chooses the drawable from the activity, so the icon stays as the layout
    // set it when no activity is attached.
    activity?.let { activity ->
      BaseSignInHandler.getCloseButtonDrawable(activity).let { drawable ->
        binding.closeButton.setImageResource(drawable)
      }
    }
    binding.closeButton.setOnClickListener(::onCloseClick)
  }

  private fun observeAchievementCount() {
    // With achievements disabled, the card keeps its layout visibility and gets no listener,
    // observer or fetch.
    if (WebViewHelper.isAchievementsEnabled()) {
      binding.achievementCountGroup.achievementCountCard.apply {
        AccessibilityUtils.setAccessibilityRoleDescription(
          this,
          AccessibilityUtils.RoleDescription.BUTTON
        )
      }
      binding.achievementCountGroup.achievementCountCard.setOnClickListener(::onAchievementsClick)
      val model = viewModel
      // distinctUntilChanged skips rebinding when an equal count is emitted again.
      model.achievementCount.distinctUntilChanged()
        .observe(viewLifecycleOwner) { bindAchievementCount(it) }
      viewModel.fetchAchievementCount()
    }
  }

  private fun observeAboutGame() {
    // The fetch starts before observation begins; the LiveData then delivers whatever value is
    // current.
    viewModel.fetchAboutGameInfo(requireContext())
    viewModel.aboutGame.observe(viewLifecycleOwner) { bindAboutGame(it) }
    // A long press on the SDK version line makes the app version, build version and ESN lines
    // visible; returning true consumes the press.
    binding.aboutDevice.ngpUserVer.setOnLongClickListener {
      binding.aboutDevice.run {
        gameAppVersion.visibility = View.VISIBLE
        gameBuildVersion.visibility = View.VISIBLE
        deviceEsn.visibility = View.VISIBLE
      }
      true
    }
  }

  private fun bindAboutGame(aboutGame: MenuAboutGame) {
    binding.aboutDevice.deviceEsn.text = getString(R.string.label_help_esn, aboutGame.esn)
    binding.aboutDevice.ngpUserVer.text =
      getString(R.string.label_help_sdk_version, aboutGame.sdkVersion)
    binding.aboutDevice.gameAppVersion.text =
      getString(R.string.label_help_game_app_version, aboutGame.gameVersion)
    // The build version is optional; when it is null, the view keeps its previous text.
    aboutGame.gameBuildVersion?.let {
      binding.aboutDevice.gameBuildVersion.text = getString(
        R.string.label_help_game_build_version,
        it
      )
    }
  }

  override fun onPause() {
    super.onPause()
    paused = true
  }

  /**
   * Called on connectivity changes; sign-out and profile switching stay enabled only while a
   * network is available.
   */
  override fun onNetworkChange() {
    val hasNetwork = ActivityUtils.isNetworkAvailable(activity)
    binding.signOutSetting.isEnabled = hasNetwork
    binding.switchProfileButton.isEnabled = hasNetwork
  }

  override fun onResume() {
    super.onResume()
    if (paused) {
      fetchProfilesList()
    }
  }

  /**
   * Dims the root to 40% opacity and disables it while the progress bar shows; hideLoadingScreen
   * restores full opacity and hides the bar.
   */
  override fun showLoadingScreen() {
    binding.rootView.alpha = 0.4f
    binding.rootView.isEnabled = false
    loadingView?.visibility = View.VISIBLE
  }

  override fun hideLoadingScreen() {
    binding.rootView.alpha = 1.0f
    binding.rootView.isEnabled = true
    loadingView?.visibility = View.GONE
  }

  /**
   * Profile list operations delegate to the view model, and their results arrive through the
   * profiles LiveData observed in observeProfiles.
   */
  override fun refreshProfilesList() = viewModel.refreshProfilesList()

  fun refreshProfilesListAsync() = viewModel.refreshProfilesListAsync()

  override fun fetchProfilesList() = viewModel.fetchProfilesList()

  /**
   * Returns whatever the action handler decides about forcing the handle creation flow.
   */
  override fun willStartHandleCreationFlow(): Boolean {
    return menuActionHandler.checkForceHandleCreation()
  }

  /**
   * Nothing is bound for a null list or when the view model has no current profile, yet both cases
   * still clear the loading overlay at the end.
   */
  private fun onProfileListReceived(profiles: List<UserProfile>?) {
    profiles?.let {
      // Accessibility descriptions come from a localized context, while the other texts use the
      // fragment's own resources.
      val cntxt = ContextUtils.localizedContext(binding.root.context)
      val res = cntxt.resources
      viewModel.currentProfile?.let { currentProfile ->
        val imageLabel = currentProfile.avatarUrl
        binding.profileView.run {
          (avatar).showImage(imageLabel, renderCompletionListener = ProfileRenderListener(this@MenuFragment))
          // With a handle, the method shows the handle text and controller icon with the container
          // visible. Without one, it shows the hint and edit icon, and the container appears only
          // when a handle is required.
          if (!currentProfile.fullHandle.isNullOrEmpty()) {
            contentDescription = res.getString(
              R.string.accessibility_select_profile_with_handle_formatter,
              currentProfile.profileName,
              currentProfile.fullHandle
            )
            profileHandle.text = currentProfile.fullHandle
            profileHandleIcon.setImageDrawable(
              ResourcesCompat.getDrawable(resources, R.drawable.ic_icon_game_controller, null)
            )
            profileHandleContainer.visibility = View.VISIBLE
          } else {
            contentDescription = res.getString(
              R.string.accessibility_select_profile_formatter,
              currentProfile.profileName
            )
            profileHandle.text = getText(R.string.game_handle_hint)
            profileHandleIcon.setImageDrawable(
              ResourcesCompat.getDrawable(resources, R.drawable.ic_icon_edit, null)
            )
            // A null handleConfiguration and a null isHandleRequired both fall to else, giving
            // GONE.
            profileHandleContainer.visibility =
              when (currentProfile.handleConfiguration?.isHandleRequired) {
                true -> View.VISIBLE
                else -> View.GONE
              }
          }
          profileName.text = currentProfile.profileName
          profileName.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
          pinLock.visibility = when (currentProfile.isProfilePinLocked) {
            true -> View.VISIBLE
            false -> View.GONE
          }
        }
        // The button reads create when the profile has no handle and manage when it has one.
        binding.manageGameHandleButton.text = getText(
          when (currentProfile.fullHandle.isNullOrEmpty()) {
            true -> R.string.menu_create_game_handle_button
            false -> R.string.menu_manage_game_handle_button
          }
        )
      }
    }
    // Runs for every emission, including null, so any overlay set by showLoadingScreen is cleared
    // once profiles arrive.
    hideLoadingScreen()
  }

  /**
   * Example: 3 unlocked out of 10 total shows the card, with text and description built from both
   * numbers. A total of 0 hides the card whatever the unlocked count is.
   */
  private fun bindAchievementCount(achievementCount: AchievementCount) {
    if (achievementCount.totalCount > 0) {
      binding.achievementCountGroup.achievementCountCard.visibility = View.VISIBLE
      // ICU MessageFormat fills the pattern's named arguments from the map, which uses the same
      // keys as the visible text below.
      binding.achievementCountGroup.achievementCountCard.contentDescription = MessageFormat.format(
        getString(R.string.achievement_count_label_with_count_a11y),
        mapOf(
          MenuCL.decode("") to achievementCount.unlockedCount,
          MenuCL.decode(StringTable.lookup(7851)) to achievementCount.totalCount
        )
      )
      binding.achievementCountGroup.achievementCountText.text =
        StringFormatter.format(
          R.string.achievement_count_unlock_over_total,
          requireContext(),
          MenuCL.decode("") to achievementCount.unlockedCount.toString(),
          MenuCL.decode(StringTable.lookup(7851)) to achievementCount.totalCount.toString()
        )
    } else {
      binding.achievementCountGroup.achievementCountCard.visibility = View.GONE
    }
  }

  /**
   * Holds the fragment only to reach its activity, and reports nothing once the fragment is
   * detached and activity is null.
   */
  private class ProfileRenderListener(private val fragment: MenuFragment) :
    RenderCompletionListener {

    override fun onRenderEnded(reason: RenderCompletionReason) {
      fragment.activity?.let { activity ->
        RenderCompletionHandler.reportRenderEnded(activity, reason)
      }
    }
  }

  /**
   * The companion supplies the logging tag holder and newInstance, which creates a fragment
   * without arguments.
   */
  companion object : TagHolder(MenuCL.decode("")) {
    const val TAG = ""

    fun newInstance() = MenuFragment()
  }
}
