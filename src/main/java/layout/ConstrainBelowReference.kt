/*
 * Constraint block that places an element 5.dp below the given anchor's bottom edge and aligns its
 * start with the parent's start.
 */
package layout

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowReference(private val anchorReference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(anchorReference.bottom, 5.dp)
        scope.start.linkTo(scope.parent.start)
    }
}
