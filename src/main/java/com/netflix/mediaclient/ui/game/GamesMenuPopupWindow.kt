/*
 * Shows a popup holding a GamesMenuView only for a logged-in user, and opens the menu settings
 * screen when the view is tapped. Callers pass the user agent through show, and updateContentView
 * then builds or reuses the view and expands it. hide clears the tap handler before collapsing the
 * view. The welcome text appears only while the shared animateOnExpand flag is true, and reset
 * sets that flag again.
 */
package com.netflix.mediaclient.ui.game

import android.app.Activity
import android.content.Context
import android.view.View
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.common.NetflixPopupWindow
import com.netflix.mediaclient.ui.menu.MenuActivity

class GamesMenuPopupWindow(
    context: Context,
    val onShowPopupDialog: () -> Unit,
    val onMenuButtonClicked: () -> Unit
) : NetflixPopupWindow(context) {
    /**
     * Read by updateContentView, which builds content only when this holds a logged-in agent.
     */
    private var userAgent: UserAgent? = null


    /**
     * Stores the user agent used by the popup and shows it over the given activity.
     *
     * @param userAgent UserAgent
     */
    fun show(userAgent: UserAgent?, activity: Activity) {
        this.userAgent = userAgent
        show(activity)
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // contentView stays null without a logged-in agent, so the callback fires only when there
        // is a menu to show.
        if (contentView != null) {
            onShowPopupDialog.invoke()
        }
    }

    fun hide(animate: Boolean = true) {
        val contentView = contentView as? GamesMenuView
        // Clearing the listener first stops a tap during the collapse from opening settings.
        contentView?.setOnClickListener(null)
        if (animate && contentView != null) {
            // super.hide runs from the collapse end action, so the window stays open until the
            // slide-up finishes.
            contentView.collapse { super.hide() }
        } else {
            super.hide()
        }
    }

    override fun updateContentView(context: Context) {
        val userAgent = userAgent?.takeIf { it.isUserLoggedIn }
        if (userAgent != null) {
            contentView = contentView ?: GamesMenuView(
                context
            )
            // Assumes any existing content view is a GamesMenuView; another type would make this
            // cast throw.
            val contentView = contentView as GamesMenuView
            contentView.setOnClickListener {
                onMenuButtonClicked()
                MenuActivity.startMenuSettingsActivity(
                    it.context,
                    null,
                    false,
                    NetflixActivitySessionKeyGenerator.generate(decryptString(""))
                )
            }
            contentView.userAgent = userAgent
            // The welcome text shows while the shared flag is set. The view animates only if the
            // popup is not yet showing, so refreshing a visible popup snaps the view into place.
            contentView.expand(animateOnExpand, isShowing.not())
            // The flag lives in the companion, so clearing it affects every instance until reset
            // is called.
            contentView.post { animateOnExpand = false }
        }
    }

    companion object {
        private var animateOnExpand = true
        private var decoderTable: CharArray? = null
        fun reset() {
            animateOnExpand = true
        }

        // Decodes an obfuscated string by XOR-ing it with a generated key table.
        fun decryptString(encrypted: String): String {
            var i: Int
            // Built on the first call and cached. Each entry is acc mod 63, so it lies in 0..62.
            val table: CharArray = decoderTable ?: CharArray(32767).also {
                var acc = 3
                decoderTable = it
                for (idx in it.indices) {
                    acc = ((acc + (acc xor idx) + 73) % 63)
                    it[idx] = acc.toChar()
                }
            }
            val decrypted = CharArray(encrypted.length)
            val encryptedArray: CharArray = encrypted.toCharArray()

            // Each char is XOR-ed with the table entry at its index, so input longer than 32767
            // chars would index past the table.
            for (idx in encrypted.indices) {
                i = encryptedArray[idx].toInt() xor table[idx].toInt()

                decrypted[idx] = i.toChar()

            }
            return String(decrypted)
        }
    }
}
