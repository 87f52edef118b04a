/*
 * Suspending lambda that refreshes the owner's data source and ignores the coroutine scope
 * argument.
 */
package app.login

import kotlinx.coroutines.CoroutineScope

internal class ProfileAuthLambda(
    private val owner: PlayerAccessManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.dataSource.refresh()
    }
}
