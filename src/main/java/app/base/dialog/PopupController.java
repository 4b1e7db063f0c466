/*
 * Applies popup settings to a PopupWindow and keeps the content it shows. PopupParams.apply runs
 * the steps in a fixed order: content (a given view, else a layout resource, else an
 * IllegalArgumentException), then size, focus and background, optional host window alpha, and
 * optional animation style. contentView is the view actually set on the popup, whether inflated or
 * passed in.
 */
package app.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupController {
    public PopupWindow popupWindow;
    public Window window;
    public Context context;
    public View contentView;
    public View customView;
    public int layoutRes;

    public PopupController(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    public static void applySize(PopupController controller, int width, int height) {
        controller.updateSize(width, height);
    }

    private void setAnimationStyle(@StyleRes int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
    }

    public void setLayoutRes(@LayoutRes int layoutRes) {
        this.customView = null;
        this.layoutRes = layoutRes;
        inflateContent();
    }

    public void setContentView(View contentView) {
        this.customView = contentView;
        this.layoutRes = 0;
        inflateContent();
    }

    private void inflateContent() {
        if (layoutRes != 0) {
            // Inflated with a null parent, so the root's layout_ attributes are not applied and
            // the size comes from updateSize instead.
            contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        } else if (customView != null) {
            contentView = customView;
        }
        // When neither a layout nor a custom view is set, the previous contentView, possibly null,
        // is set again.
        popupWindow.setContentView(contentView);
    }

    private void updateSize(int width, int height) {
        // Both dimensions must be non-zero to be used; 300 by 0 falls back to WRAP_CONTENT for
        // both.
        if (width != 0 && height != 0) {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        } else {
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setWindowAlpha(float alpha) {
        // The context must be an Activity; alpha 1.0 is fully opaque and a lower value such as 0.5
        // fades the whole activity window behind the popup.
        window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    public static void applyFocusable(PopupController controller, boolean focusable) {
        controller.updateFocusable(focusable);
    }

    private void updateFocusable(boolean focusable) {
        // A transparent background is set in every case, and the one flag drives both outside
        // touch and focus, so a non-focusable popup also does not receive outside touches.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(focusable);
        popupWindow.setFocusable(focusable);
    }

    static class PopupParams {
        public Context context;
        public View contentView;
        public int layoutRes;
        public int width;
        public int height;
        public int animationStyle;
        public float alpha;
        /**
         * These flags tell an unset alpha or animation style apart from a value of 0, so apply
         * leaves the host window and animation untouched unless the matching setter ran.
         */
        public boolean hasAnimationStyle;
        public boolean hasAlpha;
        /**
         * Defaults to true, so popups are focusable unless setFocusable(false) is called.
         */
        public boolean focusable = true;

        public PopupParams(Context context) {
            this.context = context;
        }

        public void apply(PopupController controller) {
            // 设置 contentView
            if (contentView != null) {
                controller.setContentView(contentView);
            } else {
                if (layoutRes == 0) {
                    throw new IllegalArgumentException("PopupView's contentView is null");
                }
                controller.setLayoutRes(layoutRes);
            }

            // 设置宽高
            applySize(controller, width, height);

            // 设置焦点
            applyFocusable(controller, focusable);

            // 设置背景透明度
            if (hasAlpha) {
                controller.setWindowAlpha(alpha);
            }

            // 设置动画
            if (hasAnimationStyle) {
                applyAnimationStyle(controller, animationStyle);
            }
        }
    }

    public static void applyAnimationStyle(PopupController controller, @StyleRes int animationStyle) {
        controller.setAnimationStyle(animationStyle);
    }

}
