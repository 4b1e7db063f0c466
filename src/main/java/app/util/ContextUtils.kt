/*
 * Resolves a Context to an Activity, checks that it is still usable, starts activities only when
 * some handler resolves the intent, and converts dp/sp to pixels through display metrics.
 * asActivity relies on unwrapContext, isContextAlive chains asActivity with isActivityAlive, and
 * runIfAlive gates an action on that check.
 */
package app.util

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.support.v7.widget.TintContextWrapper

/**
 * Context工具类
 */
object ContextUtils {
    
    /**
     * 获取Activity上下文
     */
    @JvmStatic
    fun asActivity(context: Context): Activity? = when (context) {
        is Activity -> context
        else -> unwrapContext(context) as? Activity
    }

    /**
     * 取出 ContextWrapper 包装的基础 Context
     */
    @JvmStatic
    fun unwrapContext(context: Context): Context = when (context) {
        is Activity, is Service -> context
        is ContextWrapper -> when {
            // Unwraps one level only; a TintContextWrapper base gets one extra unwrap, and deeper
            // chains return the immediate base.
            context.baseContext is Activity -> context.baseContext
            context.baseContext is TintContextWrapper -> (context.baseContext as TintContextWrapper).baseContext
            else -> context.baseContext
        }
        else -> context
    }

    /**
     * A null context, a context that does not unwrap to an Activity, and a finishing or destroyed
     * activity all give false.
     */
    @JvmStatic
    fun isContextAlive(context: Context?): Boolean = context?.let(::asActivity)?.let(::isActivityAlive) ?: false

    /**
     * isDestroyed exists only from API 17, so older devices check isFinishing alone.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isActivityAlive(activity: Activity?): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        activity != null && !activity.isFinishing && !activity.isDestroyed
    } else {
        activity != null && !activity.isFinishing
    }

    @JvmStatic
    fun startActivitySafely(context: Context, intent: Intent) {
        // Starting from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK; the caller's
        // intent itself is modified.
        when (context) {
            !is Activity -> intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }


        // If no activity can handle the intent, nothing starts and no error is raised.
        val resolve = intent.resolveActivity(context.packageManager)
        resolve?.let { context.startActivity(intent) }
    }

    /**
     * Same resolve check as above; the caller is already an Activity, so no flag is added.
     */
    @JvmStatic
    fun startActivityForResultSafely(context: Activity, intent: Intent, requestCode: Int) {
        intent.resolveActivity(context.packageManager)?.also {
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * 通过 Activity 类启动 Activity
     */
    @JvmStatic
    fun startActivityByClass(context: Context, activityClass: Class<out Activity>) {
        startActivitySafely(context, Intent(context, activityClass))
    }

    /**
     * Context 存活时执行操作
     */
    @JvmStatic
    fun runIfAlive(context: Context?, action: (Context) -> Unit) {
        // Service and Application contexts never pass this check, so the action runs only for a
        // live Activity.
        if (isContextAlive(context)) {
            context?.let(action)
        }
    }

    /**
     * dp 转 px，四舍五入
     */
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = (dp * context!!.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * dp 转 px（系统屏幕密度，不需要 Context）
     */
    @JvmStatic
    fun dp2px(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    /**
     * Context must be non-null or !! throws. Adding 0.5 before truncating rounds positive values:
     * 10 sp at scaledDensity 2.66 gives 26.6 + 0.5 = 27.1, so 27.
     */
    @JvmStatic
    fun sp2px(context: Context?, sp: Float): Int = (sp * context!!.resources.displayMetrics.scaledDensity + 0.5f).toInt()

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = context!!.resources.displayMetrics.widthPixels

    /**
     * getScreenRatio below divides this height by the width, e.g. 1920 / 1080 ≈ 1.78.
     */
    @JvmStatic
    fun getScreenHeight(context: Context?): Int = context!!.resources.displayMetrics.heightPixels

    /**
     * 屏幕高宽比
     */
    @JvmStatic
    fun getScreenRatio(context: Context?): Float = getScreenHeight(context).toFloat() / getScreenWidth(context)
}
