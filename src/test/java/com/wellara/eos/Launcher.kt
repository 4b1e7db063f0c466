package com.wellara.eos

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (see README): does what a device does when the user taps the icon. It starts the
 * activity the manifest marks MAIN/LAUNCHER under the manifest's application, runs the main looper,
 * follows every activity the app starts, prints the visible texts of the screen it ends on and saves
 * that screen as target/launch.png.
 *
 * Like `adb shell am start` it may be given -Dlaunch.activity=<class> with -Dlaunch.data=<uri> and
 * -Dlaunch.extras=key=value,key=value. -Dlaunch.wait=<ms> is how long the looper runs after each start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Launcher {

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val wait = Duration.ofMillis(System.getProperty("launch.wait", "3000").toLong())
        val intent = firstIntent()
        println("launch: starting $intent")
        var current = start(intent)
        idle(wait)
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            println("launch: the app started $next")
            if (resolve(next) == null) continue
            current = start(next)
            idle(wait)
        }
        report(current)
    }

    private fun firstIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        val name = System.getProperty("launch.activity")
        val intent = if (name.isNullOrBlank()) {
            val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            val info = app.packageManager.queryIntentActivities(main, 0).firstOrNull()
                ?: error("the manifest marks no MAIN/LAUNCHER activity: give -Dlaunch.activity")
            main.setComponent(ComponentName(info.activityInfo.packageName, info.activityInfo.name))
        } else {
            Intent().setClassName(app.packageName, name)
        }
        System.getProperty("launch.data")?.takeIf { it.isNotBlank() }?.let {
            if (!name.isNullOrBlank()) intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(it)
        }
        System.getProperty("launch.extras")?.split(',')?.filter { '=' in it }?.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        return intent
    }

    private fun resolve(intent: Intent): Class<out Activity>? {
        val app = RuntimeEnvironment.getApplication()
        val component = intent.component ?: intent.resolveActivity(app.packageManager)
        if (component == null) {
            println("launch: nothing in the app answers $intent")
            return null
        }
        @Suppress("UNCHECKED_CAST")
        return Class.forName(component.className) as Class<out Activity>
    }

    private fun start(intent: Intent): Activity {
        val cls = resolve(intent) ?: error("no activity for $intent")
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun idle(time: Duration) {
        val looper = shadowOf(Looper.getMainLooper())
        var left = time
        while (!left.isNegative && !left.isZero) {
            val step = if (left > STEP) STEP else left
            looper.idleFor(step)
            left = left.minus(step)
        }
        looper.idle()
    }

    private fun report(activity: Activity) {
        println("launch: ended on ${activity.javaClass.name}")
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val root = dialog?.window?.decorView ?: activity.window.decorView
        if (dialog != null) println("launch: a dialog is showing")
        texts(root).forEach { println("  | $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/launch.png")
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("launch: screen saved to ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private val STEP: Duration = Duration.ofMillis(100)
    }
}
