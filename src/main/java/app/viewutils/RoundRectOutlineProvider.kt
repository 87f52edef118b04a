/*
 * Outlines a view as a rounded rectangle over its padded area, with a radius of half its height.
 * The class also carries its own string decoder, which uses a key table built on first use.
 */
package app.viewutils

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

internal class RoundRectOutlineProvider : ViewOutlineProvider() {

    /**
     * Reused on every call, and each side is reassigned, so bounds from an earlier view never
     * carry over.
     */
    private val outlineBounds = Rect()

    override fun getOutline(
        view: View,
        outline: Outline
    ) {
        outlineBounds.top = view.paddingTop
        outlineBounds.left = view.paddingLeft
        outlineBounds.right = view.measuredWidth - view.paddingRight
        outlineBounds.bottom = view.measuredHeight - view.paddingBottom
        // (h + h) / 4 equals h / 2, so the short ends are fully round. For example, a height of 40
        // gives a radius of 20.
        outline.setRoundRect(
            outlineBounds,
            outlineBounds.height().toFloat().plus(outlineBounds.height()).div(4)
        )
    }

    companion object {
        /**
         * The table is filled on the first decode call and reused after that. Input longer than
         * its 32767 entries cannot be decoded.
         */
        @JvmField
        var keyTable: CharArray? = null

        // Decodes a string by XOR-ing each char with a lazily generated key table.
        @JvmStatic
        fun decode(s: String): String {
            if (keyTable == null) {
                val table = CharArray(32767)
                var key = 3
                for (i in 0 until 32767) {
                    // The added constant differs from the one in AchievementLogger.decode, so each
                    // class builds its own table. The % 63 keeps every entry in 0..62.
                    key = (key + (key xor i) + 65) % 63
                    table[i] = key.toChar()
                }
                keyTable = table
            }
            val table = keyTable!!
            val input = s.toCharArray()
            val output = CharArray(s.length)
            for (i in s.indices) {
                // Char i is XORed with table entry i, so the output is as long as the input, and
                // decoding the output again gives back the input.
                output[i] = (input[i].code xor table[i].code).toChar()
            }
            return String(output)
        }
    }
}
