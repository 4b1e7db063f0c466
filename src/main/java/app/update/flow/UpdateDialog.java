/*
 * Builds the update prompt dialog from one inflated layout, set up through a Builder. The setters
 * only record values. build() inflates the layout, fills the title, buttons and content from those
 * values, sets the window width and returns the dialog, so every setter except setNegativeEnabled
 * must come before build(). Empty texts hide their views, and the button views exist only after
 * build(), so setNegativeEnabled has an effect only on a built dialog.
 */
package app.update.flow;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.wellara.eos.basecomponent.R;

import app.serviceinfo.AppContextHolder;
import app.util.ContextUtils;

/**
 * 自定义升级提示弹窗
 *
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context) {
        super(context);
    }

    public UpdateDialog(Context context, int theme) {
        super(context, theme);
    }


    /**
     * Each build() call inflates the layout again and overwrites the view fields, so
     * setNegativeEnabled acts on the most recently built dialog.
     */
    public static class Builder {

        public Context context;
        public String title;
        public String message;
        /**
         * Zero means no resource, and any nonzero id takes priority over message and customView in
         * build().
         */
        public int messageResId;
        public String positiveText;
        public String negativeText;
        public View customView;
        public android.content.DialogInterface.OnClickListener positiveListener;
        public android.content.DialogInterface.OnClickListener negativeListener;
        /**
         * Stays null until a non-null value is set. While it is null, build() gives the custom
         * view full-size params with 20 dp side margins.
         */
        public LayoutParams contentParams;
        /**
         * Defaults to true, so a back press closes the dialog unless setCancelable(false) is
         * called.
         */
        public boolean cancelable = true;
        public android.content.DialogInterface.OnKeyListener keyListener;
        public View dividerView; // 弹窗按钮与内容分隔符
        public TextView positiveButtonView; // 确定按钮
        public TextView negativeButtonView; // 取消按钮
        public TextView titleView; // 标题
        public LayoutInflater inflater;
        public int theme;

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
            // The inflater comes from the given context, so setCustomLayout and build() inflate
            // their views with that context.
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * 自定义弹窗内容布局参数
         */
        public Builder setContentParams(LayoutParams params) {
            // Null is ignored, so the params set earlier are kept.
            if (params != null) {
                this.contentParams = params;
            }
            return this;
        }

        /**
         * @param enabled 是否激活
         */
        public void setNegativeEnabled(boolean enabled) {
            // Before build() the button view is still null, and this call does nothing.
            if (negativeButtonView != null) {
                negativeButtonView.setEnabled(enabled);
            }
        }

        /**
         * 设置弹窗文字内容
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 设置自定义弹窗内容布局
         */
        public Builder setCustomView(View v) {
            this.customView = v;
            return this;
        }

        /**
         * 设置弹窗内容显示的消息
         *
         * @param messageId
         *            弹窗内容显示的消息
         */
        public Builder setMessageResId(@StringRes int messageId) {
            messageResId = messageId;
            return this;
        }

        /**
         * 设置自定义弹窗内容布局
         */
        public Builder setCustomLayout(int resViewId) {
            // The layout is inflated without a parent, so layout parameters declared on its root
            // are not kept; contentParams or the default margins apply instead.
            View layout = inflater.inflate(resViewId, null);
            customView = layout;
            return this;
        }

        /**
         * 设置弹窗标题
         *
         * @param title
         *            弹窗标题
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        /**
         * 自定义弹窗取消按钮
         *
         * @param text
         *            取消按钮文字 若为null 则不显示按钮
         *
         * @param listener
         *            //按钮监听
         */

        public Builder setNegativeButton(String text,
                                         android.content.DialogInterface.OnClickListener listener) {
            // Empty or null text hides the cancel button in build(), and its listener then never
            // runs.
            this.negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * 自定义弹窗确定按钮
         *
         * @param text
         *            确定按钮文字 若为null 则不显示按钮
         *
         * @param listener
         *            //按钮监听
         *
         */

        public Builder setPositiveButton(String text,
                                         android.content.DialogInterface.OnClickListener listener) {
            // Empty or null text hides the confirm button, and a click with text but no listener
            // does nothing.
            this.positiveText = text;
            positiveListener = listener;
            return this;
        }

        /**
         * A null listener leaves key handling unchanged, because build() applies it only when it
         * is set.
         */
        public Builder setOnKeyListener(OnKeyListener listener) {
            this.keyListener = listener;
            return this;
        }

        /**
         * 设置弹窗是否可取消，默认可取消
         */
        public Builder setCancelable(boolean flag) {
            cancelable = flag;
            return this;
        }

        /**
         * 创建自定义弹窗
         *
         */
        public UpdateDialog build() {
            // The dialog is final because the click handlers below pass it to the listeners.
            final UpdateDialog dialog = new UpdateDialog(context, R.style.update_dialog);

            View layout = inflater.inflate(R.layout.update_dialog, null);
            dividerView = layout.findViewById(R.id.common_dialog_divider2);
            positiveButtonView = (TextView) layout
                    .findViewById(R.id.common_dialog_positive);
            negativeButtonView = (TextView) layout
                    .findViewById(R.id.common_dialog_negitive);
            titleView = (TextView) layout.findViewById(R.id.common_dialog_title);

            dialog.addContentView(layout, new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            // A null or empty title hides the title view with GONE.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }
            if (keyListener != null) {
                dialog.setOnKeyListener(keyListener);
            }
            dialog.setCancelable(cancelable);
            // 设置点击确定按钮
            if (!TextUtils.isEmpty(positiveText)) {
                positiveButtonView.setText(positiveText);
                // A positive click calls the listener with BUTTON_POSITIVE but does not dismiss
                // the dialog, so callers close it themselves.
                positiveButtonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
            } else {
                positiveButtonView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(negativeText)) {
                negativeButtonView.setText(negativeText);
                negativeButtonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (negativeListener != null) {
                            negativeListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);

                        }
                        // A negative click always dismisses after the listener, even when no
                        // listener is set.
                        dialog.dismiss();

                    }
                });
            } else {
                // Without a negative button, the confirm button takes the bottom-corner background
                // because it is the only button left.
                positiveButtonView.setBackgroundResource(R.drawable.rect_bottom_corner15_default);
                negativeButtonView.setVisibility(View.GONE);
            }

            // When both button texts are empty, the divider between the content and the buttons is
            // hidden too.
            if (TextUtils.isEmpty(positiveText)
                    && TextUtils.isEmpty(negativeText)) {
                dividerView.setVisibility(View.GONE);
            }

            // 设置弹窗内容
            if(messageResId!=0){
                // Content order: a nonzero messageResId wins, then a non-empty message, then
                // customView; with none of these the content container is hidden.
                TextView tv = (TextView) layout.findViewById(R.id.common_dialog_content);
                tv.setText(messageResId);
            }else if (!TextUtils.isEmpty(message)) {
                // Turns each literal backslash followed by n into a real line break, so text
                // received as line1\nline2 with those two characters shows on two lines. The
                // rewritten text is stored back in the message field.
                if (message.contains("\\n")) {
                    message = message.replace("\\n","\n");
                }
                TextView tv = (TextView) layout.findViewById(R.id.common_dialog_content);
                tv.setText(message);
            } else {
                // The content container's existing children are removed before the custom view is
                // added, so the custom view replaces the default content.
                if (customView != null) {
                    ((LinearLayout) layout.findViewById(R.id.common_dialog_con))
                            .removeAllViews();
                    // The default params fill the container and leave dp2px(20f) on the left and
                    // right.
                    if (contentParams == null) {
                        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT);

                        // 设置内容与弹窗左右两边的距离
                        params.setMargins(ContextUtils.dp2px(
                                AppContextHolder.getAppContext(), 20f), 0,
                                ContextUtils.dp2px(AppContextHolder.getAppContext(), 20f), 0);
                        ((LinearLayout) layout.findViewById(R.id.common_dialog_con))
                                .addView(customView, params);
                    } else {
                        ((LinearLayout) layout.findViewById(R.id.common_dialog_con))
                                .addView(customView, contentParams);
                    }
                } else {
                    layout.findViewById(R.id.common_dialog_con).setVisibility(
                            View.GONE);
                }
            }

            // 设置弹窗与屏幕左右两边的距离
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // The width is the screen width minus dp2px(context, 80). For example, with a
            // 1080-pixel screen and dp2px returning 240, the dialog is 840 wide.
            lp.width = ContextUtils.getScreenWidth(context)
                    - ContextUtils
                    .dp2px(context, 80);
            dialog.getWindow().setAttributes(lp);

            dialog.setContentView(layout);

            return dialog;
        }
    }
}
