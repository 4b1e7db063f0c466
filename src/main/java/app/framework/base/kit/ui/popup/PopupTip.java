/*
 * Wraps a PopupWindow whose content is inflated from a layout holding a popup_tip_text TextView.
 * show measures the content, centres it horizontally on the anchor and places it above or below
 * according to position, then hands off to showAt. showAt shows the window unless the activity is
 * finishing and, when auto-dismiss is on, schedules dismiss on a main-thread handler. setPosition
 * only affects later calls to show.
 */
package app.framework.base.kit.ui.popup;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellara.eos.dalrovel.R;

/**
 * A small text bubble shown next to an anchor view, above it (POSITION_TOP) or below it
 * (POSITION_BOTTOM); it can close itself after a delay.
 */
public class PopupTip {
    public static final int POSITION_TOP = 0;
    public static final int POSITION_BOTTOM = 1;

    private final Activity activity;
    private final PopupWindow window;
    private final TextView textView;
    private final boolean autoDismiss;
    private final int delayMillis;
    /**
     * Uses the main looper, so the delayed dismiss runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int position = POSITION_TOP;

    private PopupTip(Activity activity, int layoutRes, boolean autoDismiss, int delayMillis, int animRes) {
        this.activity = activity;
        this.autoDismiss = autoDismiss;
        this.delayMillis = delayMillis;
        View content = LayoutInflater.from(activity).inflate(layoutRes, null);
        textView = content.findViewById(R.id.popup_tip_text);
        window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside the popup can close it.
        window.setOutsideTouchable(true);
        // A value of 0 keeps the window's default animation.
        if (animRes != 0) {
            window.setAnimationStyle(animRes);
        }
    }

    public static PopupTip create(Activity activity, int layoutRes, boolean isAutoDismiss, int delayMillis, int animRes) {
        return new PopupTip(activity, layoutRes, isAutoDismiss, delayMillis, animRes);
    }

    /**
     * Uses the default popup_tip layout; note that its argument order differs from create.
     */
    public static PopupTip newInstance(Activity activity, int animRes, boolean isAutoDismiss, int delayMillis) {
        return new PopupTip(activity, R.layout.popup_tip, isAutoDismiss, delayMillis, animRes);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void show(View anchor, String text) {
        textView.setText(text);
        View content = window.getContentView();
        // Measuring with an unspecified spec gives the content's natural size before the window
        // has laid it out.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Example: a 200 px wide anchor and a 120 px tip give xOffset 40, centring the tip; a tip
        // wider than the anchor gives a negative offset.
        int xOffset = (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        // showAsDropDown puts the window under the anchor, so moving up by anchor height plus tip
        // height places it above; e.g. 48 + 30 gives -78.
        int yOffset = position == POSITION_TOP ? -(anchor.getHeight() + content.getMeasuredHeight()) : 0;
        showAt(anchor, text, xOffset, yOffset);
    }

    public void showAt(View anchor, String text, int xOffset, int yOffset) {
        // Nothing is shown for a finishing activity.
        if (activity.isFinishing()) {
            return;
        }
        textView.setText(text);
        window.showAsDropDown(anchor, xOffset, yOffset, Gravity.START);
        if (autoDismiss) {
            // Removes any dismiss still pending from an earlier show, so each show gets the full
            // delay.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::dismiss, delayMillis);
        }
    }

    public void dismiss() {
        // Does nothing if the window is already closed, e.g. when the delayed dismiss fires after
        // a manual one.
        if (window.isShowing()) {
            window.dismiss();
        }
    }
}
