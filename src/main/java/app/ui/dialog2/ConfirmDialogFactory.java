/*
 * Shortcuts over one full show method. Every overload fills in what it leaves out (title, cancel
 * button, default texts, backBlocked false) and ends in the seven-argument show, which builds,
 * configures, shows and returns a ConfirmDialog. The adapting overloads wrap a Runnable or a
 * CommonDialog.OnButtonClickListener in a ConfirmDialogListener.
 */
package app.ui.dialog2;

import android.content.Context;

import com.quavatro.ingkee.base.ui.R;

/**
 * Builds and shows ConfirmDialogs.
 */
public class ConfirmDialogFactory {

    /**
     * Title, message, both buttons; backBlocked false.
     */
    public static ConfirmDialog show(Context context, String title, String message, String cancelText, String confirmText,
                                     ConfirmDialog.ConfirmDialogListener listener) {
        return show(context, title, message, cancelText, confirmText, false, listener);
    }

    /**
     * Message and both buttons, no title.
     */
    public static ConfirmDialog show(Context context, String message, String cancelText, String confirmText, boolean backBlocked,
                                     ConfirmDialog.ConfirmDialogListener listener) {
        // The null title hides the title row through setTitle.
        return show(context, null, message, cancelText, confirmText, backBlocked, listener);
    }

    /**
     * As above, with only a confirm action.
     */
    public static ConfirmDialog show(Context context, String message, String cancelText, String confirmText, boolean backBlocked,
                                     final Runnable onConfirm) {
        // onConfirm is run without a check, so it must be non-null, and cancel only closes. A
        // literal null as the last argument fits both this and the listener form and does not
        // compile.
        return show(context, null, message, cancelText, confirmText, backBlocked, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(ConfirmDialog dialog) {
                onConfirm.run();
            }

            @Override
            public void onCancel(ConfirmDialog dialog) {
            }
        });
    }

    /**
     * Message with the default cancel and confirm texts.
     */
    public static ConfirmDialog show(Context context, String message, ConfirmDialog.ConfirmDialogListener listener) {
        // The cancel and confirm texts come from the global_cancel and confirm string resources of
        // the given context.
        return show(context, null, message, context.getString(R.string.global_cancel), context.getString(R.string.confirm), false, listener);
    }

    /**
     * Message and a single button.
     */
    public static ConfirmDialog show(Context context, String message, String confirmText, ConfirmDialog.ConfirmDialogListener listener) {
        return show(context, null, message, null, confirmText, false, listener);
    }

    /**
     * A notice: title, message and a single confirm button.
     */
    public static ConfirmDialog show(Context context, String title, String message) {
        // With a null listener the button only closes the dialog, since onClick skips the
        // listener.
        return show(context, title, message, null, context.getString(R.string.confirm), false, null);
    }

    /**
     * The CommonDialog form: its listener hears the buttons.
     */
    public static ConfirmDialog showCommonDialog(Context context, String title, String message, String cancelText, String confirmText,
                                                 final CommonDialog.OnButtonClickListener listener) {
        // Each button passes the ConfirmDialog on to the wrapped listener; with a null listener
        // both buttons just close the dialog.
        return show(context, title, message, cancelText, confirmText, false, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(ConfirmDialog dialog) {
                if (listener != null) {
                    listener.onConfirm(dialog);
                }
            }

            @Override
            public void onCancel(ConfirmDialog dialog) {
                if (listener != null) {
                    listener.onCancel(dialog);
                }
            }
        });
    }

    public static ConfirmDialog show(Context context, String title, String message, String cancelText, String confirmText,
                                     boolean backBlocked, ConfirmDialog.ConfirmDialogListener listener) {
        // Every setter runs before show(), so the dialog appears with its final texts, visibility
        // and cancelable flag.
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelText(cancelText);
        dialog.setConfirmText(confirmText);
        dialog.setBackBlocked(backBlocked);
        dialog.setListener(listener);
        dialog.show();
        return dialog;
    }
}
