package zenvadex

import app.sync2.ResultHandler
import app.sync2.WriteResult

internal class DeferredCallbackAction(private val payload: WriteResult, private val handler: ResultHandler) : suspend () -> Unit {
    override suspend operator fun invoke() {
        handler.handle(payload)
    }
}
