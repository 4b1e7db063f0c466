package app.web

import android.view.View
import app.ui.listener.DebouncedClickListener

class BackClickListener(private val fragment: WebViewFragment) : DebouncedClickListener() {
    override fun onDebouncedClick(view: View) {
        fragment.onBackPressed()
    }
}
