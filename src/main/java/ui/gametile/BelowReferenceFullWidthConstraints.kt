/*
 * Puts a child 5dp under a reference, positioned between the parent's edges with zero bias, so
 * narrower content hugs the start edge.
 */
package ui.gametile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowReferenceFullWidthConstraints(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(reference.bottom, margin = 5.dp)
        linkTo(parent.start, parent.end, bias = 0f)
    }
}
