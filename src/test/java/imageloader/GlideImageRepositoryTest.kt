package imageloader

import android.app.Activity
import androidx.compose.ui.graphics.ImageBitmap
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GlideImageRepositoryTest {
    // A load that cannot start, the activity having no context yet, ends the call with the failure
    @Test
    fun aLoadThatCannotStartFails() {
        var outcome: Result<ImageBitmap>? = null
        suspend { GlideImageRepository(ActivityHolder(Activity())).loadBitmap("image.png") }
            .startCoroutine(Continuation(EmptyCoroutineContext) { outcome = it })
        assertTrue(outcome!!.isFailure)
    }
}
