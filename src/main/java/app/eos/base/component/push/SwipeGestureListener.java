package app.eos.base.component.push;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.wellara.eos.basecomponent.push.InnerAppNotificationView;

/**
 * Gestures on the in-app notification: a tap reports a click with the shown message, a
 * horizontal drag moves the view sideways (where the finger lets go decides dismiss or snap-back).
 */
public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final InnerAppNotificationView view;
    public final Context context;

    public SwipeGestureListener(InnerAppNotificationView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        InnerAppNotificationView.ClickListener listener = InnerAppNotificationView.getClickListener(view);
        if (listener != null) {
            listener.onNotificationClick(context, InnerAppNotificationView.getPushMsg(view));
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        int offset = (int) -distanceX;
        InnerAppNotificationView.layoutView(view, view.getLeft() + offset, view.getTop(),
                view.getRight() + offset, view.getBottom());
        return true;
    }
}
