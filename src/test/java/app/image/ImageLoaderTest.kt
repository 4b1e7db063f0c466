package app.image

import android.app.Activity
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import app.serviceinfo.AppContextHolder
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
// A plain Application: these tests exercise the base classes without starting the app's components.
@Config(application = android.app.Application::class)
class ImageLoaderTest {
    @Test
    fun aUrlIsLoadedIntoTheView() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        // Robolectric gives the app no native library folder; Fresco's SoLoader needs one to start.
        app.applicationInfo.nativeLibraryDir = app.filesDir.path
        Fresco.initialize(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = SimpleDraweeView(activity)
        activity.setContentView(view)

        val url = "https://img.example.com/goods/1.jpg"
        ImageLoader.loadPlain(url, view, 0)
        assertTrue(view.controller.toString(), view.controller.toString().contains(url))
    }
}
