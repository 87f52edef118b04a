/*
 * Scope-taking suspend function that ignores its scope, runs the wrapped block on Dispatchers.Main
 * and suspends until the block finishes.
 */
package zenvadex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MainThreadRunner(private val block: suspend () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) { block() }
    }
}
