package com.netflix.NGP.SkiesOfChaos

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.yoyogames.runner.RunnerActivity
import com.yoyogames.runner.RunnerJNILib
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.InvocationTargetException
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Does the engine runner's part: starts the runner activity, creates the game's NetflixIntegration and
 * calls the Nfxa* methods named in the script given by -Dscript=FILE, one call a line (the method name,
 * then its arguments; the last argument takes the rest of the line; # starts a comment). It prints each
 * return value and each async event, and saves a PNG of each screen a call opens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NfxaScript {
    private val waitMillis = System.getProperty("wait", "5000").toLong()
    private val screenDir = File(System.getProperty("screens", "target/nfxa-screens"))
    private var screenCount = 0

    @Test
    fun run() {
        val script = System.getProperty("script")
        assumeTrue("no -Dscript=FILE given", script != null)

        Robolectric.buildActivity(RunnerActivity::class.java).setup()
        // The runner finds the extension class by its name, as the engine does
        val integration = try {
            Class.forName(EXTENSION).getDeclaredConstructor().newInstance()
        } catch (e: Throwable) {
            stopped(e)
            return
        }

        for (line in File(script!!).readLines()) {
            val text = line.substringBefore('#').trim()
            if (text.isEmpty()) continue
            call(integration, text)
        }
    }

    private fun call(integration: Any, text: String) {
        println("> $text")
        val name = text.substringBefore(' ')
        val rest = text.substringAfter(' ', "").trim()
        val method = integration.javaClass.methods.firstOrNull { it.name == name }
        if (method == null) {
            println("! no method $name")
            return
        }
        val words = if (rest.isEmpty()) emptyList() else rest.split(Regex("\\s+"), method.parameterCount)
        if (words.size != method.parameterCount) {
            println("! $name takes ${method.parameterCount} arguments")
            return
        }
        val args: List<Any> = method.parameterTypes.mapIndexed { i, type -> if (type == Double::class.javaPrimitiveType) words[i].toDouble() else words[i] }

        val events = RunnerJNILib.events.size
        val dialog = ShadowDialog.getLatestDialog()
        try {
            val result = method.invoke(integration, *args.toTypedArray())
            println("= " + (if (method.returnType == Void.TYPE) "(void)" else result))
        } catch (e: InvocationTargetException) {
            stopped(e.targetException)
        }
        settle(events)
        screens(dialog)
    }

    // Runs the main looper until an async event arrives (then a little longer) or the wait is over.
    private fun settle(events: Int) {
        val end = System.currentTimeMillis() + waitMillis
        var quietUntil = Long.MAX_VALUE
        while (System.currentTimeMillis() < minOf(end, quietUntil)) {
            try {
                shadowOf(Looper.getMainLooper()).idle()
            } catch (e: Throwable) {
                stopped(e)
            }
            if (RunnerJNILib.events.size > events && quietUntil == Long.MAX_VALUE) {
                quietUntil = System.currentTimeMillis() + 300
            }
            Thread.sleep(20)
        }
    }

    // Starts the activities the call asked for and saves each new screen and dialog as a PNG.
    private fun screens(previousDialog: Dialog?) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = app.nextStartedActivity ?: break
            try {
                val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                val activity = Robolectric.buildActivity(type, intent).setup().get()
                shadowOf(Looper.getMainLooper()).idle()
                save(activity.window.decorView, type.simpleName)
            } catch (e: Throwable) {
                println("! screen ${intent.component}: ")
                stopped(e)
            }
        }
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog !== previousDialog && dialog.isShowing) {
            save(dialog.window!!.decorView, dialog.javaClass.simpleName)
        }
    }

    private fun save(view: View, name: String) {
        if (view.width == 0 || view.height == 0) {
            val metrics = view.resources.displayMetrics
            view.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY),
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        screenDir.mkdirs()
        val file = File(screenDir, "${++screenCount}-$name.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${file.absolutePath}")
    }

    // Prints where a call stopped: the root cause and its frames up to the call.
    private fun stopped(e: Throwable) {
        var cause = e
        while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
        println("! stopped: $cause")
        cause.stackTrace.takeWhile { !it.className.startsWith("jdk.internal.reflect") && it.className != NfxaScript::class.java.name }
            .take(8).forEach { println("!   at $it") }
    }

    private companion object {
        const val EXTENSION = "com.netflix.NGP.SkiesOfChaos.NetflixIntegration"
    }
}
