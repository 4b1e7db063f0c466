package com.wellara.eos.dalrovel.pickphoto.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the picked image (fit to the view) under a centred crop frame whose height is the width
 * times the size scale; the area outside the frame is dimmed. The frame edges, in view pixels,
 * say what to cut out of a snapshot of the view.
 */
public class CropImageView extends ImageView {
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect cropRect = new Rect();
    private float sizeScale = 1.0F;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        dimPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Height of the crop frame as a share of its width (0.625 is a 8:5 frame, 1 a square).
     */
    public void setSizeScale(float sizeScale) {
        this.sizeScale = sizeScale > 0 ? sizeScale : 1.0F;
        updateCropRect(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCropRect(w, h);
    }

    private void updateCropRect(int w, int h) {
        int frameWidth = w;
        int frameHeight = Math.round(frameWidth * sizeScale);
        if (frameHeight > h) {
            frameHeight = h;
            frameWidth = Math.round(frameHeight / sizeScale);
        }
        int left = (w - frameWidth) / 2;
        int top = (h - frameHeight) / 2;
        cropRect.set(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(new RectF(cropRect), Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        canvas.drawRect(cropRect, framePaint);
    }

    public int getCropLeft() {
        return cropRect.left;
    }

    public int getCropTop() {
        return cropRect.top;
    }

    public int getCropRight() {
        return cropRect.right;
    }

    public int getCropBottom() {
        return cropRect.bottom;
    }
}
