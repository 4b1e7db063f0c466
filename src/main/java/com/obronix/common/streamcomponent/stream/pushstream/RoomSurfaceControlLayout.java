package com.obronix.common.streamcomponent.stream.pushstream;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the stream's TextureView: clips it to rounded corners and sizes it to the video's aspect
 * ratio inside the surface area.
 */
public class RoomSurfaceControlLayout extends FrameLayout {
    /** adjustSurfaceSize mode: the video fills the area and the overflow is cropped. */
    public static final int MODE_FILL = 0;

    public int roundRadius;
    private final Path clipPath = new Path();
    private final RectF clipRect = new RectF();

    public RoomSurfaceControlLayout(Context context) {
        super(context);
    }

    public RoomSurfaceControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomSurfaceControlLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRoundLayoutRadius(int radius) {
        this.roundRadius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (roundRadius > 0) {
            clipPath.reset();
            clipRect.set(0, 0, getWidth(), getHeight());
            clipPath.addRoundRect(clipRect, roundRadius, roundRadius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clipPath);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    /**
     * Sizes the first child to the video's aspect ratio, centred in a surfaceWidth x
     * surfaceHeight area: MODE_FILL covers the area (cropping), any other mode fits inside it.
     * Nothing changes when a size is not positive.
     */
    public void adjustSurfaceSize(int mode, int surfaceWidth, int surfaceHeight, int videoWidth, int videoHeight) {
        if (surfaceWidth <= 0 || surfaceHeight <= 0 || videoWidth <= 0 || videoHeight <= 0 || getChildCount() == 0) {
            return;
        }
        float scaleX = (float) surfaceWidth / videoWidth;
        float scaleY = (float) surfaceHeight / videoHeight;
        float scale = mode == MODE_FILL ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        View child = getChildAt(0);
        LayoutParams params = new LayoutParams(Math.round(videoWidth * scale), Math.round(videoHeight * scale), Gravity.CENTER);
        child.setLayoutParams(params);
    }

    /**
     * The video covers the surface area (MODE_FILL).
     */
    public void fitVideoSize(int surfaceWidth, int surfaceHeight, int videoWidth, int videoHeight) {
        adjustSurfaceSize(MODE_FILL, surfaceWidth, surfaceHeight, videoWidth, videoHeight);
    }
}
