/*
 * Base centered dialog that reports how it is being closed. A touch outside the window and a first
 * back-key press are passed to an ActionListener as TOUCH_OUTSIDE or BACK_KEY. Both constructors
 * run init, which sizes the window to its content, sets the owner activity when given one and
 * installs CommonDialogKeyListener. Subclasses may override init and onClick.
 */
package app.ui.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import com.quavatro.ingkee.base.ui.R;

public class CommonDialog extends Dialog implements View.OnClickListener {

    public static final int TOUCH_OUTSIDE = 0;
    public static final int BACK_KEY = 1;
    /**
     * Shared with CommonDialogKeyListener through getListener; when null, events are not reported.
     */
    public ActionListener listener;

    public CommonDialog(Context context) {
        super(context, R.style.CommonDialog);
        init(context);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Runs from the constructors, so an override executes before a subclass's own fields are
     * assigned.
     */
    public void init(Context context) {
        setCanceledOnTouchOutside(true);
        getWindow().getAttributes().width = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().y = 0;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(getWindow().getAttributes());

        if (context instanceof Activity) {
            this.setOwnerActivity((Activity) context);
        }
        this.setOnKeyListener(new CommonDialogKeyListener(this));
    }

    // True when the touch lies outside the decor view by more than the window touch slop.
    public boolean isOutsideTouch(Context context, MotionEvent event) {
        Window window = getWindow();
        if (window == null) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        // Example: with a slop of 16 and a 300-pixel-wide decor view, x = 320 counts as outside
        // (320 > 316), while x = -10 does not.
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isOutsideTouch(getContext(), event)) {
            if (listener != null) {
                listener.onAction(TOUCH_OUTSIDE);
            }
        }
        // The listener is notified before the default handling, which may then cancel the dialog
        // because cancel-on-touch-outside is on.
        return super.onTouchEvent(event);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public static ActionListener getListener(CommonDialog dialog) {
        return dialog.listener;
    }

    public interface ActionListener {
        void onAction(int from);
    }

    public interface OnButtonClickListener {
        void onCancel(CommonDialog dialog);

        void onConfirm(CommonDialog dialog);
    }

}
