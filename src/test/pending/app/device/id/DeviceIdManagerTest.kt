package app.device.id

import app.drm.WidevineDrmInfo
import mediadrm.ShadowMediaDrm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The device identity the requests carry comes from the DRM plugin: its properties are checked, then turned into the id. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMediaDrm::class])
class DeviceIdManagerTest {
    @Test
    fun identityIsBuiltFromTheDrmPlugin() {
        val drmInfo = WidevineDrmInfo()
        drmInfo.checkDrmSupport()

        val identity = DeviceIdManager(RuntimeEnvironment.getApplication(), 2, drmInfo).computeId()

        assertEquals(drmInfo.deviceIdString, identity.appId)
        assertTrue(identity.uniqueId.startsWith(DeviceIdBase.idPrefix))
        assertNotNull(identity.token)
    }
}
