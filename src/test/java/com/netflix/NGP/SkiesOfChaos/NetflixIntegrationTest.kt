package com.netflix.NGP.SkiesOfChaos

import app.context.AppContextHolder
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.AccessApi
import com.netflix.nfgsdk.internal.GameAppContext
import com.yoyogames.runner.RunnerActivity
import com.yoyogames.runner.RunnerJNILib
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class NetflixIntegrationTest {
    // NfxaInit hands the application to the SDK, then stops where GameAppContext's constructor looks up
    // the platform's classes in the hidden class table: no API is acquired and no event reaches the game
    @Test
    fun nfxaInitStopsAtTheHiddenClassTable() {
        val activity = Robolectric.buildActivity(RunnerActivity::class.java).setup().get()
        val events = RunnerJNILib.events.size

        val stop = assertThrows(NoClassDefFoundError::class.java) { NetflixIntegration().NfxaInit(1.0) }

        assertSame(activity.application, AppContextHolder.appContext)
        assertEquals("com.netflix.mediaclient.c.valueOf", stop.stackTrace[0].className)
        assertTrue(stop.stackTrace.any { it.className == GameAppContext::class.java.name && it.methodName == "<init>" })
        assertEquals(events, RunnerJNILib.events.size)
    }

    // An access request that the SDK answers with an error still reaches the game as an event, with an
    // empty player id
    @Test
    fun nfxaShowUIAnswersAnAccessErrorWithAnEvent() {
        val access = Proxy.newProxyInstance(AccessApi::class.java.classLoader, arrayOf(AccessApi::class.java)) { _, method, args ->
            if (method.name == "requestPlayerAccess") {
                @Suppress("UNCHECKED_CAST")
                (args[0] as Callback<Any>).onResult(NetflixResult.withError(1))
            }
            null
        }
        NetflixIntegration::class.java.getDeclaredField("accessClient").apply { isAccessible = true }.set(null, access)
        val events = RunnerJNILib.events.size

        NetflixIntegration().NfxaShowUI()

        assertEquals(events + 1, RunnerJNILib.events.size)
        assertTrue(RunnerJNILib.events.last().map.containsValue(""))
    }
}
