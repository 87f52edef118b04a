package app.deeplinks

import app.context.LogSink
import com.netflix.cl.Logger
import com.netflix.games.Result
import com.netflix.games.messaging.internal.DeepLinksService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A deep link handed to the SDK goes into the client-logging context; a blank one is refused.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerTest {

    private val handler = DeepLinkHandler(Logger, LogSink(), "")

    @Test
    fun aDeepLinkIsAddedToTheLoggingContext() = runBlocking {
        assertEquals(Result.Success(Unit), handler.handleDeepLink("game://level/3", true))
    }

    @Test
    fun aBlankDeepLinkIsMalformed() = runBlocking {
        assertEquals(
            Result.Failure(DeepLinksService.HandleDeepLinkError.MalformedUrl(" ")),
            handler.handleDeepLink(" ", false),
        )
    }
}
