/*
 * Links a child's top, start and end to its parent and leaves the bottom free.
 */
package ui.gametile

import androidx.constraintlayout.compose.ConstrainScope

internal object FillParentAnchors : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}
