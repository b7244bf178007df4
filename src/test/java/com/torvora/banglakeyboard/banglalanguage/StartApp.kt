/*
 * Launches the manifest's sole launcher activity, found through the package manager so that no
 * class is named in code, then moves the main looper's clock forward so that posted delays run.
 * The picture is always of that launched activity's own window, even when it has started another
 * activity.
 */
package com.torvora.banglakeyboard.banglalanguage

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start, with Robolectric as the host: resolves the manifest's launcher activity as the system
 * would, starts it, lets the splash's 5 s pass, prints the screen on top and writes a PNG of it.
 * Run it with the README's start command; `mvn test` leaves it out (its name is no test's).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() throws unless exactly one activity answers the launcher intent.
        val name = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<out Activity>
        val activity = Robolectric.buildActivity(type, launcher.setClassName(app, name)).setup().get()
        // Runs the tasks posted up to 5 s ahead: a task delayed 3 s fires, and one delayed 6 s
        // does not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        // With no start recorded, the launched activity counts as the one on top.
        val top = shadowOf(app).nextStartedActivity?.component?.className ?: activity.javaClass.name
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        val png = File("target/start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("On top: $top")
        println("Screen: ${png.absolutePath}")
    }
}
