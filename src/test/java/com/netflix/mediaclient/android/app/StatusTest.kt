package com.netflix.mediaclient.android.app

import com.netflix.mediaclient.StatusCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatusTest {
    @Test
    fun platformStartOutcomes() {
        // Reported when every agent is ready, and when the 90-second start timeout fires.
        val done: Status = StatusTable.NetworkError
        val timeout: Status = StatusTable.`Request$ResourceLocationType`

        assertTrue(done.isSuccess())
        assertFalse(done.isError())
        assertTrue(timeout.isError())
        assertFalse(timeout.isSuccess())
    }

    @Test
    fun netflixStatusCarriesMessageAndFlag() {
        val status = NetflixStatus(StatusCode.NETWORK_ERROR)
        status.setMessage("offline")
        status.setRetryable(true)

        assertEquals("offline", status.getMessage())
        assertTrue(status.isRetryable())
        assertTrue(status.isError())
    }

    @Test(expected = IllegalArgumentException::class)
    fun netflixStatusRejectsNullCode() {
        NetflixStatus(null)
    }
}
