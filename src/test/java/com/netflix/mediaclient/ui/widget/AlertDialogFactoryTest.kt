package com.netflix.mediaclient.ui.widget

import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlertDialogFactoryTest {
    // One press of the escape key (down, then up) runs its handler once
    @Test
    fun oneEscapePressRunsItsHandlerOnce() {
        var runs = 0
        val dialog = AlertDialogFactory.createOneButtonDialog(
            RuntimeEnvironment.getApplication(), "title", "message", Handler(Looper.getMainLooper()), "ok", null, null, Runnable { runs++ }
        ).create()
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ESCAPE))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ESCAPE))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, runs)
    }
}
