/*
 * Checks that tap debouncing is shared by every ViolentClickListener instance: once one tap gets
 * through, later taps on the same or another listener are dropped until the window has passed.
 */
package app.ui.listener

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViolentClickListenerTest {
    @Test
    fun aSecondTapWithinHalfASecondOnAnyListenerIsIgnored() {
        var clicks = 0
        val first = object : ViolentClickListener() { override fun click(view: View) { clicks++ } }
        val second = object : ViolentClickListener() { override fun click(view: View) { clicks++ } }
        val view = View(RuntimeEnvironment.getApplication())
        // The first sleep lets any window left from an earlier tap expire, so the first onClick
        // here is counted.
        Thread.sleep(600)
        first.onClick(view)
        first.onClick(view)
        second.onClick(view)
        assertEquals(1, clicks)
        // After the window has passed, the second listener's tap is counted.
        Thread.sleep(600)
        second.onClick(view)
        assertEquals(2, clicks)
    }
}
