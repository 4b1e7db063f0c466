/*
 * Checks that the base activity, fragment and dialog classes run their hooks in a set order. Small
 * subclasses share one loading layout and add each hook call to their own calls list. The tests
 * then assert on that list, and on whether the view or view model was ready when each hook ran.
 * Before each test, setUp places the Robolectric application in AppContextHolder.
 */
package app.base.fragment

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import app.serviceinfo.AppContextHolder
import app.swipeback.SwipeBackActivity
import com.wellara.eos.basecomponent.base.activity.BaseMvvmActivity
import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel
import com.wellara.eos.dalrovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
// A plain Application: these tests exercise the base classes without starting the app's components.
@Config(application = android.app.Application::class)
class BaseScreensTest {
    class ScreenViewModel : BaseViewModel()

    class MvvmScreen : BaseMvvmActivity<ScreenViewModel>() {
        val calls = mutableListOf<String>()
        override fun getLayoutId() = R.layout.layout_common_loading
        override fun getViewModelClass() = ScreenViewModel::class.java
        /**
         * Records whether viewModel was set when initView ran; the expected "initView:true" means
         * the view model is made first.
         */
        override fun initView() { calls.add("initView:" + (viewModel != null)) }
        override fun initData() { calls.add("initData") }
    }

    class SwipeScreen : SwipeBackActivity() {
        val calls = mutableListOf<String>()
        /**
         * Expected as the first recorded call, before the page can be swiped.
         */
        override fun configureSwipeBack() { calls.add("configure") }
        override fun onSwipeFinished() { calls.add("finished") }
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.layout_common_loading)
        }
    }

    class Screen : MvvmFragment<ScreenViewModel>() {
        val calls = mutableListOf<String>()
        override fun getLayoutId() = R.layout.layout_common_loading
        override fun getViewModelClass() = ScreenViewModel::class.java
        override fun initViews() { calls.add("initViews:" + (rootView != null)) }
        override fun initData() { calls.add("initData:" + (viewModel != null)) }
    }

    class LazyScreen : LazyLoadFragment() {
        val calls = mutableListOf<String>()
        override fun getLayoutId() = R.layout.layout_common_loading
        override fun initViews() { calls.add("initViews") }
        override fun initView(contentView: View) { calls.add("initView") }
        override fun loadData() { calls.add("loadData") }
    }

    class DialogScreen : MvvmDialogFragment<ScreenViewModel>() {
        val calls = mutableListOf<String>()
        override fun getLayoutId() = R.layout.layout_common_loading
        override fun createViewModel() = ScreenViewModel().also { calls.add("createViewModel") }
        override fun initData() { calls.add("initData") }
        override fun initView(fragmentRootView: View, savedInstanceState: Bundle?) { calls.add("initView") }
    }

    @Before
    fun setUp() {
        // The base classes read the context from this holder, so it is set before any screen is
        // built.
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication())
    }

    @Test
    fun mvvmActivityInflatesItsLayoutThenMakesItsViewModelThenInits() {
        val screen = Robolectric.buildActivity(MvvmScreen::class.java).setup().get()
        assertNotNull(screen.findViewById<View>(android.R.id.content))
        assertTrue((screen.findViewById<View>(android.R.id.content) as android.view.ViewGroup).childCount > 0)
        assertNotNull(screen.viewModel)
        assertEquals(listOf("initView:true", "initData"), screen.calls)
    }

    @Test
    fun swipeBackActivityWrapsItsPageAndASwipedOutPageFinishes() {
        val screen = Robolectric.buildActivity(SwipeScreen::class.java).setup().get()
        assertEquals("configure", screen.calls.first())
        // The swipe layout is placed right under the decor view, wrapping the page.
        val layout = screen.swipeBackLayout
        assertSame(screen.window.decorView, layout.parent)
        // Scrolls the layout aside by its full width; the page then counts as swiped out, so the
        // activity finishes and reports "finished" last.
        layout.scrollTo(-layout.width, 0)
        assertTrue(screen.isFinishing)
        assertEquals("finished", screen.calls.last())
    }

    @Test
    fun fragmentsInflateMakeTheirViewModelAndInitInOrder() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = Screen()
        val lazy = LazyScreen()
        // Set before adding, so the lazy fragment counts as visible and is expected to call
        // loadData in the same commit.
        lazy.userVisibleHint = true
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).add(android.R.id.content, lazy).commitNow()
        assertNotNull(screen.rootView)
        // Both flags are true: rootView exists by initViews and viewModel exists by initData.
        assertEquals(listOf("initViews:true", "initData:true"), screen.calls)
        assertEquals(listOf("initViews", "initView", "loadData"), lazy.calls)

        val dialog = DialogScreen()
        dialog.show(host.supportFragmentManager, "dialog")
        // show only commits the transaction, so it is run here before the order of
        // createViewModel, initData and initView is checked.
        host.supportFragmentManager.executePendingTransactions()
        assertEquals(listOf("createViewModel", "initData", "initView"), dialog.calls)
    }
}
