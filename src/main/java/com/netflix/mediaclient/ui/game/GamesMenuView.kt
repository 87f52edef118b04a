/*
 * Shows the current profile's avatar and a localized welcome line that names the profile, using a
 * data-bound layout. Assigning userAgent loads the avatar and text. expand drops the view in from
 * above with an overshoot. collapse slides the view up by its own height, hides it and then runs
 * the caller's callback. Each animation cancels any running one before it starts.
 */
package com.netflix.mediaclient.ui.game

import android.content.Context
import android.content.res.Resources
import android.text.Html
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.game.GamesMenuPopupWindow.Companion.decryptString
import com.netflix.mediaclient.util.ThreadUtil
import com.netflix.nfgsdk.R
import databinding.NetflixMenuBinding
import com.netflix.mediaclient.util.l10n.LocalPushPayload as ContextUtils

/**
 * GamesMenuView shows the current profile's avatar and an optional welcome message.
 */
class GamesMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val hiddenTranslationY: Float

    lateinit var avatar: ImageView
    private val container: ConstraintLayout
    private val welcomeText: TextView

    companion object {
        const val TAG = ""
        /**
         * Delay after which expand hides the welcome text; it does not time the collapse.
         */
        const val ANIMATE_COLLAPSE_TIME_MS = 3000L
        const val INTERPOLATOR_ANIMATION_TENSION = 2.0F
    }

    init {

        // Inflated without a parent and attached later by addView.
        val dataBinding = NetflixMenuBinding.inflate(LayoutInflater.from(context))
        id = R.id.netflix_menu_view
        avatar = dataBinding.popUpAvatarId
        avatar.clipToOutline = true
        container = dataBinding.popUpContainerId
        welcomeText = dataBinding.popUpWelcomeId

        // 5dp rounded down to whole pixels using the system display metrics, e.g. 10px at density
        // 2.
        translationZ = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 5f,
            Resources.getSystem().displayMetrics
        ).toInt().toFloat()

        visibility = GONE

        // Start offset for expand, 100dp above the resting position, e.g. -300px at density 3.
        hiddenTranslationY = -TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 100f,
            Resources.getSystem().displayMetrics
        ).toInt().toFloat()

        addView(dataBinding.root)

    }

    var userAgent: UserAgent? = null
        set(value) {
            field = value
            if (value != null) {
                if (value.isUserLoggedIn) {
                    value.currentProfileGuid
                }
                // Nothing loads without a current profile, and the earlier avatar and text then
                // remain.
                value.currentProfile?.let { profile ->
                    try {
                        if (ThreadUtil.isContextInvalid(context)) {
                            Log.debug(TAG, decryptString(""))
                        } else {
                            context?.apply {
                                Glide.with(this).load(profile.avatarUrl).into(avatar)
                                // Uses the full handle unless it is null or blank, otherwise the
                                // profile name.
                                val handle = profile.fullHandle?.takeIf {
                                    it.isNotBlank()
                                } ?: profile.profileName
                                val localizedContext = ContextUtils.localizedContext(this)
                                welcomeText.text = Html.fromHtml(
                                    localizedContext.resources.getString(
                                        R.string.welcome_header, handle
                                    ), Html.FROM_HTML_MODE_LEGACY
                                )
                                // Gives accessibility services the same text as the welcome line.
                                container.contentDescription = welcomeText.text
                                requestLayout()
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception during loading is only logged, and the view keeps what it
                        // showed before.
                        Log.warn(TAG, "${decryptString("")}$e")

                    }
                }

            }
        }

    fun collapse(onAnimationEnd: () -> Unit) {
        animate().cancel()
        // The end action runs only when the animation completes normally. A collapse that expand
        // cancels therefore neither hides the view nor calls onAnimationEnd. A view with height 0
        // does not move.
        animate().translationY((height * -1).toFloat())
            .setInterpolator(AnticipateInterpolator(INTERPOLATOR_ANIMATION_TENSION))
            .setDuration(300L)
            .withEndAction {
                // Hidden before the callback runs, so the caller already sees the view gone.
                visibility = GONE

                onAnimationEnd.invoke()
            }.start()
    }

    fun expand(
        showWelcomeMessage: Boolean = false,
        animate: Boolean = true
    ) {
        // Reset on every call, so each expansion starts from the hidden offset, even in the middle
        // of a collapse.
        translationY = hiddenTranslationY
        this.visibility = VISIBLE
        avatar.visibility = VISIBLE
        if (showWelcomeMessage) {

            welcomeText.visibility = VISIBLE
            // Later calls do not cancel this delayed hide, so each expand queues its own.
            postDelayed({
                welcomeText.visibility = GONE
            }, ANIMATE_COLLAPSE_TIME_MS)
        } else {
            welcomeText.visibility = GONE
        }
        animate().cancel()

        // With animate false the duration is 0, so the view jumps straight to its resting place.
        animate().translationY(0f).setInterpolator(
            OvershootInterpolator(
                INTERPOLATOR_ANIMATION_TENSION
            )
        ).setDuration(if (animate) 300L else 0)
            .start()
    }

}
