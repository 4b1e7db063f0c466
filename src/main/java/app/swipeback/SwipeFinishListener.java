/*
 * Closes the owning activity once a swipe is complete. When either the anchor fraction or the
 * screen fraction reaches 1, it calls finish and passes 0 for both animations so no exit
 * transition plays after the drag.
 */
package app.swipeback;

import com.quavatro.ingkee.swipeback.FullSwipeBackLayout;

/**
 * 功能: 监听左滑进度事件, 全部滑出后关闭页面
 */
public class SwipeFinishListener implements FullSwipeBackLayout.OnSwipeProgressChangedListener {

    public final SwipeBackActivity activity;

    public SwipeFinishListener(SwipeBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeProgressChanged(float fractionAnchor, float fractionScreen) {
        // 滑动完毕后，关闭页面
        if (fractionAnchor >= 1 || fractionScreen >= 1) {
            activity.finish();
            // 关闭动画
            activity.overridePendingTransition(0, 0);
        }
    }
}
