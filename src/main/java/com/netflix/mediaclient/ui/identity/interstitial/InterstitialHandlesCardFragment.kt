/*
 * Inflates the handles education card, requires its bronze, gold and silver example leaderboard
 * entries and its title, and keeps the root and title in a HandlesCardBinding. It follows the same
 * pattern as the games catalog card: the binding is created in onCreateView, cleared in
 * onDestroyView and used in onResume to focus the card, so it is valid only while the view exists.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R
import databinding.HandlesCardBinding

class InterstitialHandlesCardFragment : Fragment() {
    @JvmField
    var binding: HandlesCardBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.interstitial_handles_card, container, false)
        // Each check first reassigns id, so when a lookup fails the exception below reports
        // exactly that view; the chain stops at the first missing one.
        var id = R.id.example_leaderboard_bronze
        if (ViewBindings.findChildViewById<NetflixTextView>(view, id) != null) {
            id = R.id.example_leaderboard_gold
            if (ViewBindings.findChildViewById<NetflixTextView>(view, id) != null) {
                id = R.id.example_leaderboard_silver
                if (ViewBindings.findChildViewById<NetflixTextView>(view, id) != null) {
                    id = R.id.handle_education_card_title
                    val title = ViewBindings.findChildViewById<NetflixTextView>(view, id)
                    if (title != null) {
                        // Optional view; looked up but not kept in the binding.
                        ViewBindings.findChildViewById<NetflixTextView>(view, R.id.leaderboard_card_subtitle)
                        // The cast assumes the layout's root is a NestedScrollView; any other root
                        // type throws ClassCastException.
                        val root = view as NestedScrollView
                        binding = HandlesCardBinding(root, title)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(InterstitialProfileCardFragment.decodeString("") + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold on to the destroyed view hierarchy.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        binding!!.support.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    companion object {
        val TAG: String

        init {
            // Writes the shared seed before decoding, which keeps the guarded branch in
            // decodeString skipped.
            InterstitialProfileCardFragment.seed = 5876
            TAG = InterstitialProfileCardFragment.decodeString("")
        }
    }
}
