package app.deeplinks

import app.context.LogSink
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.ExceptionOccurred
import com.netflix.games.Result
import com.netflix.games.messaging.internal.DeepLinksClientImpl
import com.netflix.games.messaging.internal.DeepLinksService
import com.netflix.nfgsdk.internal.recordSentEnvelopes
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
        val sent = recordSentEnvelopes()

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
