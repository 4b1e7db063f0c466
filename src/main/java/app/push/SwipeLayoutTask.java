/*
 * Moves a notification view sideways by offset pixels on each run and reposts itself to the view's
 * queue until the view has left the screen, then calls the disappear listener if there is one.
 */
package app.push;

import android.util.Log;

import com.wellara.eos.basecomponent.push.InnerAppNotificationView;

public class SwipeLayoutTask implements Runnable {
    public final InnerAppNotificationView view;
    public final int offset;

    public SwipeLayoutTask(InnerAppNotificationView view, int offset) {
        this.view = view;
        this.offset = offset;
    }

    @Override
    public void run() {
        int left = this.view.getLeft();
        int right = this.view.getRight();
        InnerAppNotificationView.layoutView(this.view, left + this.offset, this.view.getTop(), right + this.offset, this.view.getBottom());
        Log.d("SwipeNotification", "run: layout");
        // The test uses the left and right edges from before this step's move. With offset -50 and
        // right 30, it reposts once more; the next run sees right -20 and calls the listener.
        if (left < InnerAppNotificationView.getScreenWidth() && right > 0) {
            this.view.post(this);
        } else if (InnerAppNotificationView.getDisappearListener(this.view) != null) {
            InnerAppNotificationView.getDisappearListener(this.view).onDisappear();
        }
    }
}
