/*
 * Shows the profile picker and turns the profile list from a shared view model into one tappable
 * tile per profile. onCreateView inflates and checks the layout, builds the binding and gets the
 * view model scoped to the activity. It then observes the view model's profiles, asks for a fetch
 * and shows the spinner until a list arrives. renderProfiles swaps the spinner for the content and
 * rebuilds every tile, and a tap passes the chosen profile back to the view model. The binding
 * exists only between onCreateView and onDestroyView, so renderProfiles and showProgress must run
 * only in that window.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.command.SelectProfileCommand
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.LocaleManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.AccessibilityUtils
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import databinding.CountBlock
import strings.StringFormatter
import qoe.RenderCompletionHandler
import unnamed.StringTable

class ProfilesGateFragment : NetflixFragment() {
    //region Public
    companion object {
        const val TAG = ""
        /**
         * Takes no arguments, since the fragment gets its data from the activity-scoped view model
         * rather than from a bundle.
         */
        fun newInstance(): ProfilesGateFragment {
            return ProfilesGateFragment()
        }
    }

    /**
     * A null list only hides the spinner and leaves the current tiles as they are, while a
     * non-null list replaces every tile, so repeated calls never stack duplicates.
     */
    fun renderProfiles(profiles: List<UserProfile>?) {
        showProgress(false)

        profiles?.let { profilesList ->
            val constraintLayout = binding!!.constraintLayout
            // The Flow helper only positions views by id, so the tiles from the last render have
            // to be taken out of the ConstraintLayout itself, not just dropped from the Flow.
            val viewsToRemove = binding!!.profilesFlow.referencedIds
            viewsToRemove.forEach {
                val view = constraintLayout.findViewById<ProfileView>(it)
                constraintLayout.removeView(view)
            }
            // Each profile fills exactly one slot, so the array is full when the loop ends;
            // counter is the 1-based position that is read out, and indexForReferences is the
            // 0-based slot, so the third profile is read as 3 and stored in slot 2.
            val referencedIds = IntArray(profilesList.size)
            var counter = 0
            var indexForReferences = 0
            val localeManager = LocaleManager.getInstance(binding!!.root.context)
            val context = binding!!.root.context
            val locale = localeManager.resolveCurrentLocale().locale
            // Works on a copy of the configuration, so the locale from LocaleManager changes only
            // these separate resources (used for the accessibility action phrase), not the
            // fragment's own.
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            val inflatedResources = context.createConfigurationContext(configuration).resources
            profilesList.forEach { profile ->
                counter++
                val profileView = ProfileView(binding!!.root.context)


                // A fresh id is needed because the Flow refers to its children only by id.
                profileView.id = View.generateViewId()
                profileView.avatar.showImage(
                    profile.avatarUrl,
                    renderCompletionListener = object : RenderCompletionListener {
                        override fun onRenderEnded(reason: RenderCompletionReason) {
                            val activity = activity
                            // If the fragment has already left its activity, the render result is
                            // dropped instead of reported.
                            if (activity != null) {
                                RenderCompletionHandler.reportRenderEnded(
                                    activity,
                                    reason
                                )
                            }
                        }
                    })

                val handle = profile.fullHandle

                // A profile with a handle shows it with a game-controller icon; without one the
                // row is GONE and takes no space.
                if (!handle.isNullOrEmpty()) {
                    profileView.profileHandle.text = profile.fullHandle
                    profileView.profileHandleIcon.setImageDrawable(
                        profileView.resources.getDrawable(
                            R.drawable.ic_icon_game_controller,
                            null
                        )
                    )
                    profileView.profileHandleContainer.visibility = View.VISIBLE
                } else {
                    profileView.profileHandleContainer.visibility = View.GONE
                }

                profileView.profileName.text = profile.profileName

                // The name is not read on its own because the tile's content description already
                // contains it.
                profileView.profileName.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO

                // INVISIBLE rather than GONE keeps the lock's space in the tile whether or not the
                // profile is locked.
                profileView.pinLock.visibility =
                    if (profile.isProfilePinLocked) View.VISIBLE else View.INVISIBLE

                referencedIds[indexForReferences] = profileView.id
                indexForReferences++
                constraintLayout.addView(profileView)

                // The listener captures this loop's profile, so each tile selects its own profile.
                profileView.setOnClickListener {
                    onProfileClicked(profile, it)
                }

                with(AccessibilityUtils) {
                    profileView.modifyAccessibilityPhrases(
                        actionPhrase = inflatedResources.getString(R.string.accessibility_profile_item_selection_action_phrase)
                    )
                }

                // Picks one of six templates, first by whether a handle exists, then, with no
                // handle, by whether one is required, then by the pin lock; all get the same four
                // values: position, total, name and handle. For example, the 2nd of 3 profiles,
                // with no handle, none required and a pin lock, uses the pinlock template with 2
                // and 3.
                val description: String
                val itemsQuantity = profilesList.size
                val index = counter
                description = if (profile.fullHandle.isNullOrEmpty()) {
                    if (profile.handleConfiguration?.isHandleRequired == true) {
                        if (profile.isProfilePinLocked) {
                            StringFormatter.instance.format(
                                R.string.accessibility_unselected_profile_item_with_create_handle_and_pinlock,
                                requireContext(),
                                ProfilesGateActivity.decodeString("") to index.toString(),
                                ProfilesGateActivity.decodeString("") to itemsQuantity.toString(),
                                ProfilesGateActivity.decodeString(StringTable.lookup(7871)) to profile.profileName,
                                ProfilesGateActivity.decodeString("") to profile.fullHandle
                            )
                        } else {
                            StringFormatter.instance.format(
                                R.string.accessibility_unselected_profile_item_with_create_handle,
                                requireContext(),
                                ProfilesGateActivity.decodeString("") to index.toString(),
                                ProfilesGateActivity.decodeString("") to itemsQuantity.toString(),
                                ProfilesGateActivity.decodeString(StringTable.lookup(7871)) to profile.profileName,
                                ProfilesGateActivity.decodeString("") to profile.fullHandle
                            )
                        }
                    } else {
                        if (profile.isProfilePinLocked) {
                            StringFormatter.instance.format(
                                R.string.accessibility_unselected_profile_item_with_pinlock,
                                requireContext(),
                                ProfilesGateActivity.decodeString("") to index.toString(),
                                ProfilesGateActivity.decodeString("") to itemsQuantity.toString(),
                                ProfilesGateActivity.decodeString(StringTable.lookup(7871)) to profile.profileName,
                                ProfilesGateActivity.decodeString("") to profile.fullHandle
                            )
                        } else {
                            StringFormatter.instance.format(
                                R.string.accessibility_unselected_profile_item,
                                requireContext(),
                                ProfilesGateActivity.decodeString("") to index.toString(),
                                ProfilesGateActivity.decodeString("") to itemsQuantity.toString(),
                                ProfilesGateActivity.decodeString(StringTable.lookup(7871)) to profile.profileName,
                                ProfilesGateActivity.decodeString("") to profile.fullHandle
                            )
                        }
                    }
                } else {
                    if (profile.isProfilePinLocked) {
                        StringFormatter.instance.format(
                            R.string.accessibility_unselected_profile_item_with_handle_and_pinlock,
                            requireContext(),
                            ProfilesGateActivity.decodeString("") to index.toString(),
                            ProfilesGateActivity.decodeString("") to itemsQuantity.toString(),
                            ProfilesGateActivity.decodeString(StringTable.lookup(7871)) to profile.profileName,
                            ProfilesGateActivity.decodeString("") to profile.fullHandle
                        )
                    } else {
                        StringFormatter.instance.format(
                            R.string.accessibility_unselected_profile_item_with_handle,
                            requireContext(),
                            ProfilesGateActivity.decodeString("") to index.toString(),
                            ProfilesGateActivity.decodeString("") to itemsQuantity.toString(),
                            ProfilesGateActivity.decodeString(StringTable.lookup(7871)) to profile.profileName,
                            ProfilesGateActivity.decodeString("") to profile.fullHandle
                        )
                    }
                }
                profileView.contentDescription = description
            }

            // Runs after every tile is added; replacing the whole array also drops the ids of the
            // tiles removed above.
            binding!!.profilesFlow.referencedIds = referencedIds
        }
    }

    /**
     * Logs the choice, records a profile-select session that is started and ended straight away,
     * then hands off to the view model; if there is no view model, nothing is selected.
     */
    private fun onProfileClicked(
        profile: UserProfile,
        view: View
    ) {
        val message = ProfilesGateActivity.decodeString("") + profile.profileName + ":" + profile.isProfilePinLocked
        Log.debug(ProfilesGateActivity.decodeString(""), message)
        Logger.endSession(Logger.startSession(SelectProfileCommand()))
        viewModel?.selectProfile(profile)
    }
    //endregion

    //region Overrides
    private var binding: CountBlock? = null
    /**
     * Stays null when onCreateView runs without an activity, and every later use is null-safe.
     */
    private var viewModel: ProfilesGateViewModel? = null
    /**
     * Looked up outside the binding; if the id is missing it stays null and showProgress only
     * changes the content.
     */
    private var progressBar: ProgressBar? = null

    /**
     * Each required child is checked in turn, and the first one missing throws an exception that
     * names its resource.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.profiles_gate_layout, container, false)
        val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraintLayoutRoot)
        if (constraintLayout != null) {
            val profilesFlow = ViewBindings.findChildViewById<Flow>(view, R.id.profilesFlow)
            if (profilesFlow != null) {
                // The layout root must be a NestedScrollView, or this cast throws.
                val scrollView = view as NestedScrollView
                // Checked for presence only; it is not kept in the binding.
                val textView2 = ViewBindings.findChildViewById<NetflixTextView>(view, R.id.textView2)
                if (textView2 != null) {
                    binding = CountBlock(scrollView, constraintLayout, profilesFlow)
                    progressBar = view.findViewById(R.id.loading_view);

                    // Scoped to the activity, so other screens in the same activity share this
                    // view model and its profiles.
                    activity?.let {
                        viewModel =
                            ViewModelProvider(it, ProfilesGateViewModelFactory())
                                .get(ProfilesGateViewModel::class.java)
                    }

                    // Tied to the view lifecycle, so updates stop once the view and its binding
                    // are gone; LiveData delivers only once the view is started, so the spinner
                    // set below shows before the first render.
                    viewModel?.profiles?.observe(viewLifecycleOwner)
                    {
                        renderProfiles(it)
                    }

                    viewModel?.fetchProfilesList()
                    // Must come after the binding is set, because showProgress dereferences it.
                    showProgress(true)

                    return binding!!.root
                } else {
                    throw NullPointerException(
                        ProfilesGateActivity.decodeString("") + view.resources.getResourceName(R.id.textView2)
                    )
                }
            } else {
                throw NullPointerException(
                    ProfilesGateActivity.decodeString("") + view.resources.getResourceName(R.id.profilesFlow)
                )
            }
        } else {
            throw NullPointerException(
                ProfilesGateActivity.decodeString("") + view.resources.getResourceName(R.id.constraintLayoutRoot)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, renderProfiles and showProgress would throw on the null binding.
        binding = null
    }

    /**
     * The spinner and the profile content are never shown together: true shows only the spinner,
     * and false shows only the content.
     */
    fun showProgress(showProgress: Boolean) {
        binding!!.constraintLayout.visibility = if (showProgress) View.GONE else View.VISIBLE
        progressBar?.visibility = if (showProgress) View.VISIBLE else View.GONE
    }
    //endregion
}
