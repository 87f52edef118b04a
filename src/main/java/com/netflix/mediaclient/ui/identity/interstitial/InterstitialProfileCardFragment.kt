/*
 * Builds the profile interstitial card: it inflates the layout, validates a nested profile block
 * (avatar and name) plus a title, binds them, and fills the avatar and name from fragment
 * arguments supplied by newInstance. The companion also owns decodeString, a character transform
 * backed by a lazily built key table. It also holds a seed field that the other interstitial card
 * fragments set and call as well.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R
import databinding.ProfileBinding
import databinding.ProfileCardBinding

class InterstitialProfileCardFragment : Fragment() {
    @JvmField
    var binding: ProfileCardBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.interstitial_profile_card, container, false)
        var id = R.id.profile
        val profileView = ViewBindings.findChildViewById<View>(v, id)
        if (profileView != null) {
            // innerId tracks lookups inside the profile block, so a failure there reports the
            // inner view; the outer id is used only for the profile block and the title.
            var innerId = R.id.avatar
            val avatar = ViewBindings.findChildViewById<NetflixImageView>(profileView, innerId)
            var nameView: NetflixTextView? = null
            if (avatar != null) {
                innerId = R.id.profile_name
                nameView = ViewBindings.findChildViewById(profileView, innerId)
            }
            if (avatar == null || nameView == null) {
                val resourceName = profileView.resources.getResourceName(innerId)
                throw NullPointerException(decodeString("") + resourceName)
            }
            val profile = ProfileBinding(profileView as ConstraintLayout, avatar, nameView)
            // Optional view; looked up but not kept in the binding.
            ViewBindings.findChildViewById<NetflixTextView>(v, R.id.profile_card_subtitle)
            id = R.id.profile_card_title
            val title = ViewBindings.findChildViewById<NetflixTextView>(v, id)
            if (title != null) {
                // Optional view; looked up but not kept in the binding.
                ViewBindings.findChildViewById<Guideline>(v, R.id.separator)
                binding = ProfileCardBinding(v as NestedScrollView, profile, title)
                // Both values may be null when the fragment was created without newInstance; the
                // name then falls back to an empty string below.
                val avatarUrl = arguments?.getString(avatarKey)
                var profileName: String? = null
                arguments?.let {
                    profileName = it.getString(profileNameKey)
                }
                // The avatar is loaded only while the fragment is attached to an activity, which
                // supplies the context for the fallback drawable; otherwise the image is left
                // untouched.
                activity?.let {
                    binding!!.profile.avatar.showImage(
                        avatarUrl,
                        AppCompatResources.getDrawable(it, R.drawable.super_gal)
                    )
                }
                binding!!.profile.profileName.text = profileName ?: ""
                return binding!!.root
            }
        }
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException(decodeString("") + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Focuses the title for accessibility on each resume and needs the binding created in
        // onCreateView.
        binding!!.title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    companion object {
        const val TAG: String = ""

        @JvmField
        var keyTable: CharArray? = null

        @JvmField
        var seed: Int = 5876

        private val avatarKey: String
        private val profileNameKey: String

        init {
            seed = 5876
            avatarKey = decodeString("")
            profileNameKey = decodeString("")
        }

        // Decodes an obfuscated string literal by XOR against a generated key table.
        @JvmStatic
        fun decodeString(s: String): String {
            var table = keyTable
            if (table == null) {
                // Built once and cached in keyTable, so later calls reuse it. Each entry comes
                // from a running value reduced modulo 63, so every entry lies in 0..62, and inputs
                // longer than 32767 characters would index past the table.
                table = CharArray(32767)
                keyTable = table
                var value = 3
                var index = 0
                while (index < 32767) {
                    value = (value + (value xor index) + 40) % 63
                    table[index] = value.toChar()
                    index++
                    // Never entered while seed keeps its initial value.
                    if (seed <= 5875) {
                        while (true) {
                            val current = seed
                            val shifted = current + 39
                            if (shifted != 68) {
                                if (shifted != 111) {
                                    continue
                                }
                                while (true) {
                                    seed = (seed shr 24) + current
                                }
                            }
                            seed = ((current * 20) xor 0x694) * 13
                            break
                        }
                    }
                }
            }
            val result = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in s.indices) {
                // result starts as zero chars, so each output char is simply the input char XORed
                // with the table entry at the same position; applying the transform twice returns
                // the original.
                result[i] = (result[i].code + (chars[i].code xor table[i].code)).toChar()
            }
            return String(result)
        }

        fun newInstance(avatarUrl: String?, profileName: String?): InterstitialProfileCardFragment {
            return InterstitialProfileCardFragment().apply {
                // Values are stored under the same decoded keys that onCreateView later reads, so
                // both sides must keep using avatarKey and profileNameKey.
                arguments = Bundle().apply {
                    putString(avatarKey, avatarUrl)
                    putString(profileNameKey, profileName)
                }
            }
        }
    }
}
