/*
 * Builds a profile tile for the profiles gate. On construction it inflates a layout through
 * ConditionalFragmentAdapter, keeps references to the avatar, name, handle and pin-lock views,
 * attaches the inflated root as a child, and reports itself to accessibility services as a Button.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import binding.ConditionalFragmentAdapter

class ProfileView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr) {
    /**
     * All six views are assigned from the binding in the init block, so they are ready once the
     * constructor returns.
     */
    lateinit var avatar: NetflixImageView
    lateinit var profileName: NetflixTextView
    lateinit var profileHandle: NetflixTextView
    lateinit var profileHandleContainer: LinearLayout
    lateinit var profileHandleIcon: NetflixImageView
    lateinit var pinLock: NetflixImageView

    companion object {
        lateinit var contextParamMessage: String
        lateinit var setterParamMessage: String
        lateinit var classNameMessage: String
        lateinit var bindingMessage: String

        /**
         * Runs once when the class loads, filling the messages before any instance uses them.
         */
        init {
            initStrings(false)
        }

        // Decodes the messages used by the null checks of this class.
        @JvmStatic
        fun initStrings(toggle: Boolean) {
            if (toggle) {
                initStrings(false)
            }
            classNameMessage = ProfilesGateActivity.decodeString("")
            setterParamMessage = ProfilesGateActivity.decodeString("")
            bindingMessage = ProfilesGateActivity.decodeString("")
            contextParamMessage = ProfilesGateActivity.decodeString("")
        }
    }

    init {
        val binding = ConditionalFragmentAdapter.inflate(LayoutInflater.from(context))

        avatar = binding.avatar
        profileName = binding.profileName
        profileHandle = binding.profileHandle
        profileHandleContainer = binding.profileHandleContainer
        profileHandleIcon = binding.profileHandleIcon
        pinLock = binding.pinLock

        // Without this call the inflated views would not be shown inside this frame.
        addView(binding.root)
    }


    /**
     * Accessibility services such as TalkBack then announce the tile as a button.
     */
    override fun getAccessibilityClassName(): CharSequence = Button::class.java.name
}
