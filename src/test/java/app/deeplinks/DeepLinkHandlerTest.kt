package app.deeplinks

import app.context.LogSink
import com.netflix.cl.EventSender
import com.netflix.cl.Logger
import com.netflix.cl.Platform
import com.netflix.cl.model.envelope.LoggingEnvelope
import com.netflix.cl.model.event.discrete.ExceptionOccurred
import com.netflix.games.Result
import com.netflix.games.messaging.internal.DeepLinksClientImpl
import com.netflix.games.messaging.internal.DeepLinksService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A deep link handed to the deep links API goes into the client-logging context, so it rides along
 * with the events sent after it; a blank one is refused.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerTest {

    private val handler = DeepLinkHandler(Logger, LogSink(), "")

    @Test
    fun aDeepLinkIsAddedToTheLoggingContext() {
        val sent = ArrayList<LoggingEnvelope>()
        Logger.start(object : Platform {
            override fun getLocalLogger(): Platform.LocalLogger? = null
        })
        Logger.setEventSender(object : EventSender {
            override fun send(envelope: LoggingEnvelope) {
                sent.add(envelope)
            }

            override fun sendWithExtra(envelope: LoggingEnvelope, destination: String) {}
        })

        DeepLinksClientImpl(handler, LogSink(), coroutineContext = Dispatchers.Unconfined)
            .handleDeepLink("game://level/3", true)
        Logger.logEvent(ExceptionOccurred(false, "x"))
        Logger.flush()

        val contexts = sent.last().toJSONObject().getJSONArray("contexts")
        assertTrue((0 until contexts.length()).any { contexts.getJSONObject(it).getString("type") == "DeepLinkInput" })
    }

    @Test
    fun aBlankDeepLinkIsMalformed() = runBlocking {
        assertEquals(
            Result.Failure(DeepLinksService.HandleDeepLinkError.MalformedUrl(" ")),
            handler.handleDeepLink(" ", false),
        )
    }
}
