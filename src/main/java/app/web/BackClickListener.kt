/*
 * Forwards each click to WebViewFragment.onBackPressed, which steps back through web history or
 * finishes.
 */
package app.web

import android.view.View
import app.ui.listener.ViolentClickListener

class BackClickListener(private val fragment: WebViewFragment) : ViolentClickListener() {
    override fun click(view: View) {
        fragment.onBackPressed()
    }
}
