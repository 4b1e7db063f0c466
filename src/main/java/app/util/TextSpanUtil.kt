package app.util

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

/**
 * 文字片段样式工具
 */
object TextSpanUtil {

    /**
     * The characters from start (inclusive) to end (exclusive) get the text size sizeDp.
     */
    @JvmStatic
    fun buildSpan(text: String, start: Int, end: Int, sizeDp: Int): SpannableString {
        val span = SpannableString(text)
        span.setSpan(AbsoluteSizeSpan(sizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    /**
     * The characters from start (inclusive) to end (exclusive) get the text size sizePx and the
     * colour.
     */
    @JvmStatic
    fun createColorSpan(context: Context, text: String, start: Int, end: Int, sizePx: Int, color: Int): SpannableString {
        val span = SpannableString(text)
        span.setSpan(AbsoluteSizeSpan(sizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }
}
