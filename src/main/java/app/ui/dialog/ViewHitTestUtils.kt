/*
 * Lists the chain of views under a touch point, descending from a group into its topmost visible
 * child containing the point, and again while that child is a group.
 */
package app.ui.dialog

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

object ViewHitTestUtils {

    fun findViewsUnderTouch(motionEvent: MotionEvent, viewGroup: ViewGroup): List<View> {
        var viewHit : View? = viewGroup
        var viewHitList = mutableListOf<View>()

        while (viewHit is ViewGroup) {
            viewHit = findTopChildUnderTouch(viewHit, motionEvent)
            if (viewHit != null) {
                viewHitList.add(viewHit)
            }
        }
        return viewHitList
    }

    /**
     * Children are scanned from last to first, since later children draw on top.
     */
    fun findTopChildUnderTouch(viewGroup: ViewGroup, motionEvent: MotionEvent): View? {
        var viewHit : View?
        for (i in viewGroup.childCount - 1 downTo 0) {
            viewHit = viewGroup.getChildAt(i)
            if (viewHit.visibility == View.VISIBLE && isPointInView(viewHit, motionEvent.rawX.toInt(), motionEvent.rawY.toInt())) {
                return viewHit
            }
        }
        return null
    }

    /**
     * Compares the event's raw screen coordinates against the view's on-screen box, with all edges
     * inclusive.
     */
    fun isPointInView(view: View?, x: Int, y: Int): Boolean {
        if (view == null) {
            return false
        }
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        return top <= y && bottom >= y && left <= x && right >= x
    }
}
