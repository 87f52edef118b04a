/*
 * Suspend action that, each time it is invoked, hands its stored ConflictException to the
 * ResultHandler.
 */
package zenvadex

import app.sync2.ResultHandler
import app.sync2.ConflictException

internal class DeferredCallbackAction(private val payload: ConflictException, private val handler: ResultHandler) : suspend () -> Unit {
    override suspend operator fun invoke() {
        handler.handle(payload)
    }
}
