package com.netflix.NGP.SkiesOfChaos

import android.os.Looper
import com.yoyogames.runner.RunnerActivity
import com.yoyogames.runner.RunnerJNILib
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.StringTable

@RunWith(RobolectricTestRunner::class)
class NfxaJobsTest {
    private lateinit var integration: NetflixIntegration

    @Before
    fun start() {
        Robolectric.buildActivity(RunnerActivity::class.java).setup()
        integration = NetflixIntegration()
        integration.NfxaInit(0.0)
    }

    // Without a signed-in profile the write is refused with an error event, not dropped
    @Test
    fun cloudWriteAnswersWithAnErrorEvent() {
        val events = RunnerJNILib.events.size

        assertEquals(1.0, integration.NfxaCloudWrite("slot1", "hello"), 0.0)

        assertNotEquals(0.0, nextEvent(events).map["error"])
    }

    @Test
    fun submitScoreNowAnswersWithAnErrorEvent() {
        val events = RunnerJNILib.events.size

        integration.NfxaSubmitScoreNow("highscore", 150.0, 0.0)

        assertNotEquals(0.0, nextEvent(events).map[StringTable.get(2032)])
    }

    private fun nextEvent(events: Int): RunnerJNILib.AsyncEvent {
        val end = System.currentTimeMillis() + 10_000
        while (RunnerJNILib.events.size == events && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return RunnerJNILib.events[events]
    }
}
