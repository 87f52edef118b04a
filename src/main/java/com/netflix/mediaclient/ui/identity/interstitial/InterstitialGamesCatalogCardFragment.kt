/*
 * Inflates the games catalog interstitial card, checks that its required subtitle and title views
 * exist, and wraps the root and title in a GamesCatalogCardBinding kept on the fragment. The
 * binding lives from onCreateView to onDestroyView, and onResume relies on it to move
 * accessibility focus when the card becomes visible.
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
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R
import databinding.GamesCatalogCardBinding

class InterstitialGamesCatalogCardFragment : Fragment() {
    @JvmField
    var binding: GamesCatalogCardBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the fragment manager adds the returned root
        // itself.
        val view = inflater.inflate(R.layout.interstitial_games_catalog_card, container, false)
        var id = R.id.games_catalog_card_subtitle
        if (ViewBindings.findChildViewById<NetflixTextView>(view, id) != null) {
            id = R.id.games_catalog_card_title
            val title = ViewBindings.findChildViewById<NetflixTextView>(view, id)
            if (title != null) {
                // Optional view; looked up but not kept in the binding.
                ViewBindings.findChildViewById<NetflixImageView>(view, R.id.games_illustration)
                val root = view as NestedScrollView
                binding = GamesCatalogCardBinding(root, title)
                return root
            }
        }
        // id still holds the last required view that was checked, so the message names the one
        // that was absent, for example the subtitle id when the first lookup fails.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(InterstitialProfileCardFragment.decodeString("") + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // This must run only between a successful onCreateView and onDestroyView, or the !!
        // throws.
        binding!!.support.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    companion object {
        val TAG: String

        init {
            InterstitialProfileCardFragment.seed = 5876
            TAG = InterstitialProfileCardFragment.decodeString("")
        }
    }
}
