package com.netflix.NGP.SkiesOfChaos

import com.yoyogames.runner.RunnerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetflixIntegrationTest {
    @Test
    fun nfxaInitAcquiresTheApis() {
        Robolectric.buildActivity(RunnerActivity::class.java).setup()

        assertEquals(1.0, NetflixIntegration().NfxaInit(1.0), 0.0)
    }
}
