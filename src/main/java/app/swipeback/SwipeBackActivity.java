/*
 * Wraps the activity's window content in a FullSwipeBackLayout so the page can be dragged away and
 * closed. Each setContentView override lets the framework build the content first, then calls
 * attachSwipeBackLayout. That method makes the window translucent with a transparent background
 * and moves the decor view's first child into the swipe layout. A SwipeFinishListener on the
 * layout calls finish once a swipe completes, and finish then calls the subclass hook
 * onSwipeFinished. Subclasses also supply configureSwipeBack, which runs before super.onCreate.
 */
package app.swipeback;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.quavatro.ingkee.swipeback.FullSwipeBackLayout;

/**
 * 功能: 支持左滑的Activity.
 */
public abstract class SwipeBackActivity extends FragmentActivity {

    /**
     * Stays null until the first setContentView, and is replaced by a new instance whenever attach
     * runs while it is null or detached.
     */
    public FullSwipeBackLayout swipeBackLayout = null;

    public FullSwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void attachSwipeBackLayout() {
        if (swipeBackLayout != null && swipeBackLayout.getParent() != null) {
            // 已经加载SwipeBackLayout，就不再重复加载。
            return;
        }

        // This is reached when no layout exists or the old one has no parent, so a detached layout
        // is discarded rather than reused.
        swipeBackLayout = new FullSwipeBackLayout(this);
        // 增加滑动监听
        swipeBackLayout.addOnSwipeProgressChangedListener(new SwipeFinishListener(this));

        SwipeBackUtils.convertToTranslucent(this);
        // 全透明背景
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 将真实的根视图，放入到swipeBackLayout.
        ViewGroup rawContentView = (ViewGroup) getWindow().getDecorView();
        // The decor view's first child is taken as the real content, and it must be removed from
        // the decor before it is added to the swipe layout, because a view can have only one
        // parent.
        ViewGroup contentView = (ViewGroup) rawContentView.getChildAt(0);
        rawContentView.removeView(contentView);
        swipeBackLayout.addView(contentView);
        rawContentView.addView(swipeBackLayout);
    }

    public void resetSwipeBackLayout() {
        if (swipeBackLayout != null) {
            swipeBackLayout.reset();
        }
    }

    public abstract void configureSwipeBack();

    public abstract void onSwipeFinished();

    @Override
    public void finish() {
        super.finish();
        // This runs after every finish call, including ones not caused by a swipe.
        onSwipeFinished();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 在 super.onCreate 之前进行配置
        configureSwipeBack();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        attachSwipeBackLayout();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        attachSwipeBackLayout();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        attachSwipeBackLayout();
    }
}
