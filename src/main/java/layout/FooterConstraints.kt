/*
 * Constraint block for a footer under an anchor: horizontally between the parent's edges and
 * vertically between the anchor's bottom and the parent's bottom.
 */
package layout

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class FooterConstraints(private val anchorReference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        scope.linkTo(scope.parent.start, scope.parent.end, bias = 0f)
        // Bias 0 on both axes pushes spare space to the end and bottom, so the element sits 2.dp
        // under the anchor, aligned to the start.
        scope.linkTo(anchorReference.bottom, scope.parent.bottom, 2.dp, bias = 0f)
    }
}
