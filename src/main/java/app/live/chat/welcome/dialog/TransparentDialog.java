/*
 * Dialog with a transparent, undimmed, title-less window that can be shown at an offset from the
 * top or centered. Each constructor calls initWindow right after super, so the window is set up
 * before any content. The show methods set the content, place the window through setPosition or
 * setCentered, allow closing by an outside touch, then show. showFullWidth also stretches the
 * window after showing.
 */
package app.live.chat.welcome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.wellara.eos.dalrovel.R;

public class TransparentDialog extends Dialog {

    /**
     * Set by setPosition or setCentered; null until one of them runs.
     */
    public Window window = null;

    public TransparentDialog(@NonNull Context context) {
        super(context);
        initWindow(context);
    }

    private void initWindow(Context context){
        // Color value 0 is fully transparent, so only the content view is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//去掉背景变暗
        // Android requires requestWindowFeature before content is added, which is why it runs from
        // the constructors.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    public TransparentDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initWindow(context);
    }

    public TransparentDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initWindow(context);
    }

    /**
     * x and y become window layout offsets. setPosition pairs them with TOP gravity, so y is
     * measured from the top edge.
     */
    public void showAt(View customView, int x, int y) {
        setContentView(customView);
        setPosition(x, y);
        setCanceledOnTouchOutside(true);
        show();
    }

    /**
     * Same steps as showAt, but the content comes from a layout resource id.
     */
    public void showLayoutAt(int customView, int x, int y) {
        setContentView(customView);
        setPosition(x, y);
        setCanceledOnTouchOutside(true);
        show();
    }

    /**
     * The window is centered and, after show(), set to MATCH_PARENT in both directions, so it
     * fills the height as well as the width.
     */
    public void showFullWidth(int customView) {
        setContentView(customView);
        setCentered();
        setCanceledOnTouchOutside(true);
        show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    /**
     * Stores the window in the field and replaces the gravity with TOP.
     */
    public void setPosition(int x, int y) {
        window = this.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        localLayoutParams.x = x;
        localLayoutParams.y = y;
        localLayoutParams.gravity = Gravity.TOP;
        window.setAttributes(localLayoutParams);
    }

    /**
     * Only the gravity changes here, so any x and y set earlier stay in the window attributes.
     */
    public void setCentered() {
        //设置居中显示
        window = this.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        localLayoutParams.gravity = Gravity.CENTER;
        window.setAttributes(localLayoutParams);
    }

}
