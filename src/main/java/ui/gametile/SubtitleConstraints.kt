/*
 * Aligns a child with the parent's start and places it vertically between the reference's bottom,
 * plus a 2dp margin, and the parent's bottom, biased to the top.
 */
package ui.gametile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SubtitleConstraints(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        linkTo(parent.start, parent.end, bias = 0f)
        linkTo(reference.bottom, parent.bottom, topMargin = 2.dp, bias = 0f)
    }
}
