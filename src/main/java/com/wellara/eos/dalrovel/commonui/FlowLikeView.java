/*
 * Shows floating "like" icons: each addLikeView call puts a randomly chosen drawable at the bottom
 * centre, runs a fade-and-grow animation alongside an 8.3-second cubic Bezier path to the top
 * edge, and removes the icon when the combined animation ends. The size captured in onSizeChanged
 * and the child height summed in onMeasure fix the path's start point. One shared Random picks the
 * drawable, both control points and the sideways offset of the end point. addLikeView needs a
 * laid-out, non-zero size, because randomPoint passes the width and height to Random.nextInt.
 */
package com.wellara.eos.dalrovel.commonui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellara.eos.dalrovel.R;
import app.util.ContextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FlowLikeView extends RelativeLayout {
    public Context context;
    public List<Drawable> likeDrawables;
    public Random random;
    /**
     * One LayoutParams object shared by every like icon; it only gives the 25dp size and the
     * bottom-centre start before the path listener moves the icon.
     */
    public LayoutParams likeParams;
    public int viewWidth;
    public int viewHeight;
    /**
     * Sum of the measured heights of the children present at the first measure pass that finds
     * any; the path starts this far above the bottom edge.
     */
    public int childrenHeight;//所有children的高度
    public int likeHeight;
    public int likeWidth;

    /**
     * Needs context to be assigned first; the three-argument constructor sets it before calling
     * this, and the other two constructors chain into that one.
     */
    private void loadLikeResources() {
        likeDrawables = new ArrayList<>();
        likeDrawables.add(loadDrawable(R.drawable.like1));
        likeDrawables.add(loadDrawable(R.drawable.like2));
        likeDrawables.add(loadDrawable(R.drawable.like3));
        likeDrawables.add(loadDrawable(R.drawable.like4));
        likeDrawables.add(loadDrawable(R.drawable.like5));
        likeWidth = ContextUtils.dp2px(context,25);
        likeHeight = ContextUtils.dp2px(context,25);
        likeParams = new LayoutParams(ContextUtils.dp2px(context,25),ContextUtils.dp2px(context,25));
        likeParams.addRule(ALIGN_PARENT_BOTTOM);
        likeParams.addRule(CENTER_HORIZONTAL);
        random = new Random();
    }

    private Drawable loadDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(),resId);
    }
    public void addLikeView() {
        ImageView imageView = new ImageView(getContext());
        // nextInt(size) gives an index from 0 to 4 for the five loaded drawables.
        imageView.setImageDrawable(likeDrawables.get(random.nextInt(likeDrawables.size())));
        imageView.setLayoutParams(likeParams);
        addView(imageView);

        startAnimation(imageView);
    }

    private void startAnimation(View target) {
        AnimatorSet scaleAnim = createFadeScaleAnimator(target);
        ValueAnimator pathAnim = createPathAnimator(target);
        AnimatorSet allAnim = new AnimatorSet();
        allAnim.setTarget(target);
        // The 2-second fade/scale and the 8.3-second path run side by side, so the set ends, and
        // the listener removes the view, only after the path has finished.
        allAnim.playTogether(scaleAnim, pathAnim);
        allAnim.addListener(new RemoveViewListener(target));
        allAnim.start();
    }

    private ValueAnimator createPathAnimator(View target) {
        BezierEvaluator frameEvaluator = new BezierEvaluator(randomPoint(1), randomPoint(2));
        // Example: with viewWidth 400 and likeWidth 75 px, start x is (400 - 75) / 2 = 162 under
        // integer division, and start y is viewHeight minus childrenHeight.
        PointF start = new PointF((viewWidth - likeWidth) / 2, viewHeight-childrenHeight);
        // End y 0 is the top edge; end x is the horizontal centre shifted left or right by 0 up to
        // just under 45dp, e.g. 200 - 80 = 120.
        PointF end = new PointF(viewWidth / 2 + (random.nextBoolean() ? 1:-1)*random.nextInt(ContextUtils.dp2px(context,45)),0);
        ValueAnimator animator = ValueAnimator.ofObject(frameEvaluator, start, end);
        animator.setDuration(8300);
        animator.addUpdateListener(new PathUpdateListener(target));
        animator.setTarget(target);
        return animator;
    }

    private AnimatorSet createFadeScaleAnimator(View target) {
        // Both this animator and PathUpdateListener write alpha during the first 2000 ms.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 0, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 0, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpha,  scaleX, scaleY);
        animatorSet.setDuration(2000);
        animatorSet.setTarget(target);

        return animatorSet;
    }

    /**
     * x lies in [0, viewWidth) and y in [0, viewHeight / divide), so divide 2 keeps the second
     * control point in the top half; nextInt throws IllegalArgumentException for a bound of 0 or
     * less, so the view must already have a size.
     */
    private PointF randomPoint(int divide) {
        PointF point = new PointF();
        point.x = random.nextInt(viewWidth);
        point.y = random.nextInt(viewHeight / divide);
        return point;
    }

    public FlowLikeView(Context context) {
        this(context, null);
        this.context = context;
    }

    public FlowLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public FlowLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        loadLikeResources();
    }




    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The sum is only computed while childrenHeight is 0 or less: with no children it stays 0
        // and is retried on every pass, and once positive it is never recomputed, even though like
        // icons added later are children too.
        if (childrenHeight <= 0) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = getChildAt(i);
                measureChild(view, widthMeasureSpec, heightMeasureSpec);
                childrenHeight += view.getMeasuredHeight();
            }
            likeParams.bottomMargin = 0;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    private class RemoveViewListener extends AnimatorListenerAdapter {
        public View view;

        public RemoveViewListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Removing each finished icon keeps the children from piling up as likes keep
            // arriving.
            removeView(view);
        }
    }

    /**
     * 动画更新监听：按轨迹移动目标View，并随进度渐隐
     */
    private class PathUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        public View target;

        public PathUpdateListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // The point comes from BezierEvaluator; setX and setY place the view directly,
            // overriding the bottom-centre rules in likeParams, and alpha falls linearly from 1 to
            // 0 over the whole path.
            PointF newPoint = (PointF) valueAnimator.getAnimatedValue();

            ViewCompat.setX(target, newPoint.x);
            ViewCompat.setY(target, newPoint.y);
            ViewCompat.setAlpha(target, 1 - valueAnimator.getAnimatedFraction());
        }
    }

    private class BezierEvaluator implements TypeEvaluator<PointF> {

        public PointF control1;
        public PointF control2;

        public BezierEvaluator(PointF control1, PointF control2) {
            this.control1 = control1;
            this.control2 = control2;
        }

        /**
         * 自定义贝塞尔估值器
         */
        @Override
        public PointF evaluate(float t, PointF startValue, PointF endValue) {
            // Cubic Bezier B(t) = u³·P0 + 3u²t·C1 + 3ut²·C2 + t³·P1; at t = 0.5 the weights are
            // 0.125, 0.375, 0.375 and 0.125, so the midpoint is pulled toward both control points.
            // A new PointF is returned on each call.
            final float u = 1.0f - t;

            PointF result = new PointF();
            result.x = (float) Math.pow(u, 3) * startValue.x
                    + (float) Math.pow(u, 2) * 3 * t * control1.x
                    + (float) Math.pow(t, 2) * (u * 3) * control2.x
                    + (float) Math.pow(t, 3) * endValue.x;
            result.y = (float) Math.pow(u, 3) * startValue.y
                    + (float) Math.pow(u, 2) * 3 * t * control1.y
                    + (u * 3) * t * t * control2.y
                    + (float) Math.pow(t, 3) * endValue.y;
            return result;
        }
    }
}
