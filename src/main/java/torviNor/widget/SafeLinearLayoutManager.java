/*
 * Horizontal or vertical linear layout for RecyclerView that catches exceptions from layout and
 * from vertical scrolling instead of letting them propagate. Predictive item animations are turned
 * off, and a scale factor adjusts how much vertical scroll is reported.
 */
package torviNor.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SafeLinearLayoutManager extends LinearLayoutManager {
    /**
     * Default 1.0. At that value the check in scrollVerticallyBy returns the same number either
     * way.
     */
    public double scaleFactor = 1.0;


    public SafeLinearLayoutManager(Context context) {
        super(context);
    }

    public SafeLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SafeLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // If layout throws, the pass is abandoned and the exception discarded.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {

        }
    }


    /**
     * Reports the full requested distance when the scrolled amount equals the scaled request.
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            int scrollRange = super.scrollVerticallyBy(dy, recycler, state);
            // Example: dy 100 with scaleFactor 0.5. If super consumed 50, the method reports 100;
            // any other result is passed through.
            if (scrollRange == (int) (dy * scaleFactor)) {
                return dy;
            }
            return scrollRange;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After an exception the scroll reports 0, meaning nothing was consumed.
        return 0;
    }

    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false disables predictive item animations.
        return false;
    }
}
