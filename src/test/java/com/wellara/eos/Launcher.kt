package com.wellara.eos

import android.app.Activity
import backend.BackendServer
import backend.LoginArea
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.BeforeClass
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
 *
 * -Dlaunch.steps=<step>;<step>… are the user's taps on the screen showing (a dialog first), by view id
 * name: `click:<id>`, `type:<id>=<text>`, `sms:<id>=<phone>` (types the code the backend replacement
 * sent to that phone, as the user reads it from the SMS), `back`, `wait:<ms>`.
 *
 * The backend replacement (stubs/backend) runs on 127.0.0.1 for the app, as its servers would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Launcher {

    private val wait = Duration.ofMillis(System.getProperty("launch.wait", "3000").toLong())
    private lateinit var current: Activity

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // What a device gives every app: the folder of its native libraries.
        app.applicationInfo.nativeLibraryDir = app.filesDir.path
        val intent = firstIntent()
        println("launch: starting $intent")
        current = start(intent)
        settle()
        System.getProperty("launch.steps")?.split(';')?.map { it.trim() }?.filter { it.isNotEmpty() }?.forEach {
            println("launch: step $it")
            step(it)
            settle()
        }
        report(current)
    }

    /** Runs the looper and follows every activity the app starts meanwhile. */
    private fun settle() {
        val app = RuntimeEnvironment.getApplication()
        idle(wait)
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            println("launch: the app started $next")
            if (next.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
                answerPermissions(next)
                continue
            }
            if (resolve(next) == null) continue
            current = start(next)
            idle(wait)
        }
    }

    /**
     * The system's permission dialog: the user allows (or, with -Dlaunch.permissions=deny, denies)
     * what the app asked for, and the answer goes back to the activity that asked.
     */
    private fun answerPermissions(request: Intent) {
        val app = RuntimeEnvironment.getApplication()
        val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES) ?: return
        val allow = System.getProperty("launch.permissions", "allow") != "deny"
        if (allow) shadowOf(app).grantPermissions(*names)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        println("launch: the user answers ${if (allow) "allow" else "deny"} to ${names.joinToString()}")
        val answer = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { result })
        shadowOf(current).receiveResult(request, Activity.RESULT_OK, answer)
        idle(wait)
    }

    private fun step(step: String) {
        val verb = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        when (verb) {
            "back" -> current.onBackPressed()
            "wait" -> idle(Duration.ofMillis(arg.toLong()))
            "click" -> view(arg).performClick()
            "type" -> (view(arg.substringBefore('=')) as TextView).text = arg.substringAfter('=')
            "sms" -> (view(arg.substringBefore('=')) as TextView).text =
                server.area(LoginArea::class.java).lastCode(arg.substringAfter('='))
            else -> error("unknown step $step")
        }
    }

    private fun view(idName: String): View {
        val id = current.resources.getIdentifier(idName, "id", current.packageName)
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        return dialog?.findViewById<View>(id) ?: current.findViewById<View>(id)
            ?: current.window.decorView.rootView.findViewById(id) ?: error("no view $idName on ${current.javaClass.name}")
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
            // Both clocks run, as on a device: the looper's and the one background threads wait on.
            looper.idleFor(step)
            Thread.sleep(step.toMillis())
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
        val file = File(System.getProperty("launch.png", "target/launch.png"))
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
        private lateinit var server: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            server = BackendServer.startLocal()
        }
    }
}
