/*
 * Builds a PopupWindow through a Builder. The setters fill a PopupController.PopupParams, and
 * build creates the window, lets the params configure it through its PopupController, hands an
 * inflated layout to the optional ItemClickListener, then measures the content view. Width and
 * height are reported from that measurement rather than from the sizes set on the window, so the
 * measure step must run before they are read. Dismissing restores the host window alpha that
 * setAlpha lowered.
 */
package app.base.dialog;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.PopupWindow;

public class CustomPopupWindow extends PopupWindow {

    public final PopupController controller;

    public CustomPopupWindow(Context context) {
        controller = new PopupController(context, this);
    }

    /**
     * 手动测量 contentView 的宽高
     *
     * @param view
     */
    public static void measureContent(View view) {
        measureView(view);
    }

    /**
     * 以 UNSPECIFIED 模式测量 view
     */
    public static void measureView(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
    }

    @Override
    public int getWidth() {
        // Reports the content's measured width, not the value given through setSize, so callers
        // placing the popup get its wrap-content size.
        return controller.contentView.getMeasuredWidth();
    }

    @Override
    public int getHeight() {
        return controller.contentView.getMeasuredHeight();
    }

    @Override
    public void dismiss() {
        // If super.dismiss throws, the alpha reset is skipped; setWindowAlpha casts the context to
        // Activity, so with any other context the exception also ends up here and is only printed.
        try {
            super.dismiss();
            controller.setWindowAlpha(1.0F);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param context
     * @param placeholder
     */
    public CustomPopupWindow(Context context, PopupPlaceholder placeholder) {
        // The placeholder argument is ignored, and build passes null.
        this(context);
    }

    public static class Builder {
        // 设置构建参数
        public final PopupController.PopupParams params;
        // 设置布局监听方法
        public ItemClickListener itemClickListener;

        public Builder(Context context) {
            params = new PopupController.PopupParams(context);
        }

        /**
         * A custom view and a layout resource exclude each other; whichever setter runs last wins.
         */
        public Builder setCustomView(View customView) {
            params.contentView = customView;
            params.layoutRes = 0;
            return this;
        }

        public Builder setLayoutRes(@LayoutRes int layoutRes) {
            params.contentView = null;
            params.layoutRes = layoutRes;
            return this;
        }

        public Builder setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        /**
         * A 0 in either dimension makes the popup wrap its content in both.
         */
        public Builder setSize(int width, int height) {
            params.width = width;
            params.height = height;
            return this;
        }

        public Builder setAlpha(float alpha) {
            params.hasAlpha = true;
            params.alpha = alpha;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            params.focusable = focusable;
            return this;
        }

        public Builder setAnimationStyle(@StyleRes int animationStyle) {
            params.hasAnimationStyle = true;
            params.animationStyle = animationStyle;
            return this;
        }

        public CustomPopupWindow build() {
            CustomPopupWindow popupWindow = new CustomPopupWindow(params.context, null);

            // 应用构造参数，封装复用性
            params.apply(popupWindow.controller);

            // 设置回调监听
            if (itemClickListener != null) {
                // The listener is called only for a layout inflated from a resource, never for a
                // custom view, and gets the freshly inflated view so it can bind clicks before the
                // popup is shown.
                if (params.layoutRes != 0) {
                    itemClickListener.onItemClick(popupWindow.controller.contentView, params.layoutRes);
                }
            }

            // 手动测量 contentView
            measureContent(popupWindow.controller.contentView);

            return popupWindow;
        }
    }

    public interface ItemClickListener {
        void onItemClick(View contentView, int layoutRes);
    }
}
