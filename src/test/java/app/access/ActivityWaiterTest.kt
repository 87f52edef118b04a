package app.access

import android.app.Activity
import app.lifecycle.ActivityTracker
import app.lifecycle.RegisteredListener
import com.netflix.nfgsdk.internal.TestHost
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityWaiterTest {

    // The waiter's listener stays registered until its caller takes it off, so more activities may resume meanwhile.
    @Test
    fun aMatchingActivityResumedAfterTheFirstIsLeftAlone() {
        val tracker = ActivityTracker(TestHost)
        val waiter = ActivityWaiter(Ref.ObjectRef<RegisteredListener>(), ActivityFinder(tracker), ActivityFinder.acceptAnyActivity)
        var found: Activity? = null
        CoroutineScope(Dispatchers.Unconfined).launch { found = waiter.awaitActivity() }

        val first = Robolectric.buildActivity(Activity::class.java).get()
        tracker.onActivityResumed(first)
        tracker.onActivityResumed(Robolectric.buildActivity(Activity::class.java).get())
        assertSame(first, found)
    }
}
