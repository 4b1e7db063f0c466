package app.util.statusbar

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.support.annotation.DrawableRes
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * 状态栏工具类
 */
object StatusBarUtils {

    /**
     * lightMode: dark icons on a light status bar. transparent: the content is drawn under a
     * transparent status bar.
     */
    @JvmStatic
    @JvmOverloads
    fun setStatusBar(window: Window, lightMode: Boolean, transparent: Boolean = false) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        var flags = window.decorView.systemUiVisibility
        flags = if (lightMode) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        if (transparent) {
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        }
        window.decorView.systemUiVisibility = flags
    }

    /**
     * The status bar shows the given drawable: the bar is made transparent over the window
     * background.
     */
    @JvmStatic
    fun setStatusBar(window: Window, lightMode: Boolean, @DrawableRes background: Int) {
        setStatusBar(window, lightMode)
        window.setBackgroundDrawableResource(background)
        window.statusBarColor = Color.TRANSPARENT
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val id = context!!.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Makes room for the status bar above a title bar drawn under it.
     */
    @JvmStatic
    fun fitTitleBar(activity: Activity?, titleBar: View?) {
        val statusBarHeight = getStatusBarHeight(activity)
        titleBar!!
        val params = titleBar.layoutParams
        if (params != null && params.height > 0) {
            params.height += statusBarHeight
            titleBar.layoutParams = params
        }
        titleBar.setPadding(titleBar.paddingLeft, titleBar.paddingTop + statusBarHeight, titleBar.paddingRight, titleBar.paddingBottom)
    }
}
