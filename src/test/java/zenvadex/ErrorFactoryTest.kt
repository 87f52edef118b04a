package zenvadex

import app.sync2.SyncStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErrorFactoryTest {
    // A result for another profile than the current one is reported as a mismatch first
    @Test
    fun profileMismatchComesBeforeMissingSlot() {
        assertEquals(SyncStatus.GUID_MISMATCH, ErrorFactory.resolveStatus(SyncStatus.SUCCESS, null, "p1", "p2"))
        assertEquals(SyncStatus.MISSING_SLOT, ErrorFactory.resolveStatus(SyncStatus.SUCCESS, null, "p1", "p1"))
        assertEquals(SyncStatus.SUCCESS, ErrorFactory.resolveStatus(SyncStatus.SUCCESS, "slot1", "p1", "p1"))
    }
}
