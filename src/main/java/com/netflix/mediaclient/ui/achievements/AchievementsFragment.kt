/*
 * Shows an achievements screen by wiring an activity-scoped view model's LiveData to a count
 * label, up to three Epoxy lists, list titles, an offline banner and a loading spinner. Recent
 * achievement ids go from newInstance into the fragment arguments, then into a set that
 * onCreateView hands to two of the list controllers. onCreateView binds the views by hand, gets
 * the view model, registers every observer, fetches data if needed and then reports connectivity.
 * Each AchievementsState update reaches a render method, which sets controller data and toggles
 * visibility; navigation events dim or restore the lists. The lateinit binding and viewModel must
 * both be set before any setup or observe call runs.
 */
package com.netflix.mediaclient.ui.achievements

import android.icu.text.MessageFormat
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyRecyclerView
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.mediaclient.util.ActivityUtils
import com.netflix.nfgsdk.R
import app.logging.BaseLogger
import com.netflix.nfgsdk.databinding.AchievementsFragmentBinding
import com.netflix.nfgsdk.databinding.TitleBinding
import agent.GetContinuation

class AchievementsFragment : NetflixFragment() {

    companion object : BaseLogger(AchievementsActivity.kvj("")) {
        private val RECENT_ACHIEVEMENT_IDS_KEY = AchievementsActivity.kvj("")
        const val TAG = ""

        /**
         * Returns null when the key is absent or a null list was stored under it.
         */
        private fun getRecentIds(args: Bundle): ArrayList<String>? {
            return args.getStringArrayList(RECENT_ACHIEVEMENT_IDS_KEY)
        }

        /**
         * The list is stored even when null, so arguments always exist for instances made here,
         * which onCreateView relies on.
         */
        fun newInstance(recentAchievementIds: ArrayList<String>? = null): AchievementsFragment {
            return AchievementsFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(RECENT_ACHIEVEMENT_IDS_KEY, recentAchievementIds)
                }
            }
        }
    }

    private lateinit var binding: AchievementsFragmentBinding
    private lateinit var viewModel: AchievementsViewModel
    /**
     * Passed only to AchievementsViewModelFactory when the view model is first created for the
     * activity.
     */
    private val viewModelFactoryDeps = GetContinuation.create()
    /**
     * Lazy, so resources are read on first use in updateVisibility, after the fragment is
     * attached.
     */
    private val offlineOpacity: Float by lazy { loadOfflineOpacity() }
    /**
     * Nullable because the layout may not contain a view with this id; handleEvent then skips the
     * spinner.
     */
    private var loadingView: ProgressBar? = null

    /**
     * Kept as a set for lookups by the list controllers; null when no ids were passed.
     */
    private var recentAchievementIds: HashSet<String>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Expects the arguments Bundle that newInstance sets; the cast fails if arguments are
        // null.
        val idList = getRecentIds(arguments as Bundle)
        recentAchievementIds = idList?.toHashSet()

        val view = inflater.inflate(R.layout.achievements_fragment, container, false)

        // Bind the layout's views; a missing required view fails with its resource name
        var missingId = R.id.achievement_count
        val viewBinding = run bind@{
            val achievementCount =
                ViewBindings.findChildViewById<NetflixTextView>(view, missingId) ?: return@bind null
            missingId = R.id.achievement_count_trophy
            // The trophy, body and logo views must exist, but the binding does not keep them.
            ViewBindings.findChildViewById<NetflixImageView>(view, missingId) ?: return@bind null
            // Views read without an early return are optional: they enter the binding as null, and
            // later setup skips them.
            val allAchievementsRecyclerView =
                ViewBindings.findChildViewById<EpoxyRecyclerView>(view, R.id.all_achievements_recycler_view)
            missingId = R.id.back_button
            val backButton =
                ViewBindings.findChildViewById<NetflixImageView>(view, missingId) ?: return@bind null
            missingId = R.id.body
            ViewBindings.findChildViewById<NetflixTextView>(view, missingId) ?: return@bind null
            missingId = R.id.centered_logo
            ViewBindings.findChildViewById<NetflixImageView>(view, missingId) ?: return@bind null
            val listTitleLocked =
                ViewBindings.findChildViewById<View>(view, R.id.list_title_locked)?.let {
                    val title = it as NetflixTextView
                    TitleBinding.bind(title)
                }
            val listTitleUnlocked =
                ViewBindings.findChildViewById<View>(view, R.id.list_title_unlocked)?.let {
                    val title = it as NetflixTextView
                    TitleBinding.bind(title)
                }
            val lockedAchievementsRecyclerView =
                ViewBindings.findChildViewById<EpoxyRecyclerView>(view, R.id.locked_achievements_recycler_view)
            val offlineGroup =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.offline_group)
            val root = view as NestedScrollView
            val sublistTitlesContainer =
                ViewBindings.findChildViewById<FrameLayout>(view, R.id.sublist_titles_container)
            val unlockedAchievementsRecyclerView =
                ViewBindings.findChildViewById<EpoxyRecyclerView>(view, R.id.unlocked_achievements_recycler_view)
            AchievementsFragmentBinding(
                root,
                achievementCount,
                allAchievementsRecyclerView,
                backButton,
                listTitleLocked,
                listTitleUnlocked,
                lockedAchievementsRecyclerView,
                offlineGroup,
                sublistTitlesContainer,
                unlockedAchievementsRecyclerView
            )
        }
        // missingId still holds the id of the view whose lookup returned null, so the message
        // names that view.
        if (viewBinding == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException(AchievementsActivity.kvj("") + resourceName)
        }
        binding = viewBinding

        loadingView = binding.root.findViewById(R.id.loading_view)

        // Scoping to the activity lets the same view model instance outlive this view, so state
        // survives view recreation.
        activity?.let {
            viewModel = ViewModelProvider(it, AchievementsViewModelFactory(viewModelFactoryDeps))
                .get(AchievementsViewModel::class.java)
        }

        // The setup calls below read viewModel, so they must run after the assignment above.
        binding.backButton.setOnClickListener { onBackClicked() }

        observeNavigation()
        observeAchievementCount()
        setupAllAchievementsList()
        setupTitlesAndLists()

        // A restored screen whose view model was made anew (the process was killed) has not fetched yet
        if (savedInstanceState == null || viewModel.navigateTo.value == null) {
            viewModel.fetchAchievements()
        }

        // Public so the host can call it again when connectivity changes; it passes true when the
        // device is offline.
        onNetworkChange()
        return binding.root
    }

    private fun observeAchievementCount() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not get a second one.
        viewModel.achievementCount.observe(viewLifecycleOwner) { achievementCount ->
            updateAchievementCount(achievementCount)
        }
    }

    private fun updateAchievementCount(achievementCount: AchievementCount) {
        binding.achievementCount.apply {
            // With a total of zero the label is hidden. With 3 unlocked of 10, both named
            // arguments are filled, and the visible text and its accessibility text come from two
            // separate string patterns.
            if (achievementCount.total > 0) {
                visibility = View.VISIBLE
                text = MessageFormat.format(
                    getString(R.string.achievement_count_unlock_over_total),
                    mapOf(
                        AchievementsActivity.kvj("") to achievementCount.unlocked,
                        AchievementsActivity.kvj("") to achievementCount.total
                    )
                )
                contentDescription = MessageFormat.format(
                    getString(R.string.achievement_count_unlock_over_total_a11y),
                    mapOf(
                        AchievementsActivity.kvj("") to achievementCount.unlocked,
                        AchievementsActivity.kvj("") to achievementCount.total,
                    )
                )
            } else visibility = View.GONE

        }
    }

    private fun setupAllAchievementsList() {
        // The list may be absent from the layout; the count, titles and other lists still work
        // without it.
        binding.allAchievementsRecyclerView?.let { rv ->
            val controller = AchievementsEpoxyController(
                requireContext(),
                recentAchievementIds,
                true,
            )
            rv.adapter = controller.adapter

            rv.addItemDecoration(GlowShadowItemDecoration(requireContext()))
            // The titles container is attached only when it exists and follows this list's
            // scrolling through the shared controller.
            binding.sublistTitlesContainer?.let {
                SublistTitlesController(it, controller).attach(rv)
            }

            // allAchievements also has an observer in setupTitlesAndLists, so each update drives
            // both the list and the offline banner.
            viewModel.allAchievements.observe(viewLifecycleOwner) {
                renderAllAchievements(controller, rv, it)
            }
        }
    }

    /**
     * The unlocked and locked lists scroll horizontally. Only the unlocked list gets the recent
     * ids and the glow decoration.
     */
    private fun setupTitlesAndLists() {
        binding.offlineGroup?.let { offlineGroup ->
            viewModel.allAchievements.observe(viewLifecycleOwner) { achievements->
                updateOfflineGroup(offlineGroup, achievements)
            }
        }

        binding.listTitleUnlocked?.textView?.let {
            it.text = getString(R.string.achievement_list_title_unlocked)
            it.contentDescription  = getString(R.string.achievement_list_title_unlocked_a11y)
        }
        binding.listTitleLocked?.textView?.let {
            it.text = getString(R.string.achievement_list_title_locked)
            it.contentDescription  = getString(R.string.achievement_list_title_locked_a11y)
        }
        // Unlocked achievement recycler view
        binding.unlockedAchievementsRecyclerView?.let { rv ->

            rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val controller = AchievementsEpoxyController(
                requireContext(),
                recentAchievementIds
            )
            rv.adapter = controller.adapter
            rv.addItemDecoration(GlowShadowItemDecoration(requireContext()))


            viewModel.unlockedAchievements.observe(viewLifecycleOwner) {
                renderUnlockedAchievements(controller, rv, it)
            }
        }
        // This controller gets no recent ids, so nothing in the locked list is passed as recent.
        binding.lockedAchievementsRecyclerView?.let { rv ->
            rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val controller = AchievementsEpoxyController(
                requireContext()
            )
            rv.adapter = controller.adapter

            viewModel.lockedAchievements.observe(viewLifecycleOwner) {
                renderLockedAchievements(controller, rv, it)
            }
        }

    }

    private fun onBackClicked() {
        // Goes through the dispatcher so any registered back callbacks run before the default back
        // handling.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun observeNavigation() {
        viewModel.navigateTo.observe(viewLifecycleOwner) {
            handleEvent(it)
        }
    }

    fun onNetworkChange() {
        viewModel.handleNetworkChange(!ActivityUtils.isConnected(activity))
    }

    /**
     * Loading dims every present list and the titles container to 0.4 alpha, disables them and
     * shows the spinner. Loaded restores full alpha, enables them and hides the spinner. Any other
     * value, including null, leaves the views unchanged.
     */
    private fun handleEvent(event: AchievementsViewModel.Event?) {
        binding.run {
            if (event == AchievementsViewModel.Event.Loading) {
                allAchievementsRecyclerView?.apply {
                    alpha = 0.4f
                    isEnabled = false
                }
                unlockedAchievementsRecyclerView?.apply {
                    alpha = 0.4f
                    isEnabled = false
                }
                lockedAchievementsRecyclerView?.apply {
                    alpha = 0.4f
                    isEnabled = false
                }
                sublistTitlesContainer?.apply {
                    alpha = 0.4f
                    isEnabled = false
                }
                loadingView?.visibility = View.VISIBLE
            } else if (event == AchievementsViewModel.Event.Loaded) {
                allAchievementsRecyclerView?.apply {
                    alpha = 1f
                    isEnabled = true
                }
                unlockedAchievementsRecyclerView?.apply {
                    alpha = 1f
                    isEnabled = true
                }
                lockedAchievementsRecyclerView?.apply {
                    alpha = 1f
                    isEnabled = true
                }
                sublistTitlesContainer?.apply {
                    alpha = 1f
                    isEnabled = true
                }
                loadingView?.visibility = View.GONE
            }

        }
    }

    /**
     * The value is resolved through references and then read as a float, so the resource must hold
     * a float value for this to return the intended opacity.
     */
    private fun loadOfflineOpacity(): Float {
        val outValue = TypedValue()
        resources.getValue(
            R.integer.achievement_card_offline_opacity,
            outValue,
            true
        )
        val offlineOpacity = outValue.float
        return offlineOpacity
    }

    /**
     * The all-achievements list pairs with the titles container, which is shown, hidden and dimmed
     * together with it.
     */
    private fun renderAllAchievements(
        controller: AchievementsEpoxyController,
        view: EpoxyRecyclerView,
        achievementState: AchievementsState
    ) {
        controller.setData(achievementState)
        updateVisibility(achievementState, view, binding.sublistTitlesContainer)
    }

    private fun renderUnlockedAchievements(
        controller: AchievementsEpoxyController,
        view: EpoxyRecyclerView,
        achievementState: AchievementsState
    ) {
        controller.setData(achievementState)
        updateVisibility(achievementState, view, binding.listTitleUnlocked?.textView)
    }

    private fun renderLockedAchievements(
        controller: AchievementsEpoxyController,
        view: EpoxyRecyclerView,
        achievementState: AchievementsState
    ) {
        controller.setData(achievementState)
        updateVisibility(achievementState, view, binding.listTitleLocked?.textView)
    }

    /**
     * An empty list hides both the title and the list. Offline state dims only the title. For
     * example, offline with 2 achievements gives a visible list at full alpha and a visible title
     * at offlineOpacity.
     */
    private fun updateVisibility(
        achievementState: AchievementsState,
        adapterView: RecyclerView?,
        titleView: View?
    ) {
        titleView?.let { view ->
            view.visibility =
                if (achievementState.achievements.isEmpty()) View.GONE else View.VISIBLE
            view.alpha = if (achievementState.offline) offlineOpacity else 1f
        }
        adapterView?.let {
            it.visibility =
                if (achievementState.achievements.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun updateOfflineGroup(
        offlineGroup: LinearLayout,
        achievementState: AchievementsState
    ) {
        // Driven by the same allAchievements state as the main list, so the banner appears exactly
        // when that state is offline.
        offlineGroup.visibility = if (achievementState.offline) View.VISIBLE else View.GONE
    }
}
