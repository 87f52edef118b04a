/*
 * Suspending lambda that runs the owner's locked access check and ignores the scope it receives.
 */
package app.login

import app.login.g0_2
import kotlinx.coroutines.CoroutineScope

internal class CheckAccessLambda(
    private val owner: PlayerAccessManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.checkAccessLocked(g0_2.kdD(""))
    }
}
