package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment

/**
 * The game handle's "learn more" cards, one page each: the player's profile, handles on
 * leaderboards and the games catalog.
 */
class InterstitialDialogFragment : NetflixDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val avatarUrl = arguments?.getString(avatarKey)
        val profileName = arguments?.getString(profileNameKey)
        return ViewPager2(requireContext()).apply {
            adapter = object : FragmentStateAdapter(this@InterstitialDialogFragment) {
                override fun getItemCount(): Int = 3

                override fun createFragment(position: Int): Fragment = when (position) {
                    0 -> InterstitialProfileCardFragment.newInstance(avatarUrl, profileName)
                    1 -> InterstitialHandlesCardFragment()
                    else -> InterstitialGamesCatalogCardFragment()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    companion object {
        private val avatarKey = InterstitialProfileCardFragment::class.java.name
        private val profileNameKey = InterstitialDialogFragment::class.java.name

        fun newInstance(avatarUrl: String?, profileName: String?): InterstitialDialogFragment =
            InterstitialDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(avatarKey, avatarUrl)
                    putString(profileNameKey, profileName)
                }
            }
    }
}
