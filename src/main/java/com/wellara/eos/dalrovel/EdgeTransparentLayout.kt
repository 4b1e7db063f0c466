/*
 * Fades the top of the children's drawing into transparency. The children are drawn into an
 * offscreen layer, and then a vertical gradient rectangle is drawn over them with DST_IN. That
 * keeps the children's pixels scaled by the gradient's alpha: fully transparent at the top edge
 * and fully opaque from edgeHeight down.
 */
package com.wellara.eos.dalrovel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A layout whose content fades out towards its top edge, over EDGE_HEIGHT_DP.
 */
open class EdgeTransparentLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val EDGE_HEIGHT_DP = 40
    }

    private val edgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }
    /**
     * EDGE_HEIGHT_DP converted to pixels; at density 3 this is 120 px.
     */
    private val edgeHeight = EDGE_HEIGHT_DP * context.resources.displayMetrics.density

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        edgePaint.shader = LinearGradient(0f, 0f, 0f, edgeHeight, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The layer holds only the children, so DST_IN cuts into their pixels and not into
        // whatever lies behind the layout; restoreToCount then composites the layer back.
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.dispatchDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), edgeHeight, edgePaint)
        canvas.restoreToCount(layer)
    }
}
