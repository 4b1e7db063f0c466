/*
 * Builds alert-style dialogs from a common layout that holds a title, a content area and up to
 * three buttons. Callers set options on Builder and call create, which inflates the layout, fills
 * or hides each part, wires the buttons and returns a MessageDialog; showSafely then shows it
 * without letting an exception escape. For each button and for the message, a string resource id
 * wins over plain text, and a custom view is used only when no message is set. Button handlers
 * read the builder's listeners and dismissOnClick when tapped, not when created.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellara.eos.dalrovel.R;

import app.util.ContextUtils;
import app.serviceinfo.AppContextHolder;

public class MessageDialog extends Dialog {

    public MessageDialog(Context context, int theme) {
        super(context, theme);
    }

    public MessageDialog(Context context) {
        super(context);
    }

    /**
     * An exception from show is printed and swallowed, so the caller continues without knowing
     * whether the dialog appeared.
     */
    public void showSafely() {
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class Builder {

        /**
         * By default the dialog can be cancelled and a tap on any of the three buttons dismisses
         * it.
         */
        public boolean cancelable = true;
        public CharSequence message;
        public int messageResId;
        public CharSequence positiveText;
        public int positiveResId;
        public CharSequence neutralText;
        public int neutralResId;
        public CharSequence negativeText;
        public int negativeResId;
        public android.content.DialogInterface.OnClickListener positiveListener;
        public android.content.DialogInterface.OnClickListener negativeListener;
        public boolean dismissOnClick = true;
        /**
         * This view reference and the ones below are filled by create, so they are null until it
         * runs.
         */
        public TextView titleView;
        public TextView positiveButton;
        public TextView negativeButton;
        public TextView neutralButton;
        public View firstDivider;
        public View secondDivider;
        public View thirdDivider;
        public Context context;
        public LayoutInflater inflater;
        public android.content.DialogInterface.OnClickListener neutralListener;
        public String title;
        public DialogInterface.OnKeyListener keyListener;
        public View customView;
        public LinearLayout.LayoutParams customLayoutParams;
        public boolean contentLeftAligned;

        public Builder(Context context) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Static accessors that ButtonClickListener uses to read this builder's state at click
         * time.
         */
        public static DialogInterface.OnClickListener getNeutralListener(Builder builder) {
            return builder.neutralListener;
        }

        public static boolean shouldDismissOnClick(Builder builder) {
            return builder.dismissOnClick;
        }

        public Builder setDismissOnClick(boolean dismiss) {
            this.dismissOnClick = dismiss;
            return this;
        }

        public Builder setMessageResId(@StringRes int resId) {
            this.messageResId = resId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setMessage(CharSequence text) {
            this.message = text;
            return this;
        }

        public Builder setPositiveButton(@StringRes int resId, android.content.DialogInterface.OnClickListener l) {
            this.positiveResId = resId;
            this.positiveListener = l;
            return this;
        }

        /**
         * Despite the parameter name, this stores plain text, which is used only when no resource
         * id was set through the other overload, whatever the call order.
         */
        public Builder setPositiveButton(CharSequence resId, android.content.DialogInterface.OnClickListener l) {
            this.positiveText = resId;
            this.positiveListener = l;
            return this;
        }

        public Builder setNegativeButton(@StringRes int resId, android.content.DialogInterface.OnClickListener l) {
            this.negativeResId = resId;
            this.negativeListener = l;
            return this;
        }

        /**
         * Acts only on the button found by create, so calling it earlier does nothing; unlike the
         * setters, it does not return the builder.
         */
        public void setNegativeEnabled(boolean enabled) {
            if(this.negativeButton != null) {
                this.negativeButton.setEnabled(enabled);
            }

        }

        public Builder setNegativeButton(CharSequence resId, android.content.DialogInterface.OnClickListener l) {
            this.negativeText = resId;
            this.negativeListener = l;
            return this;
        }

        public Builder setNeutralButton(@StringRes int resId, android.content.DialogInterface.OnClickListener l) {
            this.neutralResId = resId;
            this.neutralListener = l;
            return this;
        }

        public Builder setNeutralButton(CharSequence resId, android.content.DialogInterface.OnClickListener l) {
            this.neutralText = resId;
            this.neutralListener = l;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener l) {
            this.keyListener = l;
            return this;
        }

        public Builder setCustomView(View v) {
            this.customView = v;
            return this;
        }

        /**
         * null is ignored, so params given earlier stay in effect.
         */
        public Builder setCustomLayoutParams(LinearLayout.LayoutParams params) {
            if(params != null) {
                this.customLayoutParams = params;
            }

            return this;
        }

        /**
         * Inflated without a parent, so the resource's root layout attributes are not applied;
         * create adds the view with its own params instead.
         */
        public Builder setCustomLayout(int resId) {
            this.customView = this.inflater.inflate(resId, null);
            return this;
        }

        public Builder setContentLeftAligned(boolean leftAligned) {
            this.contentLeftAligned = leftAligned;
            return this;
        }

        public MessageDialog create() {
            final MessageDialog dialog = new MessageDialog(this.context, R.style.alert_dialog);
            View layout = this.inflater.inflate(R.layout.common_dialog_layout, null);
            this.firstDivider = layout.findViewById(R.id.common_dialog_divider);
            this.secondDivider = layout.findViewById(R.id.common_dialog_divider1);
            this.thirdDivider = layout.findViewById(R.id.common_dialog_divider2);
            this.positiveButton = (TextView) layout.findViewById(R.id.common_dialog_positive);
            this.negativeButton = (TextView) layout.findViewById(R.id.common_dialog_negitive);
            this.neutralButton = (TextView) layout.findViewById(R.id.common_dialog_neture);
            this.titleView = (TextView) layout.findViewById(R.id.common_dialog_title);
            // Only the content text view's gravity changes; the title and buttons keep the
            // layout's alignment.
            if(this.contentLeftAligned) {
                TextView p = (TextView) layout.findViewById(R.id.common_dialog_content);
                p.setGravity(Gravity.START);
            }

            dialog.addContentView(layout,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // A null or empty title hides the title view.
            if(!TextUtils.isEmpty(this.title)) {
                this.titleView.setText(this.title);
            } else {
                this.titleView.setVisibility(View.GONE);
            }

            // Without a key listener the dialog keeps its default back-key handling, which follows
            // cancelable.
            if(this.keyListener != null) {
                dialog.setOnKeyListener(this.keyListener);
            }

            dialog.setCancelable(this.cancelable);
            // Both this branch and the negative one hide the first divider, so it disappears when
            // either the positive or the negative button is missing.
            if((this.positiveResId == 0) && TextUtils.isEmpty(this.positiveText)) {
                this.firstDivider.setVisibility(View.GONE);
                this.positiveButton.setVisibility(View.GONE);
            } else {
                if(this.positiveResId != 0) {
                    this.positiveButton.setText(this.positiveResId);
                } else {
                    this.positiveButton.setText(this.positiveText);
                }

                // The lambda reads positiveListener and dismissOnClick when tapped, so builder
                // changes made after create still apply.
                this.positiveButton.setOnClickListener(v -> {
                    if(Builder.this.positiveListener != null) {
                        Builder.this.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }

                    if(Builder.this.dismissOnClick) {
                        dialog.dismiss();
                    }

                });
            }

            if((this.negativeResId == 0) && TextUtils.isEmpty(this.negativeText)) {
                this.firstDivider.setVisibility(View.GONE);
                this.negativeButton.setVisibility(View.GONE);
            } else {
                if(this.negativeResId != 0) {
                    this.negativeButton.setText(this.negativeResId);
                } else {
                    this.negativeButton.setText(this.negativeText);
                }

                this.negativeButton.setOnClickListener(v -> {
                    if(Builder.this.negativeListener != null) {
                        Builder.this.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }

                    if(Builder.this.dismissOnClick) {
                        dialog.dismiss();
                    }

                });
            }

            // The neutral button uses ButtonClickListener, which acts like the other handlers with
            // code -3; with no neutral button, the second divider is hidden along with it.
            if((this.neutralResId != 0) || !TextUtils.isEmpty(this.neutralText)) {
                if(this.neutralResId != 0) {
                    this.neutralButton.setText(this.neutralResId);
                } else {
                    this.neutralButton.setText(this.neutralText);
                }

                this.neutralButton.setOnClickListener(new ButtonClickListener(this, dialog));
            } else {
                this.secondDivider.setVisibility(View.GONE);
                this.neutralButton.setVisibility(View.GONE);
            }

            // Hidden only when no button is set, either by resource id or by text.
            if((this.positiveResId == 0) && TextUtils.isEmpty(this.positiveText) && (this.negativeResId == 0) && TextUtils.isEmpty(this.negativeText) && (this.neutralResId == 0) && TextUtils.isEmpty(this.neutralText)) {
                this.thirdDivider.setVisibility(View.GONE);
            }

            // Content priority is message resource, then message text, then custom view; with none
            // of them, the content container is hidden. LinkMovementMethod makes links in the text
            // tappable.
            if(this.messageResId != 0) {
                ((TextView) layout.findViewById(R.id.common_dialog_content)).setText(this.messageResId);
                ((TextView) layout.findViewById(R.id.common_dialog_content)).setMovementMethod(LinkMovementMethod.getInstance());
            } else if(!TextUtils.isEmpty(this.message)) {
                ((TextView) layout.findViewById(R.id.common_dialog_content)).setText(this.message);
                ((TextView) layout.findViewById(R.id.common_dialog_content)).setMovementMethod(LinkMovementMethod.getInstance());
            } else if(this.customView != null) {
                ((LinearLayout) layout.findViewById(R.id.common_dialog_con)).removeAllViews();
                // The default params fill the container and add 20dp side margins; params given by
                // the caller add no margins.
                if(this.customLayoutParams == null) {
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    p.setMargins(ContextUtils.dp2px(AppContextHolder.getAppContext(), 20f), 0, ContextUtils.dp2px(AppContextHolder.getAppContext(), 20f), 0);
                    ((LinearLayout) layout.findViewById(R.id.common_dialog_con)).addView(this.customView, p);
                } else {
                    ((LinearLayout) layout.findViewById(R.id.common_dialog_con)).addView(this.customView, this.customLayoutParams);
                }
            } else {
                layout.findViewById(R.id.common_dialog_con).setVisibility(View.GONE);
            }

            dialog.setContentView(layout);
            // Each create call builds a new dialog and overwrites the builder's view references,
            // so setNegativeEnabled affects only the latest dialog.
            return dialog;
        }

    }

}
