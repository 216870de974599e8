/*
 * Launches the app under Robolectric with native graphics. It follows started activities from the
 * manifest's launcher intent until one starts nothing within ten seconds, at most ten hops on. The
 * server the app talks to runs on a free port, and its URL reaches the app through a system
 * property named by BaseUrlOtaInterceptor. The final activity's decor view is walked for visible
 * texts, then measured, laid out and drawn into a 1080 by 1920 bitmap that is saved as a PNG.
 */
package io.galvito.customer

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import app.network.interceptors.BaseUrlOtaInterceptor
import server.RiderServer

/**
 * Starts the app the way a device does: the manifest's launcher intent, then every screen that a
 * screen starts, until one stays. Prints that screen's activity and visible texts and saves a PNG
 * of it (-Dscreen.png=PATH, default target/screen.png). The app talks to the server's stand-in
 * (stubs/server), started here on a free port. Run by the README's start command; not a test, so
 * surefire's default run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {

    @Test
    fun start() {
        // Port 0 asks for any free port, so the URL is read back from the server.
        val server = RiderServer(0).start()
        // Set before any activity starts, so the app's first request already uses it.
        System.setProperty(BaseUrlOtaInterceptor.SERVER_URL_PROPERTY, server.url())
        val app = RuntimeEnvironment.getApplication()
        // The user allows what the launch screen asks for (location, notifications).
        shadowOf(app).grantPermissions(
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.POST_NOTIFICATIONS
        )
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity
        var hops = 0
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            // setup() takes the activity through create, start, postCreate, resume and visible, so
            // the screen is fully shown before it is polled.
            activity = Robolectric.buildActivity(type, intent).setup().get()
            // A screen may move on only after its background work (the server's answers) is done.
            var next: android.content.Intent? = null
            val deadline = System.currentTimeMillis() + 10_000
            while (next == null && System.currentTimeMillis() < deadline) {
                // Runs whatever is queued on the main thread, such as results posted back from
                // background work.
                shadowOf(android.os.Looper.getMainLooper()).idle()
                // A screen may start the next one from itself or through the application context,
                // so both shadows are checked.
                next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
                // Sleeps between polls to give background threads time to progress.
                if (next == null) Thread.sleep(100)
            }
            // Stops when there is no new screen, when the intent names no component for
            // Class.forName to load, or when hops reaches 11. At most ten transitions are
            // therefore followed.
            if (next == null || next.component == null || ++hops > 10) break
            intent = next
        }
        // activity holds the last screen built, whichever way the loop ended.
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.name}")
        texts(root).forEach { println("  text: $it") }
        val width = 1080
        val height = 1920
        // EXACTLY specs force the 1080 by 1920 size regardless of the views' layout params.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // A relative default resolves against the working directory.
        val file = File(System.getProperty("screen.png") ?: "target/screen.png").absoluteFile
        // PNG is lossless, so the quality value 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved: $file")
        server.stop()
    }

    /**
     * Depth-first in child order. A view that is not VISIBLE hides all its descendants, and blank
     * texts are dropped. Buttons are TextViews, so their labels appear too.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
